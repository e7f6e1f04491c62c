/*
 * Drives a to-do home-screen widget: it shows the list through a remote collection adapter,
 * toggles one item's checked state on tap, and clears all checks at the start of each daily,
 * weekly or monthly period. bindView fills a WiToDoHolder, and updateWidget snapshots that
 * holder's view into a bitmap, so bindView has to run before updateWidget for the image to show.
 * Both the tap path and the reset path parse the bean's to-do JSON, change the flags, save the
 * bean, hand the list to WiToDoRemoteService and ask the manager to refresh gridView. Alarms are
 * keyed by appWidgetId and target WiAlarmService, and cancelAlarm rebuilds the same intent to
 * remove them.
 */
package app.widget.todo

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RemoteViews

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemTodoTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiToDoHolder
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider42
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider44
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditToDoInfo
import com.talnovex.androidacts.implement_module_widget.widget.service.WiAlarmService
import com.talnovex.androidacts.implement_module_widget.widget.service.WiToDoRemoteService
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

import widget.db.WidgetDbHelper

import com.blankj.utilcode.util.StringUtils

import app.home.PendingFlags
import app.home.ViewUtils

import viewbinding.ViewBindingHelper

import com.google.gson.reflect.TypeToken

import base.BaseWidget

import java.util.Calendar
import java.util.TimeZone
import java.util.UUID

class TodoAppWidget(
    appWidgetId: Int,
    context: Context?,
    rootLayout: Int,
    widgetType: Int,
    mDBHelper: WidgetDbHelper?,
) : BaseWidget(appWidgetId, context, rootLayout, widgetType, mDBHelper) {

    @JvmField
    var todoHolder: WiToDoHolder? = null

    /**
     * Maps the widget type to a root layout; an unrecognized type yields 0, which is not a layout
     * resource.
     */
    override fun getLayoutId(): Int {
        return when (widgetType) {
            122 -> R.layout.wi_widget_todo_small
            123 -> R.layout.wi_widget_todo_mid
            124 -> R.layout.wi_widget_todo_larger
            179 -> R.layout.wi_widget_todo_179
            else -> 0
        }
    }

    /**
     * Handles a tap on one list row, delivered through the pending-intent template that
     * updateWidget sets on gridView.
     */
    override fun handleItemClick(context: Context?, intent: Intent?, appWidgetId: Int?) {
        // A widget id of -1 is ignored, and taps within 500 ms of the previous one are dropped so
        // that a double tap does not toggle twice.
        if (appWidgetId != null && appWidgetId == -1) {
            return;
        }
        if (ViewUtils.isRapidClick(500)) {
            return
        }
        if (intent != null && intent.action == "com.talnovex.click_todo_update") {
            //todo widget 点击事件
            val itemId = intent.getIntExtra("com.talnovex.click_todo_item_extra", 0)
            // The row index arrives as an int extra that defaults to 0; the bean is reloaded from
            // the database so the toggle applies to the stored state.
            val bean = dbHelper?.queryWidgetByAppWidgetId(appWidgetId!!)
            if (bean != null) {
                val toDoContent = bean.toDoJson
                if (toDoContent == null || StringUtils.isEmpty(toDoContent)) {
                    return
                }
                // Gson needs a TypeToken to keep the element type of the generic list.
                val type = object : TypeToken<List<WiEditToDoInfo>>() {}.type
                val statusList = GsonUtils.fromJson<List<WiEditToDoInfo>>(bean.toDoJson, type)

                // Type 179 only flips the checked flag; the other types also overwrite the item's
                // content with a status label, so toggling back and forth alternates between two
                // labels.
                if (widgetType == 179) {
                    if (statusList[itemId].isChecked) {
                        statusList[itemId].checked = "0"
                    } else {
                        statusList[itemId].checked = "1"
                    }
                } else {
                    if (statusList[itemId].isChecked) {
                        statusList[itemId].checked = "0"
                        statusList[itemId].content = "未完成"
                    } else {
                        statusList[itemId].checked = "1"
                        statusList[itemId].content = "已完成"
                    }
                }

                // The bean is saved and the service gets the new list before gridView is
                // invalidated, so the rebuilt adapter shows the toggled item.
                bean.toDoJson = GsonUtils.toJson(statusList)
                dbHelper?.saveWidget(bean)
                //更新远程视图
                WiToDoRemoteService.instance.requestUpdate()
                WiToDoRemoteService.instance.setTodoList(statusList.toMutableList())

                AppWidgetManager.getInstance(context)
                    .notifyAppWidgetViewDataChanged(appWidgetId!!, R.id.gridView)
            }
        }
    }

    /**
     * Arms the next reset alarm, then builds fresh RemoteViews for this widget; a null bean
     * returns before anything is scheduled or drawn.
     */
    @SuppressLint("IntentReset")
    override fun updateWidget(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        bean: WidgetDBBean?,
        rootLayout: Int
    ) {
        bean ?: return
        scheduleByRepeat(bean, context, rootLayout)

        // Snapshots the row view filled by bindView into the image slot of the widget layout.
        val bitmap = ImageUtils.view2Bitmap(todoHolder?.itemView)
        val views = RemoteViews(context?.packageName, layoutId)

        val serviceIntent = Intent(context, WiToDoRemoteService::class.java)
        //待办的 json 需要存入到intent中
        serviceIntent.putExtra("DB_DATA", bean.toDoJson)
        serviceIntent.putExtra("widgetType", widgetType)
        // Intents that differ only in extras count as equal to the system, so a random type makes
        // each update's intent distinct and the adapter is bound again with the current JSON and
        // type.
        serviceIntent.type = UUID.randomUUID().toString()
        views.setRemoteAdapter(R.id.gridView, serviceIntent)

        views.setImageViewBitmap(R.id.image, bitmap)


        //定义滑动的item的点击事件
        val actionIntent = Intent()
        //首先获取到当前的appWidgetId
        actionIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Types 123 and 179 both route taps to WiWidgetProvider42; any other type leaves the
        // intent without a target class.
        when (widgetType) {
            123 -> actionIntent.setClass(context!!, WiWidgetProvider42::class.java)
            124 -> actionIntent.setClass(context!!, WiWidgetProvider44::class.java)
            179 -> actionIntent.setClass(context!!, WiWidgetProvider42::class.java)
            122 -> actionIntent.setClass(context!!, WiWidgetProvider22::class.java)
        }
        actionIntent.action = "com.talnovex.click_todo_update"
        // Using appWidgetId as the request code keeps each widget's tap template apart.
        val actionPendingIntent = PendingIntent.getBroadcast(
            context, appWidgetId, actionIntent, PendingFlags.pendingIntentFlags()
        )

        //todo widget 只需要绑定这里就可以点击了
        views.setPendingIntentTemplate(R.id.gridView, actionPendingIntent)
        appWidgetManager?.updateAppWidget(appWidgetId, views)
    }


    /**
     * Clears every checked flag when a period ends. The next alarm is armed first, even when the
     * bean or its JSON is missing, and the items' content labels are left unchanged.
     */
    fun resetAllChecked(bean: WidgetDBBean?, rootLayout: Int) {
        scheduleByRepeat(bean, context, rootLayout)
        val toDoContent = bean?.toDoJson
        if (bean == null || toDoContent == null || StringUtils.isEmpty(toDoContent)) {
            return
        }
        val type = object : TypeToken<List<WiEditToDoInfo>>() {}.type
        val statusList = GsonUtils.fromJson<List<WiEditToDoInfo>>(bean.toDoJson, type)

        statusList.indices.forEach {
            statusList[it].checked = "0"
        }

        bean.toDoJson = GsonUtils.toJson(statusList)
        dbHelper?.saveWidget(bean)
        //更新远程视图
        WiToDoRemoteService.instance.requestUpdate()
        WiToDoRemoteService.instance.setTodoList(statusList.toMutableList())

        AppWidgetManager.getInstance(context)
            .notifyAppWidgetViewDataChanged(appWidgetId, R.id.gridView)
    }

    /**
     * Sets one exact alarm that wakes the device at startTime + repeatTime and starts
     * WiAlarmService with the root layout and the bean as extras. It does not repeat on its own,
     * so scheduleByRepeat must run again, as resetAllChecked and updateWidget do.
     */
    fun scheduleAlarm(
        context: Context?,
        rootLayout: Int,
        bean: WidgetDBBean?,
        startTime: Long,
        repeatTime: Long
    ) {
        /**
         * 在下一个周期开始时执行定时器
         * */
        val alarmManager =
            context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, WiAlarmService::class.java)
        intent.putExtra("ROOT_LAYOUT", rootLayout)
        intent.putExtra("DB_DATA", bean)
        intent.action = "com.talnovex.widget_todo_alarm_update"
        // With appWidgetId as the request code and an equal intent, a new call yields the same
        // PendingIntent, and AlarmManager then replaces this widget's earlier alarm instead of
        // adding a second one.
        val pendingIntent = PendingIntent.getService(
            context, appWidgetId,
            intent, PendingFlags.pendingIntentFlags()
        )
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            startTime + repeatTime,
            pendingIntent
        )
    }

    //这里区分下时间重复的类型
    fun scheduleByRepeat(bean: WidgetDBBean?, context: Context?, rootLayout: Int) {
        // Repeat index 1 is daily, 2 weekly and 3 monthly; null or any other value schedules
        // nothing. Example: with index 1 the start is today 00:00 and one day is 86,400,000 ms, so
        // the alarm fires at the next midnight.
        val repeat = bean?.timeRepeatIndex
        when (repeat) {
            1 -> scheduleAlarm(
                context, rootLayout, bean,
                getPeriodStartMillis(1), 24 * 60 * 60 * 1000L
            )
            2 -> scheduleAlarm(
                context, rootLayout, bean,
                getPeriodStartMillis(2),
                7 * 24 * 60 * 60 * 1000L
            )
            // In a 30-day month the repeat is 30 × 86,400,000 = 2,592,000,000 ms, which, added to
            // the 1st, lands on the 1st of the next month.
            3 -> scheduleAlarm(
                context, rootLayout, bean,
                getPeriodStartMillis(3),
                currentMonthMillis()
            )

        }
    }

    /**
     * Returns the start of the current day, week or month in GMT+8; any other periodType returns
     * the current time unchanged.
     */
    fun getPeriodStartMillis(periodType: Int): Long {
        val calendar = Calendar.getInstance()
        // The zone is set before the fields are changed, so midnight is computed in GMT+8 rather
        // than in the device zone.
        calendar.timeZone = TimeZone.getTimeZone("GMT+8")
        when (periodType) {
            1 -> {
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
            }
            2 -> {
                // The week starts on the calendar's firstDayOfWeek, which follows the default
                // locale.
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

    /**
     * Gives the length of the current month in ms: the number of days in the month times
     * 86,400,000.
     */
    private fun currentMonthMillis(): Long {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH) * 24 * 60 * 60 * 1000L
    }

    /**
     * Inflates the row layout without a parent, wraps it in a WiToDoHolder and fills it from the
     * bean; context and widgetType must not be null here.
     */
    override fun bindView(bean: WidgetDBBean) {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.wi_item_todo_tab, null)
        //获取到当前 item的holder
        todoHolder = WiToDoHolder(rootView, context!!)
        ViewBindingHelper.bind(todoHolder!!.itemView, WiItemTodoTabBinding::class.java)

        todoHolder?.setWidgetType(widgetType!!)
        todoHolder?.bindViews()

        todoHolder?.bindData(bean.toEditInfo())
    }

    /**
     * Extras are not compared when intents are matched, so the same component, action and request
     * code find the alarm that scheduleAlarm set.
     */
    override fun cancelAlarm(context: Context?, appWidgetId: Int?) {
        val alarmManager =
            context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // 与 scheduleAlarm 的 intent 一致，才能匹配到已设置的定时器
        val intent = Intent(context, WiAlarmService::class.java)
        intent.action = "com.talnovex.widget_todo_alarm_update"
        val pendingIntent =
            PendingIntent.getService(context, appWidgetId!!, intent, PendingFlags.pendingIntentFlags())
        alarmManager.cancel(pendingIntent)
    }

    /**
     * Resize, deletion, enable and disable need no handling for this widget, so these callbacks
     * are empty.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?,
    ) {

    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?, widgetIds: IntArray?) {

    }

    override fun getFlags(): Int = 0

    override fun onEnabled(context: Context?) {
    }

    override fun onDisabled(context: Context?) {
    }

    /**
     * Row layouts for the list, one for each widget variant, which can be read without an
     * instance.
     */
    companion object {
        fun getItemLayout179() = R.layout.wi_widget_item_todo_179

        fun getItemLayoutMid() = R.layout.wi_widget_item_todo_mid

        fun getItemLayoutLarger() = R.layout.wi_widget_item_todo_larger

        fun getItemLayout() = R.layout.wi_widget_item_todo
    }
}
