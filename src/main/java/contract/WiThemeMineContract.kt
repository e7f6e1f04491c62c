package contract

import com.talnovex.androidacts.implement_module_widget.theme.entity.WiChildThemeInfo
import me.charity.core.base.mvp.BasePagingBean
import mvp.BaseView

/**
 * 我的主题：分页列表、删除
 */
interface WiThemeMineContract {
    interface WidgetCallback : BaseView {
        /** A page of the user's themes; null when it did not load. */
        fun showThemes(it: BasePagingBean<WiChildThemeInfo>?)

        /** A later page came back empty. */
        fun onDataEmpty()

        /** Which list this is (5: my themes). */
        fun getPageType(): Int

        fun onMessage(s: String?)

        fun onDeleteSuccess()

        fun onItemDelete(itemId: Int)
    }
}
