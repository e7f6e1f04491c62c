package com.talnovex.androidacts.implement_module_widget.widget.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.widget.WidgetSizes
import app.widget.todo.ToDo230AppWidget
import app.widget.todo.TodoAppWidget
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import widget.db.WidgetDbHelper
import widgethelper.WiWidgetHelper

/**
 * Target of the widgets' exact alarms (extras ROOT_LAYOUT and DB_DATA): resets a to-do list at the
 * start of its period, or redraws the widget, whose renderer sets the next alarm. A widget removed
 * since the alarm was set is left alone.
 */
class WiAlarmService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let { handle(it) }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    fun handle(intent: Intent) {
        val data = intent.getSerializableExtra("DB_DATA") as? WidgetDBBean ?: return
        val bean = WidgetDbHelper.getInstance(this).queryWidgetByAppWidgetId(data.appWidgetId) ?: return
        val rootLayout = intent.getIntExtra("ROOT_LAYOUT", 0).takeIf { it != 0 } ?: WiWidgetHelper.rootLayoutOf(bean.size)
        val helper = WiWidgetHelper.getInstance()
        when (intent.action) {
            WidgetSizes.WidgetActions.actionTodoAlarmUpdate ->
                (helper.create(this, bean, rootLayout) as? TodoAppWidget)?.resetAllChecked(bean, rootLayout)
            WidgetSizes.WidgetActions.actionTodo230AlarmUpdate ->
                (helper.create(this, bean, rootLayout) as? ToDo230AppWidget)?.uncheckAll(bean, rootLayout)
            else -> helper.refresh(this, bean.appWidgetId)
        }
    }
}
