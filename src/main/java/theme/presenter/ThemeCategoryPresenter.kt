/*
 * Fetches theme categories from the open/widget/theme/category/ endpoint as WiItemTabInfo items
 * and delivers them to the view on the main thread, tied to the view's lifecycle; failures go to
 * showError.
 */
package theme.presenter

import app.request.RequestBuilder
import com.rxjava.rxlife.RxLife
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiItemTabInfo
import javax.inject.Inject
import mvp.BasePresenter
import theme.contract.ThemeCategoryContract

/**
 * 主题背景类别
 */
class ThemeCategoryPresenter @Inject constructor() : BasePresenter<ThemeCategoryContract.View>(), ThemeCategoryContract.Presenter {
    override fun loadCategories() {
        RequestBuilder.create("open/widget/theme/category/")
            .toList(WiItemTabInfo::class.java)
            .to(RxLife.toMain(view.bindLifecycleOwner()))
            .subscribe({ dataList ->
                if (dataList.isNotEmpty()) {
                    // An empty result is dropped, so the view gets neither categories nor an
                    // error.
                    view.showCategories(dataList)
                }
            }, { throwable ->
                view.showError(throwable)
            })
    }
}
