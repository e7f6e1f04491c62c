/*
 * Runs as a WorkManager job that loads the widgets being updated from the database and requests
 * weather for each entry of type 320. The weather presenter gets this worker as its callback, and
 * its updateWidget call starts a coroutine that pushes the widget through WidgetUpdater, then
 * repeats every 180 minutes. doWork returns success right after subscribing to the query, so the
 * refresh loops run in the worker's own scope. They are cancelled together when WorkManager stops
 * the worker.
 */
package com.talnovex.androidacts.implement_module_widget.widget.widgets

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.GsonUtils
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditWeatherInfo
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import updater.WidgetUpdater
import app.widget.presenter.WeatherPresenter
import app.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import contract.WidgetCallback
import widget.db.WidgetDbHelper

class WidgetLoaderWorker(context:Context, parameters:WorkerParameters):Worker(context, parameters), WidgetCallback {

    /**
     * Every refresh loop this worker starts shares this scope, so cancelling it in stopUpdating
     * ends all of them at once.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun doWork(): Result {
        loadWidgets()
        return Result.success()
    }

    private fun loadWidgets() {
        val single = WidgetDbHelper.getInstance(App.getAppContext()).queryUpdatingWidgets()
        // When the query gives null, the safe calls skip the subscription and nothing is loaded.
        single?.doOnSuccess { list->
            onWidgetsLoaded(list)
        }?.subscribe()
    }

    private fun onWidgetsLoaded(list:List<WidgetDBBean>) {
        if(list.isNotEmpty()){
            val itemList = list as MutableList<WidgetDBBean>
            for((index, entityItem) in itemList.withIndex()){
                // Only type 320 entries have their weatherInfo JSON parsed and sent for a weather
                // request, and other types are skipped.
                if (entityItem.type==320){
                    val weatherInfo = GsonUtils.fromJson(
                        entityItem.weatherInfo,
                        WiEditWeatherInfo::class.java
                    )
                    fetchWeather(index, entityItem, weatherInfo, itemList)
                }

            }
        }
    }

    private fun fetchWeather(
        index:Int,
        item: WidgetDBBean,
        weatherInfo: WiEditWeatherInfo,
        list: List<WidgetDBBean>,
    ) {
        // The index, the item and the whole list go to the presenter along with the address, the
        // location string and "7".
        val presenter = WeatherPresenter(this)
        presenter.requestWeather(index, item, list, weatherInfo.address,
            weatherInfo.currentLocationStr, "7")
    }

    override fun updateWidget(index:Int, newBean: WidgetDBBean, itemList:List<WidgetDBBean>) {
        // Each weather result starts its own loop, so several widgets give several concurrent
        // loops.
        startUpdating(180, index, newBean, itemList)
    }

    // 每隔 updateInterval 分钟刷新一次小组件
    private fun startUpdating(updateInterval:Int, index:Int, bean: WidgetDBBean, itemList:List<WidgetDBBean>) {
        scope.launch {
            while (true) {
                withContext(Dispatchers.IO) {
                    WidgetUpdater.update(itemList, index, bean, App.getAppContext())
                }
                // An interval of 180 minutes gives 180 * 60 * 1000 = 10,800,000 ms, and the
                // multiplication is done on Long.
                delay(updateInterval.toLong()*60*1000)
            }
        }
    }

    private fun stopUpdating() {
        scope.cancel()
    }

    override fun onStopped() {
        super.onStopped()
        stopUpdating()
    }

}
