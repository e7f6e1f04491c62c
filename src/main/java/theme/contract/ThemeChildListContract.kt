/*
 * MVP contract for one category's paged theme list. requestListData takes the category id, page
 * and limit as strings, and the view gets a page of WiChildThemeInfo, a null page or an error.
 */
package theme.contract

import com.talnovex.androidacts.implement_module_widget.theme.entity.WiChildThemeInfo
import me.charity.core.base.mvp.BasePagingBean
import mvp.BaseView
import mvp.IPresenter

/**
 * 一个分类下的主题列表（分页）
 */
interface ThemeChildListContract {
    interface View : BaseView {
        /** A null page means the page did not load. */
        fun showChildList(page: BasePagingBean<WiChildThemeInfo>?)

        fun showError(throwable: Throwable)
    }

    interface Presenter : IPresenter<View> {
        fun requestListData(categoryId: String?, page: String?, limit: String?)
    }
}
