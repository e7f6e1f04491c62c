/*
 * Pages through the materials of one category within a scene and gives each page to the view, or
 * null on failure.
 */
package presenter

import app.request.RequestBuilder
import app.request.asResponse
import app.servicecenter.view.ReloadingContract
import com.elvivan.implement_module_servicecenter.bean.ReloadingMultitypeBean
import com.rxjava.rxlife.life
import javax.inject.Inject
import me.charity.core.base.mvp.BasePagingBean
import mvp.BasePresenter

/**
 * 场景下一个分类的分页素材
 */
class ReloadingPresenter @Inject constructor() : BasePresenter<ReloadingContract.ReloadingView>(),
    ReloadingContract.ReloadingPresenter {

    /**
     * page is sent as given; limit comes from SpecialPagingPresenter.PAGE_SIZE, so both paged
     * material lists request the same size, 20.
     */
    override fun requestReloadingPage(sceneId: Long, page: Int, categoryId: String?) {
        RequestBuilder.get("/open/common/scene/category/material/list")
            .add("sceneId", sceneId)
            .add("categoryId", categoryId)
            .add("page", page)
            .add("limit", SpecialPagingPresenter.PAGE_SIZE)
            .asResponse<BasePagingBean<ReloadingMultitypeBean>>()
            .life(view.bindLifecycleOwner())
            .subscribe({ view?.showPage(it) }, { view?.showPage(null) })
    }
}
