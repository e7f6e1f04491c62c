/*
 * Three independent requests for the widget tab. Head info and category tabs both report errors to
 * the view's showError. Marking a category read answers through a callback that the caller
 * supplies, not through the view.
 */
package provider

import app.request.RequestBuilder
import app.request.toObservableResponse
import com.talnovex.androidacts.implement_module_widget.widget.entity.SlidingTabImgInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiHeadInfo
import mvp.BasePresenter
import widget.contract.WidgetHeadContract
import javax.inject.Inject

/** The widget tab's head (banners, shortcut chips) and categories, and marking a category read. */
class MessageReadProvider @Inject constructor() : BasePresenter<WidgetHeadContract.HeadView>() {

    /**
     * Lets callers outside the view learn whether the read mark reached the server.
     */
    interface ResultCallback {
        fun onSuccess()
        fun onError()
    }

    fun loadHeadInfo() {
        RequestBuilder.get("open/widget/component/head")
            .toObservableResponse<WiHeadInfo>()
            .subscribe({ view?.showHeadInfo(it) }, { view?.showError(it) })
    }

    fun loadTabs() {
        RequestBuilder.get("open/widget/component/category")
            .toObservableResponse<MutableList<SlidingTabImgInfo>>()
            .subscribe({ view?.showTabs(it) }, { view?.showError(it) })
    }

    fun markAsRead(id: String?, callback: ResultCallback) {
        // The response body is ignored; only success or failure reaches the callback.
        RequestBuilder.post("open/widget/component/read")
            .add("id", id)
            .toObservableResponse<Any>()
            .subscribe({ callback.onSuccess() }, { callback.onError() })
    }
}
