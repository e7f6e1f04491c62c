/*
 * Fetches one page of a category's widget list and hands the paged result or the error to the
 * attached view.
 */
package app.provider2

import app.request.RequestBuilder
import app.request.toObservableResponse
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiChildListInfo
import me.charity.core.base.mvp.BasePagingBean
import mvp.BasePresenter
import widget.contract.WidgetChildListContract
import javax.inject.Inject

/** A category's widgets, a page at a time, from open/widget/component/list. */
class WidgetListPresenter @Inject constructor() : BasePresenter<WidgetChildListContract.ChildListView>(),
    WidgetChildListContract.ChildListPresenter {

    override fun requestListData(categoryId: String?, page: String?, limit: String?) {
        // Page and limit go as strings exactly as given; a result arriving after the view detaches
        // is dropped, since both handlers go through view?.
        RequestBuilder.get("open/widget/component/list")
            .add("categoryId", categoryId)
            .add("page", page)
            .add("limit", limit)
            .toObservableResponse<BasePagingBean<WiChildListInfo>>()
            .subscribe({ view?.showChildList(it) }, { view?.showError(it) })
    }
}
