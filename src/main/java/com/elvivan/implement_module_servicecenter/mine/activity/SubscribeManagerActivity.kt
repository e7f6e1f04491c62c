/*
 * Shows the subscription-management web page in the binding's web view, with a progress bar that
 * tracks loading. The page URL is built from app and user info. Named handlers registered on the
 * web view let the page go back, send the user to login, open help, or route to the purchase page.
 * Back presses walk the web history first and close the activity only when no history is left.
 */
package com.elvivan.implement_module_servicecenter.mine.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.os.bundleOf
import app.info.AppInfo
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.implement_module_servicecenter.databinding.ActivitySubscribeManagerBinding
import app.media.SwitchConfigManager
import router.navigate
import router.navigate as navigateTo
import router.navigate as routeTo
import registry.getServiceCenter
import app.login.cache.UserInfoManager

@AndroidEntryPoint
@Route(path = "/servicecenter/mine/SubscribeManagerActivity")
class SubscribeManagerActivity : Hilt_SubscribeManagerActivity<ActivitySubscribeManagerBinding>() {

    /**
     * Inverts the base class default, so the base title bar is created only when the parent would
     * not create one.
     */
    override fun isCreateBaseTitleBar(): Boolean {
        return !super.isCreateBaseTitleBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same capture rule as the settings screen: the window is secure only when recording is
        // off and protection isn't switched off.
        if (!SwitchConfigManager.isScreenRecordOn()) {
            if (!SwitchConfigManager.isProtectScreenOff()) {
                //禁止用户截屏
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
        // Sets light status-bar text before the page is built.
        ImmersionBar.with(this, false)
            .statusBarDarkFont(false)
            .init()
        showPage()
    }

    fun showPage() {
        // Values are read from AppInfo and UserInfoManager each time this runs, so the page gets
        // the current token, avatar and channel.
        val url = "https://h5.example/#/subscription?" +
                "tenantCode=${AppInfo.tenantCode()}" +
                "&productId=${AppInfo.productId()}" +
                "&applicationId=${AppInfo.applicationId()}" +
                "&os=android" +
                "&country=${AppInfo.country()}" +
                "&token=${AppInfo.token()}" +
                "&avatar=${UserInfoManager.avatar()}" +
                "&channel=${AppInfo.channel()}"
        LogUtils.i(url)
        val H5 = mBinding.webView
        H5.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                mBinding.run {
                    // Below 100 the bar is shown at that value; at 100 it is pinned full and
                    // hidden. For example, 45 shows 45 and 100 hides the bar.
                    if (newProgress < 100) {
                        progressBar.visibility = View.VISIBLE
                        progressBar.progress = newProgress
                    } else {
                        progressBar.progress = 100
                        progressBar.visibility = View.GONE
                    }
                }
            }
        }
        // DOM storage is enabled before loadUrl so the first load can already use it.
        H5.settings.domStorageEnabled = true
        H5.loadUrl(url)
        // 返回上一层
        H5.registerHandler("handleGoBack") { data, function ->
            // 返回上一层的逻辑
            onBackPressed()
        }

        // 前往登录页
        H5.registerHandler("handleTokenError") { data, function ->
            // 前往登录页的逻辑
            navigate("/login/entrance/LoginActivity", finishCurrent = true)
        }

        // 前往帮助与反馈页
        H5.registerHandler("handleCustomerService") { data, function ->
            // 前往帮助与反馈页的逻辑
            H5.navigateTo("/servicecenter/mine/HelpAndServiceActivity")
        }

        // 前往购买会员页
        H5.registerHandler("handleGoSubscription") { data, function ->
            // 前往购买会员页的逻辑
            val channelId = getServiceCenter(H5)!!.getChannelId()
            // The route path is the channel id from the service center, and the !! throws if
            // getServiceCenter returns null. orderFrom marks the purchase as coming from this
            // screen.
            H5.routeTo(channelId, bundleOf(
                "orderFrom" to "subscribe_manager",
            ))
        }
    }

    override fun onBackPressed() {
        // Because web history is popped first, the page's handleGoBack also steps back within the
        // page before the activity closes.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            finish()
        }
    }

}
