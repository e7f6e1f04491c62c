/*
 * Requests one page of child themes for a category, sorted by the sort field in descending order,
 * and delivers it to the view on the main thread. When the ad config exists and has ads switched
 * on, it waits for AdLoader's callback. Unless that callback reports ignored, an ad placeholder is
 * inserted after every minIndex themes and the page is rebuilt. With ads off or no config, the
 * server page is shown unchanged.
 */
package theme.presenter

import ad.floating.AdLoader
import app.core.AppConfig
import app.request.RequestBuilder
import com.rxjava.rxlife.RxLife
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiChildThemeInfo
import javax.inject.Inject
import me.charity.core.base.mvp.BasePagingBean
import mvp.BasePresenter
import theme.contract.ThemeChildListContract

class ThemeChildListPresenter @Inject constructor() : BasePresenter<ThemeChildListContract.View>(), ThemeChildListContract.Presenter {
    override fun requestListData(categoryId: String?, page: String?, limit: String?) {
        RequestBuilder.create("open/widget/theme/list")
            .param("categoryId", categoryId)
            .param("page", page)
            .param("limit", limit)
            .param("orderField", "sort")
            .param("order", "desc")
            .toPagingBean(WiChildThemeInfo::class.java)
            .to(RxLife.toMain(view.bindLifecycleOwner()))
            .subscribe({ pagingBean ->
                val bizAdInfo = AppConfig.getBizAdInfo()
                // Gap between ad placeholders; falls back to 6 when there is no ad config or no gap.
                val minIndex = bizAdInfo?.informationADIndex?.takeIf { it != 0 } ?: 6
                if (bizAdInfo != null && bizAdInfo.isOpenAd) {
                    AdLoader.loadAd(view, object : AdLoader.Callback{
                        override fun onResult(ignored: Boolean) {
                            // When AdLoader reports ignored, the server page goes out as is, with
                            // no placeholders.
                            if (ignored) {
                                view.showChildList(pagingBean)
                            } else{
                                if (!pagingBean.list.isNullOrEmpty()) {
                                    // 每隔 minIndex 条数据插入一个广告占位
                                    val result: MutableList<WiChildThemeInfo> = ArrayList()
                                    var currentIndex = 0
                                    pagingBean.list!!.forEach {
                                        // A placeholder goes before items at indices minIndex,
                                        // 2·minIndex and so on, never first or last; with minIndex
                                        // 6 and 13 items, placeholders precede items 6 and 12,
                                        // giving 15 entries.
                                        if (currentIndex != 0 && currentIndex % minIndex == 0) {
                                            result.add(createPlaceholder())
                                        }
                                        result.add(it)
                                        currentIndex++
                                    }
                                    // The paging flags are copied from the response, so total
                                    // still counts only real themes while list also holds the
                                    // placeholders.
                                    val newPage = BasePagingBean<WiChildThemeInfo>()
                                    newPage.list = result
                                    newPage.hasnextpage = pagingBean.hasnextpage
                                    newPage.nothing = pagingBean.nothing
                                    newPage.total = pagingBean.total
                                    newPage.hasprepage = pagingBean.hasprepage
                                    view.showChildList(newPage)
                                } else {
                                    // An empty or null list is sent as a null page rather than the
                                    // original bean.
                                    view.showChildList(null)
                                }
                            }
                        }
                    })
                } else {
                    // 没有打开广告开关，直接返回原始列表数据
                    view.showChildList(pagingBean)
                }
            }, { throwable ->
                view.showError(throwable)
            })
    }

    /**
     * Builds the ad placeholder item, marked only by type 2.
     */
    fun createPlaceholder(): WiChildThemeInfo {
        return WiChildThemeInfo().apply {
            type = 2
        }
    }
}
