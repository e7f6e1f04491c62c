/*
 * Fetches the weather widget's city lists for the attached view. loadCities requests the hot
 * cities and sends them to showCities. searchCity requests matches for a keyword and sends them to
 * showCitySelection. Both report failures to showError and do nothing until attachView has been
 * called.
 */
package app.widget.presenter

import app.request.RequestBuilder
import com.rxjava.rxlife.RxLife
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiCityInfo
import widget.contract.WidgetCityContract

/** The weather widget's cities from the backend: the hot cities, and the cities matching a keyword. */
class CityPresenter : WidgetCityContract.CityPresenter {
    private var view: WidgetCityContract.CityView? = null

    override fun attachView(view: WidgetCityContract.CityView) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun loadCities() {
        // Copied to a local so the callbacks below get a non-null view; with no view attached the
        // call is dropped.
        val view = view ?: return
        RequestBuilder.get("open/widget/city/hot")
            .asResponseList(WiCityInfo::class.java)
            .to(RxLife.toMain(view.bindLifecycleOwner()))
            .subscribe({ cities -> view.showCities(cities) }, { e -> view.showError(e) })
    }

    /** A blank keyword shows the hot cities again. */
    override fun searchCity(keyword: String?) {
        val view = view ?: return
        // A null, empty or whitespace-only keyword such as "  " reloads the hot list, which shows
        // through showCities.
        if (keyword.isNullOrBlank()) {
            loadCities()
            return
        }
        RequestBuilder.get("open/widget/city/search")
            .param("keyword", keyword)
            .asResponseList(WiCityInfo::class.java)
            .to(RxLife.toMain(view.bindLifecycleOwner()))
            .subscribe({ cities -> view.showCitySelection(cities) }, { e -> view.showError(e) })
    }
}
