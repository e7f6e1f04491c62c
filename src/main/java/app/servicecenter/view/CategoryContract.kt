/*
 * Category view/presenter pair: loadCategories takes a nullable id, and the view receives a
 * mutable SenceCategroyBean list plus an optional title.
 */
package app.servicecenter.view

import com.elvivan.implement_module_servicecenter.bean.SenceCategroyBean
import mvp.BaseView
import mvp.IPresenter as BasePresenter

class CategoryContract {
    interface CategoryView : BaseView {
        fun showCategories(senceCategroys: MutableList<SenceCategroyBean>, title: String?)
    }

    interface CategoryPresenter :
        BasePresenter<CategoryView> {
        fun loadCategories(cid: String?)
    }
}
