/*
 * Fetches an author's themes in one request and hands the list to the view on the main thread, or
 * an error message if the request fails.
 */
package presenter

import app.request.RequestBuilder
import app.request.errorMessage
import app.request.toObservableResponse
import com.rxjava.rxlife.RxLife
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiChildThemeInfo
import contract.blogger.WidgetCallback
import javax.inject.Inject
import me.charity.core.base.mvp.BasePagingBean
import mvp.BasePresenter

/**
 * 作者主页：作者的全部主题（与分类列表同一接口，按作者筛选）
 */
class ThemeBloggerPresenter @Inject constructor() : BasePresenter<WidgetCallback>() {
    fun loadBloggerThemes(authorId: String?, categoryId: String?) {
        // Only the first page is requested, capped at 100 themes and ordered by the sort field in
        // descending order. A null author id is sent as an empty string, and a null list reaches
        // the view as an empty one.
        RequestBuilder.get("open/widget/theme/list")
            .add("authorId", authorId ?: "")
            .add("page", 1)
            .add("limit", 100)
            .add("orderField", "sort")
            .add("order", "desc")
            .toObservableResponse<BasePagingBean<WiChildThemeInfo>>()
            .to(RxLife.toMain(view.bindLifecycleOwner()))
            .subscribe({ bean ->
                view.onThemesLoaded(bean.list ?: emptyList())
            }, { throwable ->
                view.onLoadError(throwable.errorMessage())
            })
    }
}
