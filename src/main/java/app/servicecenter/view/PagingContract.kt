/*
 * Paging view/presenter pair: loadReloadingData takes a nullable scene id and a page size. The
 * view receives a possibly null BasePagingBean of ReloadingMultitypeBean.
 */
package app.servicecenter.view

import com.elvivan.implement_module_servicecenter.bean.ReloadingMultitypeBean
import mvp.BaseView
import mvp.IPresenter as BasePresenter
import me.charity.core.base.mvp.BasePagingBean

class PagingContract {
    interface PagingView : BaseView {
        fun showReloadingData(data: BasePagingBean<ReloadingMultitypeBean>?)
    }

    interface PagingPresenter :
        BasePresenter<PagingView> {
        fun loadReloadingData(sceneId: String?, pageSize: Int)
    }
}
