package contract

import android.content.pm.ShortcutInfo
import com.elvivan.lib_common_new.bean.ReloadingBean
import mvp.BaseView
import mvp.IPresenter

/**
 * Contract of the launch presenter (app.launch2.LaunchPresenter) and the splash screen
 * (BaseSplashMvpActivity and its subclass).
 */
interface ListCallback {

    interface View : BaseView {
        /** The launch chain starts. */
        fun showLoading()

        /** The device has no signed-in user and the tourist login failed or is not possible. */
        fun showLogin()

        /** Answer of the risk check: whether this device may use the trial. */
        fun showRiskTrial(allowed: Boolean)

        /** The launch chain is done: user info, app config and ad config are stored. */
        fun goHome()

        /** Scene 1029 materials as launcher shortcuts, null on failure. */
        fun showShortcuts(shortcuts: List<ShortcutInfo>?)

        /** Scene 1003 materials, null on failure. */
        fun showBanners(banners: List<ReloadingBean>?)

        /** Scene 1028 materials, null on failure. */
        fun showScenes(scenes: List<ReloadingBean>?)

        fun onLoginSuccess()

        fun onShortcutList(shortcutInfos: List<ShortcutInfo>?)

        fun onConfigSwitch(enabled: Boolean)

        fun onGuidePageList(guidePageList: List<ReloadingBean>?)

        fun onRouteList(routeList: List<ReloadingBean>?)

        fun initPush()

        fun onEmptyCallback()
    }

    interface Presenter : IPresenter<View> {
        fun checkRiskTrial()

        /** device → install report → tourist login → user info → app config → ad config → goHome */
        fun checkDeviceAndLogin()

        fun reportActiveLog()

        fun reportEcpm(ecpm: String?)

        fun loadUiConfig()

        fun loadRecommendMaterials()

        fun loadBanners()

        fun loadScenes()

        fun fetchVideoFormats()
    }
}
