/*
 * Renders an information widget as a single bitmap and refreshes it every 30 minutes.
 * scheduleUpdate arms an exact alarm to WiAlarmService, then calls bindTabView. bindTabView
 * inflates a fresh WiZiXunHolder, fills it from the bean and snapshots it into previewBitmap.
 * scheduleUpdate places that bitmap in the widget's default_main container and attaches a tap
 * action that opens a fixed URL. No index or other per-update state is kept: every update rebuilds
 * the view from the bean.
 */
package app.widget.todo

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.widget.RemoteViews
import androidx.viewbinding.ViewBinding
import app.home.PendingFlags
import base.BaseWidget
import viewbinding.ViewBindingHelper
import com.blankj.utilcode.util.ImageUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemZixunMsgTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiZiXunHolder
import com.talnovex.androidacts.implement_module_widget.widget.service.WiAlarmService
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import updater.WidgetUpdater
import widget.db.WidgetDbHelper

class ZixunWidget(
    appWidgetId: Int,
    context: Context?,
    rootLayout: Int,
    widgetType: Int,
    mDBHelper: WidgetDbHelper?
) : BaseWidget(
    appWidgetId,
    context,
    rootLayout,
    widgetType,
    mDBHelper
) {
    /**
     * A null bean stops here, so no alarm is armed and the refresh chain ends.
     */
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        data: WidgetDBBean?,
        rootLayout: Int
    ) {
        data ?: return
        scheduleUpdate(
            widgetBean = data,
            rootLayout = rootLayout
        )
    }

    /**
     * Matches the alarm from scheduleUpdate by service, action and the appWidgetId request code;
     * the extras set there do not affect matching. A null appWidgetId throws at the !!.
     */
    override fun cancelAlarm(context: Context?, appWidgetId: Int?) {
        val alarmMgr = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmMgr.cancel(
            PendingIntent.getService(
                context,
                appWidgetId!!,
                Intent(context, WiAlarmService::class.java).setAction("com.talnovex.widget_alarm_update_by_zixun"),
                PendingFlags.target()
            )
        )
        // Frees the last snapshot's pixel memory once no further refresh is pending.
        previewBitmap?.recycle()
    }

    override fun getLayoutId(): Int {
        return R.layout.wi_widget_img
    }

    @JvmField
    var  previewBitmap:Bitmap?=null
    @JvmField
    var holder: WiZiXunHolder?=null
    @JvmField
    var binding: ViewBinding?=null
    /**
     * Each call inflates a new tab view and holder, replacing those from the previous update, and
     * then replaces previewBitmap with a snapshot of the newly bound view.
     */
    override fun bindTabView(widgetBean: WidgetDBBean) {
        val tabView = LayoutInflater.from(context).inflate(R.layout.wi_item_zixun_msg_tab, null)
        holder = WiZiXunHolder(tabView, context!!)
        binding = ViewBindingHelper.bind(holder!!.itemView, WiItemZixunMsgTabBinding::class.java)
        holder?.setAppWidgetId(appWidgetId!!)
        holder?.initViews()
        holder?.bindData(createEditInfo(widgetBean))
        previewBitmap=ImageUtils.view2Bitmap(holder?.itemView)

    }
    fun scheduleUpdate(widgetBean: WidgetDBBean?, rootLayout: Int) {
        // Returns before the alarm is armed, so a null bean never reschedules.
        widgetBean ?: return
        val alarmMgr = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        Intent(context, WiAlarmService::class.java).run {
            putExtra("ROOT_LAYOUT", rootLayout)
            putExtra("DB_DATA", widgetBean)
            action = "com.talnovex.widget_alarm_update_by_zixun"
            // The alarm is armed inside the intent's run block, using the PendingIntent built with
            // widgetId as request code.
            PendingIntent.getService(
                context, widgetId,
                this,
                PendingFlags.target()

            )
                .run {
                    // Adds refreshInterval (1000*60*30 = 1,800,000 ms) to elapsed realtime. This
                    // is a single-shot alarm that wakes the device even in idle.
                    alarmMgr.setExactAndAllowWhileIdle(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + refreshInterval,
                        this
                    )
                }
        }
        // Must come before setImageViewBitmap, because bindTabView produces the previewBitmap sent
        // below.
        bindTabView(widgetBean)
        // Empties default_main and adds one fresh child, so repeated refreshes do not stack views.
        val update = RemoteViews(context?.packageName, rootLayout)
        update.removeAllViews(R.id.default_main)
        val view = RemoteViews(context?.packageName, getLayoutId())
        view.setImageViewBitmap(R.id.image,previewBitmap)
        WidgetUpdater.applyStyle(
            appWidgetId,
            update
        )

        update.addView(R.id.default_main, view)

        // Attaches a tap action on the root views that opens a fixed URL, passing widgetId.
        PendingFlags.setOpenUrl(
            context!!,
            update,
            widgetId,
            "https://m.weibo.cn/p/106003type=25&t=3&disable_hot=1&filter_type=realtimehot?jumpfrom=weibocom"
        )
        // Pushes to widgetId, the same id used as the alarm's request code.
        AppWidgetManager.getInstance(context)?.updateAppWidget(widgetId, update)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {

    }

    override fun onEnabled(context: Context?) {
    }

    override fun onDisabled(context: Context?) {
    }

    override fun getWidgetFlags(): Int {
        return 0
    }

    override fun onDeleted(
        context: Context?,
        appWidgetIds: IntArray?,
        removeIds: IntArray?
    ) {
    }

    override fun onReceive(context: Context?, intent: Intent?, appWidgetId: Int?) {

    }

    companion object {
        /**
         * Refresh period of 30 minutes in milliseconds.
         */
        const val refreshInterval: Long = 1000 * 60 * 30
    }
}
