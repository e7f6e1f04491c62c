/*
 * Fetches one page of a collection's materials and passes the paging bean to the view, or null on
 * failure; its PAGE_SIZE is also the limit ReloadingPresenter sends.
 */
package presenter

import app.request.RequestBuilder
import app.request.asResponse
import app.servicecenter.view.PagingContract
import com.elvivan.implement_module_servicecenter.bean.ReloadingMultitypeBean
import com.rxjava.rxlife.life
import javax.inject.Inject
import me.charity.core.base.mvp.BasePagingBean
import mvp.BasePresenter

/**
 * 合集详情的分页素材（其中 dataType -2 为信息流广告位）
 */
class SpecialPagingPresenter @Inject constructor() : BasePresenter<PagingContract.PagingView>() {

    fun loadPage(specialId: String?, page: Int) {
        RequestBuilder.get("/open/common/scene/special/material/list")
            .add("specialId", specialId)
            .add("page", page)
            .add("limit", PAGE_SIZE)
            .asResponse<BasePagingBean<ReloadingMultitypeBean>>()
            .life(view.bindLifecycleOwner())
            .subscribe({ view?.showReloadingData(it) }, { view?.showReloadingData(null) })
    }

    companion object {
        /**
         * Changing this value changes the limit of both this request and ReloadingPresenter's
         * request.
         */
        const val PAGE_SIZE = 20
    }
}
