package contract

import com.elvivan.lib_common_new.bean.AppVersionBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import mvp.BaseView

/** The scene MVP contract: the home and template materials, and the app upgrade check. */
interface SceneContract {
    interface View : BaseView {
        fun showUpgrade(bean: AppVersionBean)
        fun showHomeMaterials(bean: ReloadingBean)
        fun showTemplateMaterials(bean: ReloadingBean)
    }

    interface Presenter {
        fun loadHomeMaterials()
        fun checkAppUpgrade()
        fun loadTemplateMaterials()
        fun onDetach()
    }
}
