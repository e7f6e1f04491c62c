/*
 * Fetches pages of the wallpaper, skin and charge-animation lists and reports them to the view,
 * and posts track records. Both requests go through RxLife.toMain with the view's lifecycle owner,
 * so results arrive on the main thread and are disposed with that owner.
 */
package app.factory

import app.request.RequestBuilder
import app.request.toObservableResponse
import com.rxjava.rxlife.RxLife
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import javax.inject.Inject
import me.charity.core.base.mvp.BasePagingBean
import mvp.BasePresenter
import wallpaper.contract.WallpaperListContract

/**
 * 壁纸、皮肤、充电动画的分类列表：分页加载，记录展示
 */
class WiPresenter @Inject constructor() : BasePresenter<WallpaperListContract.WidgetCallback>() {
    fun requestListData(categoryId: String?, page: Int, limit: Int) {
        RequestBuilder.get("open/widget/wallpaper/list")
            .add("categoryId", categoryId ?: "")
            .add("page", page)
            .add("limit", limit)
            .toObservableResponse<BasePagingBean<WiChildItemInfo>>()
            .to(RxLife.toMain(view.bindLifecycleOwner()))
            .subscribe({ bean ->
                view.onPageLoaded(bean)
                // onPageLoaded always gets the page first, even when empty; an empty or null list
                // then also triggers checkEmptyState.
                if (bean.list.isNullOrEmpty()) view.checkEmptyState()
            }, { throwable ->
                view.onPageLoaded(null)
                // On failure the view first gets a null page, then the throwable.
                view.onLoadError(throwable)
            })
    }

    /**
     * Fire and forget: success and error are both ignored, and null type or id are sent as empty
     * strings.
     */
    fun track(type: String?, id: String?, position: String) {
        RequestBuilder.post("open/widget/wallpaper/track")
            .add("type", type ?: "")
            .add("categoryId", id ?: "")
            .add("position", position)
            .asResponse(Boolean::class.java)
            .to(RxLife.toMain(view.bindLifecycleOwner()))
            .subscribe({ }, { })
    }
}
