/*
 * Reads the widgets marked for updating from the database and, for each one, launches a coroutine
 * on a shared IO scope that refreshes that item in a loop. Every loop gets the same list and its
 * own index. The loops outlive doWork, which reports success without waiting for them; they end
 * only when the scope is cancelled on stop.
 */
package com.talnovex.androidacts.implement_module_widget.widget.widgets

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.App
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import widget.db.WidgetDbHelper
import updater.WidgetItemUpdater

class WidgetUpdateWorker(
    context: Context,
    parameters: WorkerParameters,
) : Worker(context, parameters) {

    val scope = CoroutineScope(Dispatchers.IO)

    fun startUpdating(
        updateTime: Int,
        index: Int,
        newBean: WidgetDBBean,
        itemList: List<WidgetDBBean>,
    ) {
        scope.launch {
            // Refreshes the item every updateTime minutes until the scope is cancelled.
            while (true) {
                withContext(Dispatchers.IO) {
                    WidgetItemUpdater.updateItem(itemList, index, newBean, App.getAppContext())
                }
                // Converts minutes to milliseconds in Long arithmetic, so 10 gives 600000 ms.
                delay(updateTime * 60000L)
            }
        }
    }

    fun loadAndProcessWidgets() {
        WidgetDbHelper.getInstance(App.getAppContext())
            .queryUpdatingWidgets()
            ?.doOnSuccess { widgets ->
                if (widgets.isNotEmpty()) {
                    val widgetList = widgets as MutableList<WidgetDBBean>
                    widgetList.forEachIndexed { index, bean ->
                        if (bean.updateLoopTime == 5) {
                            startUpdating(bean.updateLoopTime, index, bean, widgetList)
                        } else {
                            startUpdating(10, index, bean, widgetList)
                        }
                    }
                }
            }
            ?.subscribe()
    }

    override fun doWork(): Result {
        loadAndProcessWidgets()
        return Result.success()
    }

    fun cancelUpdates() {
        scope.cancel()
    }

    /**
     * WorkManager calls this when the work is stopped, and cancelling the scope ends every running
     * loop.
     */
    override fun onStopped() {
        super.onStopped()
        cancelUpdates()
    }
}
