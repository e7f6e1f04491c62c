/*
 * Pairs a view that shows a page of WiChildListInfo or an error with a presenter that requests
 * pages by category.
 */
package widget.contract

import com.talnovex.androidacts.implement_module_widget.widget.entity.WiChildListInfo
import me.charity.core.base.mvp.BasePagingBean
import mvp.BaseView
import mvp.IPresenter as ListCallback

class WidgetChildListContract {
    interface ChildListView : BaseView {
        fun showChildList(page: BasePagingBean<WiChildListInfo>)
        fun showError(error: Throwable)
    }

    interface ChildListPresenter : ListCallback<ChildListView> {
        /**
         * Page size defaults to "10" when callers omit limit.
         */
        fun requestListData(categoryId: String?, page: String?, limit: String? = "10")
    }
}
