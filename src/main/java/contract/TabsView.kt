/*
 * Category screens receive either the loaded tab list, which is non-null and mutable, or the
 * throwable that stopped loading.
 */
package contract

import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiItemTabInfo
import mvp.BaseView

/**
 * 壁纸（皮肤、充电动画）分类标签
 */
interface TabsView {
    interface WidgetCallback : BaseView {
        fun onTabsLoaded(itemTabList: MutableList<WiItemTabInfo>)

        fun onError(throwable: Throwable)
    }
}
