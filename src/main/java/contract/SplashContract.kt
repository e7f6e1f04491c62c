/*
 * Lists the callbacks a splash presenter sends its view: login outcome, shortcuts, app init state,
 * guide pages and routes.
 */
package contract

import android.content.pm.ShortcutInfo
import com.elvivan.lib_common_new.bean.ReloadingBean
import mvp.BaseView

/** Contract of BaseSplashBindingActivity and its presenter (mvp.SplashPresenter). */
interface SplashContract {

    interface View : BaseView {
        fun onLoginSuccess()

        fun onNeedLogin()

        /**
         * The lists arrive mutable and nullable, so the view must handle null.
         */
        fun onShortcuts(list: MutableList<ShortcutInfo>?)

        fun onAppInit(isInit: Boolean)

        fun onGuidePages(guidePageList: MutableList<ReloadingBean>?)

        fun onRouteList(pageList: MutableList<ReloadingBean>?)
    }
}
