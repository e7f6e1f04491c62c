/*
 * Shared base for the home-screen widget providers: each AppWidgetProvider callback first runs the
 * framework default and then forwards to the WiWidgetHelper singleton. Subclasses supply only a
 * layout resource, a provider index and an update action string. onReceive and onUpdate also pass
 * layoutId and providerIndex, so the helper receives which provider is calling, while the other
 * callbacks forward the framework arguments unchanged.
 */
package com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle

import widgethelper.WiWidgetHelper

abstract class WiBaseAppWidgetProvider : AppWidgetProvider() {
    abstract val updateAction: String?

    abstract  val layoutId: Int

    abstract val providerIndex: Int

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        helper.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        helper.onDeleted(context, appWidgetIds)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        helper.onDisabled(context)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        helper.onEnabled(context)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // AppWidgetProvider.onReceive dispatches standard widget actions to the other callbacks,
        // so those reach helper before this forwarding line runs.
        super.onReceive(context, intent)
        helper.onReceive(context, intent, layoutId, providerIndex)
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        helper.onRestored(context, oldWidgetIds, newWidgetIds)
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        helper.onUpdate(context, appWidgetManager, appWidgetIds, layoutId, providerIndex)
    }

    /**
     * A getter, so each access fetches WiWidgetHelper.getInstance() again instead of keeping a
     * reference in the provider.
     */
    val helper: WiWidgetHelper
        get() = WiWidgetHelper.getInstance()
}
