/*
 * Fetches current weather for a location and day, stores it as JSON on a widget database bean,
 * and, once the save succeeds, asks the view to refresh the widget. The position, bean and list
 * pass unchanged from requestWeather to that view callback. A missing location or day shows a
 * toast and sends no request.
 */
package app.widget.presenter

import android.annotation.SuppressLint
import callback.WidgetListCallback
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.GsonUtils
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditWeatherInfo
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean
import contract.WidgetCallback
import app.App
import widget.db.WidgetDbHelper
import app.request.RequestBuilder

class WeatherPresenter(view: WidgetCallback) {
    var view: WidgetCallback? = view

    @SuppressLint("CheckResult")
    fun requestWeather(itemPosition: Int, newBean: WidgetDBBean, itemList: List<WidgetDBBean>, cityName: String?, location: String?, day: String?) {
        // Blank strings count as missing as well as null, so day = " " takes the toast branch.
        if (location.isNullOrBlank() || day.isNullOrBlank()) {
            ToastUtils.showShort("定位参数为空")
        } else {
            RequestBuilder.get("open/widget/weather/now")
                .param("location", location)
                .param("day", day)
                .asBean(WiEditWeatherInfo::class.java)
                .subscribe(
                    { weatherInfo ->
                        saveWeatherInfo(cityName, location, newBean, this, itemPosition, itemList, weatherInfo)
                    }, { e ->
                        onWeatherError(e)
                    })
        }

    }

    companion object {

        fun onWeatherError(e: Throwable) {

        }

        // 有天气数据时写入数据库，成功后刷新小组件
        private fun saveWeatherInfo(cityName: String?, location: String?, newBean: WidgetDBBean, presenter: WeatherPresenter, itemPosition: Int, itemList: List<WidgetDBBean>, weatherInfo: WiEditWeatherInfo) {
            // A null or empty weatherdays list leaves the bean unchanged and triggers no save and
            // no refresh.
            if (!weatherInfo.weatherdays.isNullOrEmpty()) {
                weatherInfo.convertCurrentWeather(cityName, location)
                newBean.weatherInfo = GsonUtils.toJson(weatherInfo)
                WidgetDbHelper.getInstance(App.getAppContext()).saveWidget(newBean, object : WidgetListCallback {
                    override fun onSuccess(bean: WidgetDBBean?) {
                        // The refresh passes newBean itself rather than the bean handed to
                        // onSuccess.
                        presenter.view?.updateWidget(itemPosition, newBean, itemList)
                    }
                })
            }
        }
    }
}
