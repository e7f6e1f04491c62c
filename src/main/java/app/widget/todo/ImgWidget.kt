/*
 * Drives an image-slideshow home-screen widget. Each update arms an exact alarm that targets
 * WiAlarmService after the bean's loopTime. It then shows the next image from the bean's list in
 * an off-screen holder view, snapshots that view into a bitmap and pushes the bitmap into the
 * widget through RemoteViews. bindTabView must run first, since it creates the holder that
 * scheduleUpdate draws into and snapshots. imageIndex and previewBitmap persist across updates, so
 * successive updates on one instance advance through the list.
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
import app.home.PendingFlags
import base.BaseWidget
import viewbinding.ViewBindingHelper
import com.blankj.utilcode.util.ImageUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemImgTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiImgHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.service.WiAlarmService
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import updater.WidgetUpdater
import widget.db.WidgetDbHelper

class ImgWidget(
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
     * Passes data on even when it is null; scheduleUpdate then still arms the alarm with the
     * default interval but draws nothing.
     */
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        data: WidgetDBBean?,
        rootLayout: Int
    ) {
        scheduleUpdate(data,rootLayout)

    }



    /**
     * Rebuilds a PendingIntent with the same service and action as scheduleUpdate. Extras take no
     * part in PendingIntent matching, so the component, action and appWidgetId request code decide
     * which pending alarm is cancelled. A null appWidgetId throws at the !!.
     */
    override fun cancelAlarm(context: Context?, appWidgetId: Int?) {
        val alarmMgr = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmMgr.cancel(
            PendingIntent.getService(
                context,
                appWidgetId!!,
                Intent(context, WiAlarmService::class.java).setAction("com.talnovex.widget_alarm_update_by_img"),
                PendingFlags.target()
            )
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.wi_widget_img
    }

    @JvmField
    var binding: WiItemImgTabBinding?=null
    @JvmField
    var holder: WiImgHolder?= null
    @JvmField
    var editInfo:WiEditUpInfo?=null
    @JvmField
    var previewBitmap: Bitmap?=null
    /**
     * Position in the bean's imgList for the next update. It only grows, and the modulo in
     * scheduleUpdate maps it into range.
     */
    @JvmField
    var imageIndex=0
    /**
     * Inflates the tab layout without a parent, wraps it in a holder and fills it from the bean.
     * scheduleUpdate later draws into this holder and snapshots it.
     */
    override fun bindTabView(widgetBean: WidgetDBBean) {
        val tabView = LayoutInflater.from(context).inflate(R.layout.wi_item_img_tab, null)
        holder = WiImgHolder(tabView, context!!)
        binding = ViewBindingHelper.bind(holder!!.itemView,WiItemImgTabBinding::class.java)
        holder?.setAppWidgetId(appWidgetId!!)
        holder?.initViews()
        editInfo=createEditInfo(widgetBean)
        holder?.bindData(editInfo)



    }
    fun scheduleUpdate(widgetBean: WidgetDBBean?,rootLayout: Int) {
        // loopTime is in milliseconds, since it is added to elapsedRealtime. A null bean or
        // loopTime falls back to one hour (1000*60*60 = 3,600,000 ms).
        val loopTime = widgetBean?.loopTime ?: defaultLoopInterval
        val alarmMgr = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        Intent(context, WiAlarmService::class.java).run {
            putExtra("ROOT_LAYOUT", rootLayout)
            putExtra("DB_DATA", widgetBean)
            action = "com.talnovex.widget_alarm_update_by_img"
            // The PendingIntent is the last expression of run, so the next run block receives it
            // as this.
            PendingIntent.getService(
                context, widgetId, this,
                PendingFlags.target()
            )
        }.run {
            // setExactAndAllowWhileIdle sets a single alarm, not a repeating one, so nothing
            // further fires unless scheduleUpdate runs again.
            alarmMgr.setExactAndAllowWhileIdle(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + loopTime,
                this
            )
        }
        // Returns only after the alarm is armed, so a null bean keeps the timer going but leaves
        // the widget unchanged.
        widgetBean?:return
        // Each update shows the next image of the list, wrapping around
        widgetBean.imgList?.run {
            if (isNotEmpty()){
                get(imageIndex++%size).run {
                    holder?.showImage(this)
                }
            }
        }
        // Recycles the previous snapshot before the reference is replaced, so each update holds at
        // most one preview bitmap.
        releasePreview()
        previewBitmap = ImageUtils.view2Bitmap(holder?.itemView)
        // The root layout's default_main container is emptied and given one fresh child, so
        // repeated updates do not stack views.
        val update = RemoteViews(context?.packageName, rootLayout)
        update.removeAllViews(R.id.default_main)
        val view = RemoteViews(context?.packageName, getLayoutId())
        view.setImageViewBitmap(R.id.image,previewBitmap)
        WidgetUpdater.applyStyle(
            appWidgetId,
            update
        )
        update.addView(R.id.default_main, view)
        // timeStamp must be non-null here, or the !! throws after the alarm is already set.
        PendingFlags.setOpenComponent(
            context!!,
            update,
            widgetId,
            widgetBean.timeStamp!!,
            widgetBean.componentId
        )
        // Targets the bean's appWidgetId, while the alarm's request code uses widgetId.
        AppWidgetManager.getInstance(context)?.updateAppWidget(widgetBean.appWidgetId, update)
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
         * Fallback loop interval of one hour in milliseconds.
         */
        const val defaultLoopInterval: Long = 1000 * 60 * 60

    }
    /**
     * Frees the bitmap's pixel memory and clears the field, so a second call does nothing.
     */
    fun releasePreview() {
        previewBitmap?.recycle()
        previewBitmap = null
    }
}
