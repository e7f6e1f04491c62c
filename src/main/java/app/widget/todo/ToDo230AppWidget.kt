/*
 * Runs a to-do list home-screen widget for widget types 220 and 230. updateWidget re-arms the
 * repeat alarm, draws the holder's view as a bitmap and builds RemoteViews whose grid is filled by
 * WiToDo230RemoteService from the stored to-do JSON. Each grid click is broadcast to provider 22
 * or 42 and comes back through handleClick, which flips one item's checked flag. handleClick and
 * uncheckAll both save the JSON through dbHelper, push the list to the shared service instance and
 * notify the grid. Alarms go to WiAlarmService with the same action and request code in
 * scheduleAlarm and cancelAlarm, so a cancel matches the alarm that was set.
 */
package app.widget.todo

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RemoteViews

import app.home.PendingFlags
import app.home.ViewUtils

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiToDo230Holder
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider42
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditToDoInfo
import com.talnovex.androidacts.implement_module_widget.widget.service.WiAlarmService
import com.talnovex.androidacts.implement_module_widget.widget.service.WiToDo230RemoteService
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

import base.BaseWidget
import widget.db.WidgetDbHelper

import com.google.gson.reflect.TypeToken

import java.util.Calendar
import java.util.TimeZone
import java.util.UUID

class ToDo230AppWidget(
    appWidgetId: Int,
    mContext: Context?,
    rootLayout: Int,
    widgetType: Int,
    dbHelper: WidgetDbHelper?
) : BaseWidget(appWidgetId, mContext, rootLayout, widgetType, dbHelper) {
    /**
     * Set only by createHolder; updateWidget turns its itemView into the image bitmap, so
     * createHolder needs to have run first for that image to show the current data.
     */
    var holder: WiToDo230Holder? = null

    override fun updateWidget(mContext: Context?, appWidgetManager: AppWidgetManager?, dbData: WidgetDBBean?, rootLayout: Int) {
        if (dbData == null) return

        // Each redraw also re-arms the repeat alarm, so the reset time is set again from the
        // current period start.
        scheduleByRepeat(dbData,mContext,rootLayout)

        var bitmap = ImageUtils.view2Bitmap(holder?.itemView)
        val views = RemoteViews(mContext?.packageName, getLayoutId())
        views.setTextViewText(R.id.title, dbData.getTitle())

        // A null title colour falls back to #333333; a malformed colour string makes parseColor
        // throw IllegalArgumentException.
        views.setTextColor(R.id.title, Color.parseColor(dbData.getTitleColor() ?: "#333333"))

        // 创建一个启动对应服务的 Intent，用于设置 RemoteViewsFactory
        val viewsService = Intent(mContext, WiToDo230RemoteService::class.java)
        viewsService.putExtra("titleColor", dbData.getTitleColor())
        viewsService.putExtra("DB_DATA", dbData.getToDoJson())
        viewsService.putExtra("widgetType", widgetType)
        // A random type makes every service intent differ under Intent.filterEquals, so the
        // adapter is not matched to an earlier intent that carries old extras.
        viewsService.setType(UUID.randomUUID().toString())

        views.setRemoteAdapter(R.id.gridView, viewsService)

        views.setImageViewBitmap(R.id.image, bitmap)
        // 创建一个用于处理每个项点击事件的 PendingIntent
        val gridViewEvent = Intent()
        val widgetId = appWidgetId
        gridViewEvent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // For any other type no component is set, so the click broadcast has no explicit receiver
        // class.
        when (widgetType) {
            220 -> {
                gridViewEvent.setClass(mContext!!, WiWidgetProvider22::class.java)
            }

            230 -> {
                gridViewEvent.setClass(mContext!!, WiWidgetProvider42::class.java)
            }
        }
        // handleClick acts only on broadcasts with this exact action.
        gridViewEvent.setAction("com.talnovex.click_todo_update")
        // Using appWidgetId as the request code keeps a separate click template for each widget
        // instance.
        val gridClickPending = PendingIntent.getBroadcast(mContext,appWidgetId, gridViewEvent, PendingFlags.target())
        // 设置 PendingIntent 模板
        views.setPendingIntentTemplate(R.id.gridView, gridClickPending)

        appWidgetManager?.updateAppWidget(appWidgetId, views)
    }

    override fun onEnabled(context: Context?) {

    }

    override fun getUpdateMode(): Int {
        return 0
    }

    override fun onDisabled(context: Context?) {

    }
    /**
     * 重置所有任务的已选状态
     */
    fun uncheckAll(dbData: WidgetDBBean?, rootLayout: Int) {
        // The alarm is re-armed even when the JSON is null or blank and there is nothing to reset.
        scheduleByRepeat(dbData,mContext,rootLayout)
        if (dbData != null && dbData.getToDoJson() != null && !dbData.getToDoJson()!!.isBlank()) {
            val toDoList = GsonUtils.fromJson<MutableList<WiEditToDoInfo>>(
                dbData.getToDoJson(),
                object : TypeToken<MutableList<WiEditToDoInfo>>() {}.type
            )

            // "0" is the unchecked value, the same one handleClick writes.
            toDoList.forEach { it.setChecked("0") }

            dbData?.setToDoJson(GsonUtils.toJson(toDoList))
            // The reset list is saved before the service and grid are refreshed, so a later
            // database read sees the same state.
            dbHelper?.updateWidgetSync(dbData)

            WiToDo230RemoteService.instance.requestUpdate()
            WiToDo230RemoteService.instance.setTodoList(toDoList)

            val mgr = AppWidgetManager.getInstance(mContext!!)
            mgr.notifyAppWidgetViewDataChanged(appWidgetId, R.id.gridView)
        }
    }

    override fun handleClick(mContext: Context?, intent: Intent?, appWidgetId: Int?) {
        // -1 is the value of AppWidgetManager.INVALID_APPWIDGET_ID, so clicks with no real widget
        // id are dropped.
        if (appWidgetId != null && appWidgetId == -1) return

        if (ViewUtils.isRapidClick(500)) {
            return
        }
        if (intent != null && intent.getAction() == "com.talnovex.click_todo_update") {
            // If the item extra is missing, position defaults to 0 and the first item is toggled.
            val position = intent.getIntExtra("com.talnovex.click_todo_item_extra", 0)
            // 更新任务选择框
            var dbData = dbHelper?.queryWidgetByAppWidgetId(appWidgetId!!)
            // State is read again from the database rather than from the holder, so each toggle
            // starts from the last saved list.
            if (dbHelper != null && dbData != null && dbData.getToDoJson() != null
                && !dbData.getToDoJson()!!.isBlank()
            ) {
                val toDoList = GsonUtils.fromJson<MutableList<WiEditToDoInfo>>(
                    dbData.getToDoJson(),
                    object : TypeToken<MutableList<WiEditToDoInfo>>() {}.type
                )
                // For other types the JSON is parsed and written back unchanged, but the grid is
                // still refreshed.
                if (220 == widgetType ||
                    230 == widgetType
                ) {
                    // Toggle example: an item whose checked flag is set becomes "0", and any other
                    // item becomes "1". A position outside the list throws
                    // IndexOutOfBoundsException.
                    if (toDoList[position].isChecked()) {
                        toDoList[position].setChecked("0"); // 未选中
                    } else {
                        toDoList[position].setChecked("1"); // 已选中
                    }
                }

                // 更新 object
                dbData.setToDoJson(GsonUtils.toJson(toDoList))
                dbHelper?.updateWidgetSync(dbData)

                WiToDo230RemoteService.instance.requestUpdate()
                WiToDo230RemoteService.instance.setTodoList(toDoList)

                val mgr = AppWidgetManager.getInstance(mContext!!)
                mgr.notifyAppWidgetViewDataChanged(appWidgetId!!, R.id.gridView)
            }

        }
    }

    override fun createHolder(dbData: WidgetDBBean) {
        // Inflating with a null parent means the root's layout params are not applied, which is
        // enough for drawing it to a bitmap.
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.wi_item_todo_230_tab,null)
        holder = WiToDo230Holder(itemView, mContext!!)
        holder?.setWidgetType(widgetType!!)
        holder?.initView()
        val showData = buildEditUpInfo(dbData)
        holder?.bindData(showData)
    }

    fun scheduleByRepeat(dbData: WidgetDBBean?,mContext: Context?,rootLayout: Int) {
        if (dbData == null) return
        // 1 is daily, 2 weekly and 3 monthly; any other value schedules nothing and leaves earlier
        // alarms in place.
        when (dbData.getTimeRepeatIndex()) {
            1 -> {
                // 当天 00:00 起算，24 小时后触发
                val startMillis = getPeriodStartMillis(1)
                // 86,400,000 ms, so the alarm lands on the next day's 00:00.
                val intervalMillis = 24 * 60 * 60 * 1000L // 24小时
                scheduleAlarm(mContext, rootLayout!!, dbData, startMillis, intervalMillis)
            }
            2 -> {
                // 按周起算，7 天后触发
                val startMillis = getPeriodStartMillis(2)
                // 604,800,000 ms after the week start from getPeriodStartMillis.
                val intervalMillis = 7 * 24 * 60 * 60 * 1000L
                scheduleAlarm(mContext, rootLayout!!, dbData, startMillis, intervalMillis)
            }
            3 -> {
                // 本月1号 00:00 起算，下月1号触发
                val startMillis = getPeriodStartMillis(3)
                // The month's length in GMT+8, so the alarm falls on the 1st of the next month.
                val intervalMillis = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
                    .getActualMaximum(Calendar.DAY_OF_MONTH) * 24 * 60 * 60 * 1000L
                // Example: in a 31-day month, 31 × 86,400,000 = 2,678,400,000 ms added to the 1st
                // at 00:00 reaches the 1st of the next month at 00:00.
                scheduleAlarm(mContext, rootLayout!!, dbData, startMillis, intervalMillis)
            }
        }
    }

    /**
     * Clears the time to 00:00:00.000, after moving to the first day of the week (2) or of the
     * month (3), with the time computed in GMT+8. Any other index returns the current time.
     */
    fun getPeriodStartMillis(index: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone("GMT+8")
        when (index) {
            1 -> {
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
            }
            2 -> {
                // firstDayOfWeek comes from the default locale, so the week may start on Sunday or
                // on Monday.
                calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
            }
            3 -> {
                calendar[Calendar.DAY_OF_MONTH] = 1
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
            }
        }
        return calendar.timeInMillis
    }

    fun scheduleAlarm(context: Context?, rootLayout: Int, dbData: WidgetDBBean?, startMillis: Long, intervalMillis: Long) {
        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, WiAlarmService::class.java)
        intent.putExtra("ROOT_LAYOUT", rootLayout)
        intent.putExtra("DB_DATA", dbData)
        intent.setAction("com.talnovex.widget_todo_230_alarm_update");
        // appWidgetId as request code together with the action gives each widget its own
        // PendingIntent; cancelAlarm must build an identical one to match it.
        val pendingIntent = PendingIntent.getService(
            context, appWidgetId!!, intent,
            PendingFlags.target()
        )
        // 在起点加一个周期的时间精确触发
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            startMillis+intervalMillis,
            pendingIntent
        )
    }

    override fun cancelAlarm(context: Context?, appWidgetId: Int?) {
        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Extras are left out here because PendingIntent matching ignores them; component, action
        // and request code are enough.
        val intent = Intent(context, WiAlarmService::class.java).setAction("com.talnovex.widget_todo_230_alarm_update")
        val pendingIntent = PendingIntent.getService(
            context, appWidgetId!!, intent,
            PendingFlags.target()
        )
        alarmManager.cancel(pendingIntent)
    }

    /**
     * Types other than 220 and 230 give 0, which is not a layout resource.
     */
    override fun getLayoutId(): Int {
        return when (widgetType) {
            220 -> {
                R.layout.wi_widget_todo_220
            }
            230 -> {
                R.layout.wi_widget_todo_230
            }
            else -> {
                0
            }
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {

    }

    override fun onWidgetsDeleted(context: Context?, appWidgetIds: IntArray?, newAppWidgetIds: IntArray?) {

    }

    companion object {
        /**
         * Chooses the grid item layout for a widget type; any other type, or null, gives 0.
         */
        fun getItemLayoutId(widgetType: Int?): Int {
            return when (widgetType) {
                220 -> {
                    R.layout.wi_widget_item_todo_220;
                }
                230 -> {
                    R.layout.wi_widget_item_todo_230;
                }
                else -> {
                    return 0
                }
            }
        }
    }
}
