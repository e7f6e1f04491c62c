/*
 * MVP contract for the theme category tabs: the presenter exposes loadCategories, and the view
 * shows a list of WiItemTabInfo or an error.
 */
package theme.contract

import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiItemTabInfo
import mvp.BaseView
import mvp.IPresenter

/**
 * 主题分类（主题页的标签）
 */
interface ThemeCategoryContract {
    interface View : BaseView {
        fun showCategories(categories: List<WiItemTabInfo>)

        fun showError(throwable: Throwable)
    }

    interface Presenter : IPresenter<View> {
        fun loadCategories()
    }
}
