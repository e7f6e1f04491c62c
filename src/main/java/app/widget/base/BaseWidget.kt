/*
 * Fixes the order of work for one widget instance: render binds the stored row before pushing the
 * view update with the root layout given at construction, and the click and delete dispatches pass
 * along the id the widget was built with. These calls use the context passed in, not the one held
 * from construction. The open hooks do nothing by default, so a subclass overrides only the ones
 * it needs.
 */
package app.widget.base

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import widget.db.WidgetDbHelper

/**
 * One placed home-screen widget drawn from a prerendered preview (quit-smoking, weather):
 * WiWidgetHelper builds it for a stored row and calls render, dispatchClick and dispatchDelete.
 */
abstract class BaseWidget(
    val appWidgetId: Int?,
    val context: Context?,
    val rootLayout: Int,
    val widgetType: Int,
    val dbHelper: WidgetDbHelper?,
) {
    abstract val layoutId: Int

    fun render(context: Context?, manager: AppWidgetManager?, bean: WidgetDBBean) {
        // bindData runs first so updateWidget can draw from whatever state the subclass took from
        // the row.
        bindData(bean)
        updateWidget(context, manager, bean, rootLayout)
    }

    fun dispatchClick(context: Context?, intent: Intent?) = handleIntent(context, intent, appWidgetId)

    fun dispatchDelete(context: Context?) = onWidgetRemoved(context, appWidgetId)

    open fun bindData(data: WidgetDBBean) {}

    open fun updateWidget(context: Context?, appWidgetManager: AppWidgetManager?, bean: WidgetDBBean?, rootLayout: Int) {}

    open fun handleIntent(context: Context?, intent: Intent?, widgetId: Int?) {}

    open fun onWidgetRemoved(context: Context?, removeWidgetId: Int?) {}

    open fun onOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {}

    open fun onEnabled(context: Context?) {}

    open fun onDisabled(context: Context?) {}

    open fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {}

    /**
     * Returns 0 unless a subclass overrides it.
     */
    open fun reserved(): Int = 0
}
