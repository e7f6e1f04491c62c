/*
 * Loads a scene's categories for the template view from the same endpoint CategoryPresenter uses,
 * and reports a fixed user-facing message on failure.
 */
package presenter

import app.request.RequestBuilder
import app.request.asResponse
import app.servicecenter.view.TemplateContract
import com.elvivan.implement_module_servicecenter.bean.SenceCategroyBean
import com.rxjava.rxlife.life
import javax.inject.Inject
import mvp.BasePresenter

/**
 * 场景页的分类（一级分类带二级分类 children）
 */
class SenceTabPresenter @Inject constructor() : BasePresenter<TemplateContract.TemplateView>(),
    TemplateContract.TemplatePresenter {

    fun loadCategories(senceId: String?) {
        RequestBuilder.get("/open/common/scene/category/list")
            .add("sceneId", senceId)
            .asResponse<List<SenceCategroyBean>>()
            .life(view.bindLifecycleOwner())
            .subscribe({ view?.showTemplates(it) }, { view?.showFailed("加载失败，请稍后再试") })
    }

    /**
     * The contract's loadTemplates passes its styleId straight through as the scene id.
     */
    override fun loadTemplates(styleId: String?) = loadCategories(styleId)
}
