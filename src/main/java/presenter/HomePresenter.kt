/*
 * Loads the category tabs of the widget pages. The caller's page type is mapped to the backend's
 * numeric type, and the list arrives on the main thread while the view's lifecycle owner lives.
 * Failures go to the view's onError.
 */
package presenter

import app.request.RequestBuilder
import com.rxjava.rxlife.RxLife
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiItemTabInfo
import contract.TabsView
import javax.inject.Inject
import mvp.BasePresenter

/**
 * 分类标签：壁纸页（fromWallPaper）、皮肤（fromSkin）、充电动画（fromCharge）各自的分类
 */
class HomePresenter @Inject constructor() : BasePresenter<TabsView.WidgetCallback>() {
    fun initData(type: String?) {
        RequestBuilder.get("open/widget/wallpaper/category")
            .add("type", categoryType(type))
            .toList(WiItemTabInfo::class.java)
            .to(RxLife.toMain(view.bindLifecycleOwner()))
            .subscribe({ list ->
                view.onTabsLoaded(list.toMutableList())
            }, { throwable ->
                view.onError(throwable)
            })
    }

    /**
     * Example: "fromCharge" gives 3, while null or "fromWallPaper" both fall through to 1.
     */
    companion object {
        /** The backend's category type: 1 wallpapers (also for an unknown type), 2 skins, 3 charging animations. */
        fun categoryType(type: String?): Int = when (type) {
            "fromSkin" -> 2
            "fromCharge" -> 3
            else -> 1
        }
    }
}
