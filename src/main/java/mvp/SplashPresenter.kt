package mvp

import contract.SplashContract

/** Presenter side of SplashContract, as BaseSplashBindingActivity calls it. */
interface SplashPresenter : IPresenter<SplashContract.View> {
    fun login()

    fun loadUserInfo()

    fun loadAppConfig()

    fun loadAdConfig()

    fun loadShortcuts()

    fun checkAppInit()

    fun loadGuidePages()

    fun loadRouteList()

    fun reportSplashEcpm(ecpm: String?)
}
