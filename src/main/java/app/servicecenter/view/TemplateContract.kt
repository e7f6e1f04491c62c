/*
 * Template view/presenter pair: loadTemplates takes a nullable style id, and the view receives a
 * read-only, non-null SenceCategroyBean list.
 */
package app.servicecenter.view

import com.elvivan.implement_module_servicecenter.bean.SenceCategroyBean
import mvp.BaseView
import mvp.IPresenter as BasePresenter

class TemplateContract {
    interface TemplateView : BaseView {
        fun showTemplates(senceCategroys: List<SenceCategroyBean>)
    }

    interface TemplatePresenter :
        BasePresenter<TemplateView> {
        fun loadTemplates(styleId: String?)
    }
}
