/*
 * Draws a commemoration-day card as a bitmap into the widget and schedules a daily redraw. Each
 * call to updateViews, reached through updateWidget, first books an exact alarm for the next
 * midnight in GMT+8. It then rebuilds the holder with createTabView, snapshots its view, and
 * pushes the result to AppWidgetManager with a click intent. The alarm targets WiAlarmService with
 * the root layout and the bean as extras and uses the widget id as its request code. Because of
 * that, each reschedule replaces the widget's earlier alarm, and onDeleted cancels it using the
 * same action and id.
 */
package app.widget.todo

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RemoteViews

import app.home.PendingFlags
import com.blankj.utilcode.util.ImageUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemDayCommemoration2TabBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiDayCommemoration2Holder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.service.WiAlarmService
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

import base.BaseWidget
import updater.WidgetUpdater
import viewbinding.ViewBindingHelper
import widget.db.WidgetDbHelper

import java.util.Calendar
import java.util.TimeZone
import java.util.UUID

class DayCommemorationWidget(
    appWidgetId: Int,
    context: Context?,
    rootLayout: Int,
    widgetType:Int,
    mDBHelper: WidgetDbHelper?,
)
    : BaseWidget(appWidgetId, context, rootLayout, widgetType, mDBHelper){

    var holder: WiDayCommemoration2Holder? = null
    var binding: WiItemDayCommemoration2TabBinding? = null

    var editInfo: WiEditUpInfo?=null
    var previewBitmap:Bitmap?=null

    // 计算下一个 0 点的时间并设置闹钟
    fun scheduleDailyUpdate(bean: WidgetDBBean, rootLayout: Int) {

        // 获取东8区的时区设置
        val timeZone = TimeZone.getTimeZone("GMT+8")
        // The zone is set before the fields below, so the hour, minute, second and millisecond
        // resets are read as GMT+8 wall-clock time whatever the device zone is.
        val calendar = Calendar.getInstance().apply {
            setTimeZone(timeZone)
        }

        // 将时间设置为当天0点
        calendar.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val startOfDayMillis = calendar.timeInMillis
        scheduleAlarm(getContext(), rootLayout, bean, startOfDayMillis)
    }

    fun scheduleAlarm(context: Context?, rootLayout: Int, bean: WidgetDBBean, dayStartMillis: Long) {
        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val updateIntent = Intent(context, WiAlarmService::class.java).apply {
            putExtra("ROOT_LAYOUT", rootLayout)
            putExtra("DB_DATA", bean)
            action = "com.talnovex.widget_alarm_update_by_day2"
        }
        // Using the widget id as the request code gives one alarm slot per widget; scheduling
        // again for the same widget replaces the earlier alarm, because extras are not part of
        // intent matching.
        val pendingIntent = PendingIntent.getService(
            context, getCurrentAppWidgetId(), updateIntent, PendingFlags.pendingIntentFlags()
        )
        // 每天0点更新
        alarmManager.setExactAndAllowWhileIdle(0, dayStartMillis+ ONE_HOUR_MILLIS*24, pendingIntent)
    }

    override fun getLayoutId(): Int {
        return R.layout.wi_widget_img

    }

    override fun getWindLayoutId(): Int {
        // Zero means this widget declares no wind layout.
        return 0
    }

    override fun onEnabled(context: Context?) {
    }

    override fun onDisabled(context: Context?) {
    }

    fun updateViews(bean: WidgetDBBean?, rootLayout: Int) {
        if (bean == null) return
        // Booking the alarm on every redraw keeps the next-midnight alarm current.
        scheduleDailyUpdate(bean, rootLayout)
        // A fresh holder is inflated each time, so the snapshot reflects the bean's current edit
        // info.
        createTabView(bean)
        val bitmap = ImageUtils.view2Bitmap(holder?.itemView)
        // 更新当前appid的view
        val parentViews = RemoteViews(getContext()?.packageName, rootLayout)
        parentViews.removeAllViews(R.id.default_main)
        val contentViews = RemoteViews(getContext()?.packageName, layoutId)
        contentViews.setImageViewBitmap(R.id.image, bitmap)
        WidgetUpdater.prepareRootViews(getAppWidgetId(), parentViews)
        parentViews.addView(R.id.default_main, contentViews)

        // The request code comes from a random UUID's hash, and getTimeStamp must be non-null here
        // or the !! throws.
        PendingFlags.bindClickIntent(getContext()!!, parentViews,
            UUID.randomUUID().hashCode(), bean.getTimeStamp()!!, bean.getComponentId())
        AppWidgetManager.getInstance(getContext())
            ?.updateAppWidget(bean.appWidgetId, parentViews)

    }

    override fun updateWidget(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        bean: WidgetDBBean?,
        rootLayout: Int
    ) {
        updateViews(bean, rootLayout)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
    }

    /**
     * Cancels by rebuilding an intent with the same service and action and using appWidgetId as
     * the request code; it matches the scheduled alarm when that id equals the
     * getCurrentAppWidgetId used in scheduleAlarm.
     */
    override fun onDeleted(context: Context?, appWidgetId: Int?) {
        previewBitmap?.recycle()
        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val updateIntent = Intent(context, WiAlarmService::class.java).setAction("com.talnovex.widget_alarm_update_by_day2")
        val pendingIntent = PendingIntent.getService(
            context, appWidgetId!!, updateIntent, PendingFlags.pendingIntentFlags()
        )
        // 取消闹钟
        alarmManager.cancel(pendingIntent)
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
    }

    override fun onReceive(context: Context?, intent: Intent?, appWidgetId: Int?) {
    }

    override fun createTabView(t: WidgetDBBean) {
        val sourceView = LayoutInflater.from(getContext()).inflate(
            R.layout.wi_item_day_commemoration_2_tab, null)
        holder = WiDayCommemoration2Holder(sourceView, getContext()!!)
        binding = ViewBindingHelper.bind(holder!!.itemView, WiItemDayCommemoration2TabBinding::class.java)

        holder?.setAppWidgetId(getAppWidgetId()!!)
        holder?.setupViews()
        editInfo =  buildEditInfo(t)
        holder?.setDayInfo(editInfo)
        holder?.showEditInfo(editInfo)

    }

    companion object{
        /**
         * 3,600,000 ms; scheduleAlarm multiplies it by 24 to get one day.
         */
        const val ONE_HOUR_MILLIS = 1000 * 60 * 60L
    }

}
