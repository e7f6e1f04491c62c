/*
 * Pages through the themes the user has set, and deletes them. Every delete variant goes through
 * one private subscriber that reports either success or the error message. The page type is read
 * from the view at request time. An empty first page is replaced with a single placeholder item,
 * so the list always has a row to show.
 */
package presenter

import app.request.RequestBuilder
import app.request.errorMessage
import app.request.toObservableResponse
import com.rxjava.rxlife.RxLife
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiChildThemeInfo
import contract.WiThemeMineContract
import javax.inject.Inject
import me.charity.core.base.mvp.BasePagingBean
import mvp.BasePresenter

/**
 * 我的主题：分页加载用户设置过的主题，按条或全部删除；没有主题时列表只有一个空状态条目
 */
class ThemeMinePresenter @Inject constructor() : BasePresenter<WiThemeMineContract.WidgetCallback>() {

    fun loadPage(page: Int, limit: Int) {
        RequestBuilder.get("open/widget/theme/user/list")
            .add("page", page)
            .add("limit", limit)
            .add("type", view.getPageType())
            .toObservableResponse<BasePagingBean<WiChildThemeInfo>>()
            .to(RxLife.toMain(view.bindLifecycleOwner()))
            .subscribe({ bean ->
                if (bean.list.isNullOrEmpty()) {
                    // Only the first page gets the placeholder. An empty later page means the end
                    // was reached: the view is told, and then it still receives the bean.
                    if (page == 1) {
                        bean.list = mutableListOf(createEmptyItem())
                    } else {
                        view.onDataEmpty()
                    }
                }
                view.showThemes(bean)
            }, { throwable ->
                view.onMessage(throwable.errorMessage())
                // After the message, null tells the view that the page failed.
                view.showThemes(null)
            })
    }

    fun deleteAll() {
        delete(RequestBuilder.post("open/widget/theme/user/deleteAll"))
    }

    fun deleteByIds(ids: List<String?>) {
        // Null ids are dropped before joining: listOf("3", null, "7") is sent as "3,7".
        delete(RequestBuilder.post("open/widget/theme/user/delete").add("ids", ids.filterNotNull().joinToString(",")))
    }

    fun deleteTheme(itemId: Int) {
        // Same endpoint as deleteByIds, with a single id.
        delete(RequestBuilder.post("open/widget/theme/user/delete").add("ids", itemId.toString()))
    }

    private fun delete(request: app.request.FormRequest) {
        request.asResponse(Boolean::class.java)
            .to(RxLife.toMain(view.bindLifecycleOwner()))
            .subscribe({ view.onDeleteSuccess() }, { throwable -> view.onMessage(throwable.errorMessage()) })
    }

    /** The single item an empty list shows: type 3, with a button to the theme tab. */
    fun createEmptyItem(): WiChildThemeInfo = WiChildThemeInfo().apply {
        // Type 3 is what sets this placeholder apart from real theme items.
        type = 3
        emptyContent = "还没有使用过主题哦"
        emptyBtnDesc = "去挑选主题"
    }
}
