/*
 * Defines the widget header contract. The presenter loads head info and image tabs for a category
 * and can clear the tabs, while the view shows head data, tabs or an error.
 */
package widget.contract

import app.provider2.AppProvider
import com.talnovex.androidacts.implement_module_widget.widget.entity.SlidingTabImgInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiHeadInfo
import mvp.BaseView
import mvp.IPresenter as ListCallback

class WidgetHeadContract {
    interface HeadView : BaseView {
        fun showHeadInfo(titles: WiHeadInfo?)
        fun showTabs(tabs: MutableList<SlidingTabImgInfo>?)
        fun showError(error: Throwable)
    }

    interface HeadPresenter : ListCallback<HeadView> {
        fun loadHead()
        fun loadTabs(category: String?, listener: AppProvider.Listener?)

        fun clearTabs()
    }
}
