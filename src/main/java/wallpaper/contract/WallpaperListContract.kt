package wallpaper.contract

import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import me.charity.core.base.mvp.BasePagingBean
import mvp.BaseView

/**
 * 一个分类下的壁纸、皮肤或充电动画（分页）
 */
interface WallpaperListContract {
    interface WidgetCallback : BaseView {
        /** A page of items; null when it did not load. */
        fun onPageLoaded(page: BasePagingBean<WiChildItemInfo>?)

        fun onLoadError(throwable: Throwable)

        /** Called after a page came back empty. */
        fun checkEmptyState()

        fun onItemShown(position: Int)

        fun getPageSize(): Int
    }
}
