/*
 * Requests life information from the widget endpoint as a WiEditInformationInfo and passes it to
 * the view's updateHotSearch only when its hotSearch list has entries; failures reach onLifeError.
 */
package app.widget.presenter

import com.rxjava.rxlife.RxLife
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditInformationInfo
import contract.LifeCallback
import app.request.RequestBuilder

class LifePresenter(view: LifeCallback) {
    var view: LifeCallback? = view

    fun loadLifeInfo() {
        RequestBuilder.get("open/widget/life/weiboInfo")
            .asBean(WiEditInformationInfo::class.java)
            .to(RxLife.toMain(view?.bindLifecycleOwner()))
            .subscribe(
                { informationInfo ->
                    onInfoLoaded(this, informationInfo)
                }, { e ->
                onLifeError(e)
            })
    }


    companion object{

        private fun onLifeError(e: Throwable) {

        }

        private fun onInfoLoaded(presenter: LifePresenter, informationInfo: WiEditInformationInfo) {
            if (informationInfo.hotSearch != null && !informationInfo.hotSearch.isNullOrEmpty()) {
                // The view is read again at delivery time, so setting view to null skips the
                // update.
                presenter.view?.updateHotSearch(informationInfo)
            }
        }
    }
}
