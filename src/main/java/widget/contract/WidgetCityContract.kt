/*
 * Defines the city screen contract. The presenter loads or searches cities, and the view shows
 * them as a list, as a selection or shows an error.
 */
package widget.contract

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiCityInfo
import mvp.BaseView
import mvp.IPresenter as ListCallback

class WidgetCityContract {
    interface CityView : BaseView {
        fun showCities(cities: MutableList<WiCityInfo>)
        fun showCitySelection(cities: MutableList<WiCityInfo>)
        fun showError(error: Throwable)

        override fun bindLifecycleOwner(): LifecycleOwner

        override fun getMyContext(): Context

        /**
         * BaseView's loading and status callbacks default to no-ops here, so implementers only
         * need the lifecycle owner, the context and the city methods.
         */
        override fun hideLoading() {}

        override fun showFailed(message: String) {}

        override fun showLoading(msg: String) {}

        override fun showLoading(msg: String, cancelable: Boolean) {}

        override fun showSuccess(message: String) {}
    }

    interface CityPresenter : ListCallback<CityView> {
        fun loadCities()
        fun searchCity(keyword: String?)
    }
}
