package com.elvivan.implement_module_servicecenter.entrance.activity

import android.content.pm.ShortcutInfo
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.constants.RouteConstants
import app.core.AppSettings
import app.inject.Injection
import app.launch2.LaunchPresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.elvivan.implement_module_servicecenter.databinding.ActivitySplashBinding
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.basepage.activity.BaseSplashMvpActivity
import contract.ListCallback
import router.navigate

/**
 * The launcher: consent, then the launch chain of LaunchPresenter (app.launch2), then the base's
 * shortcut, config, guide and route steps, the splash ad and the main page. The presenter's answers
 * are joined to the base's steps here.
 */
@Route(path = RouteConstants.splashActivity)
class SplashActivity : BaseSplashMvpActivity<ActivitySplashBinding, ListCallback.View, LaunchPresenter>() {

    /** onLoginSuccess (a login on the login page) walks the steps after login itself. */
    private var loginHandled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        Injection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getSplashPlaceholder(): ViewGroup = mBinding.splashPlaceholder

    override fun getSplashAdContainer(): ViewGroup = mBinding.splashContainer

    /** The splash art stays while the chain runs. */
    override fun showLoading() {}

    /** After consent (and on later starts): push registration, then the launch chain. */
    override fun showRiskTrial(allowed: Boolean) {
        initPush()
        mvpPresenter.checkDeviceAndLogin()
    }

    /** The chain has stored the user info and configs; the rest of the after-login step follows. */
    override fun goHome() {
        if (loginHandled) return
        loginHandled = true
        mvpPresenter.reportActiveLog()
        requestSplashPermissions()
    }

    /** No usable user: the login page, whose success ("EventLogin_1") reaches onLoginSuccess. */
    override fun showLogin() {
        navigate("/login/entrance/LoginActivity", bundleOf("type" to 1))
    }

    override fun onLoginSuccess() {
        loginHandled = true
        super.onLoginSuccess()
    }

    override fun showShortcuts(shortcuts: List<ShortcutInfo>?) = onShortcutList(shortcuts)

    /** Scene 1003 having materials is the config switch. */
    override fun showBanners(banners: List<ReloadingBean>?) = onConfigSwitch(!banners.isNullOrEmpty())

    /** Scene 1028: the guide pages on the first start, else the route after the splash. */
    override fun showScenes(scenes: List<ReloadingBean>?) =
        if (AppSettings.showGuidePage) onGuidePageList(scenes) else onRouteList(scenes)
}
