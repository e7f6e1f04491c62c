package com.talnovex.androidacts.implement_module_widget.main.helper

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent

/**
 * Brings the app's home-screen widgets up to date when the main screen opens: each widget provider
 * of the app is asked to update the widgets placed from it.
 */
class WidgetUpdateHelper(context: Context) {
    init {
        updateAll(context)
    }

    companion object {
        fun updateAll(context: Context) {
            val app = context.applicationContext
            val manager = AppWidgetManager.getInstance(app) ?: return
            manager.installedProviders.filter { it.provider.packageName == app.packageName }.forEach {
                val ids = manager.getAppWidgetIds(it.provider)
                if (ids.isNotEmpty()) app.sendBroadcast(
                    Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(it.provider)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                )
            }
        }
    }
}
