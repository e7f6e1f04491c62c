/*
 * Fetches a scene's category list for the category view and hands it back together with the scene
 * id that was asked for; the contract's loadCategories only routes into the same request.
 */
package presenter

import app.request.RequestBuilder
import app.request.asResponse
import app.servicecenter.view.CategoryContract
import com.elvivan.implement_module_servicecenter.bean.SenceCategroyBean
import com.rxjava.rxlife.life
import javax.inject.Inject
import mvp.BasePresenter

/**
 * 场景的分类标签或合集列表；回调带上所查的场景 id，页面据此区分两种请求
 */
class CategoryPresenter @Inject constructor() : BasePresenter<CategoryContract.CategoryView>(),
    CategoryContract.CategoryPresenter {

    /**
     * A failed request is also reported, as an empty list with the same id, so the view handles
     * both outcomes in one callback.
     */
    fun requestSenceTabs(senceId: String?) {
        RequestBuilder.get("/open/common/scene/category/list")
            .add("sceneId", senceId)
            .asResponse<MutableList<SenceCategroyBean>>()
            .life(view.bindLifecycleOwner())
            .subscribe({ view?.showCategories(it, senceId) }, { view?.showCategories(mutableListOf(), senceId) })
    }

    override fun loadCategories(cid: String?) = requestSenceTabs(cid)
}
