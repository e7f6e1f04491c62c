/*
 * Same shape as the paging contract, except that the scene id is a non-null Long and a nullable
 * category id is added. The view's showPage accepts a null page.
 */
package app.servicecenter.view

import com.elvivan.implement_module_servicecenter.bean.ReloadingMultitypeBean
import mvp.BaseView
import mvp.IPresenter as BasePresenter
import me.charity.core.base.mvp.BasePagingBean

class ReloadingContract {
    interface ReloadingView : BaseView {
        fun showPage(page: BasePagingBean<ReloadingMultitypeBean>?)
    }

    interface ReloadingPresenter :
        BasePresenter<ReloadingView> {

        fun requestReloadingPage(sceneId: Long, pageSize: Int, categoryId: String?)
    }
}
