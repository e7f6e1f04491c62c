/*
 * Shows a read-only diagnostic text of app, user, network, push and ad-slot settings. Tapping the
 * text copies it to the clipboard, and the title bar's right button lets the user change the API
 * domain. onCreate gathers every value once and builds one string into mBinding.debugInfo, so the
 * text does not refresh until the activity is recreated. A new domain passes from the input dialog
 * to saveDomainAndRestart, which stores it in SwitchConfigManager and then relaunches the app.
 */
package com.elvivan.implement_module_servicecenter.mine.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.hjq.bar.TitleBar
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.databinding.ActivityDebugInfoBinding

import app.media.SwitchConfigManager
import dialog.InputDialog as WidgetCallback
import ext.getResColor
import ext.getResString
import network.ApiConfig
import network.HttpConfig
import toast.Toast2
import app.login.cache.UserInfoManager

import me.charity.core.base.activity.BaseBindingActivity

@Route(path = "/servicecenter/mine/DebugInfoActivity")
class DebugInfoActivity : BaseBindingActivity<ActivityDebugInfoBinding>() {
    companion object {
        @JvmStatic
        fun saveDomainAndRestart(thisDomain: String?) {
            SwitchConfigManager.setDomain(thisDomain ?: "")
            Handler(Looper.getMainLooper()).postDelayed({
                restartApp()
            }, 500)
        }

        @JvmStatic
        fun restartApp() {
            // Passing true asks AppUtils to kill the current process as well, so any in-memory
            // state is lost on relaunch.
            AppUtils.relaunchApp(true)
        }
    }

    // Opens an input dialog for editing the API domain
    override fun onRightClick(titleBar: TitleBar?) {
        // The dialog is prefilled with the current ApiConfig.domain. Its callback hands the text
        // straight to saveDomainAndRestart, so every callback triggers a restart, even one with an
        // unchanged domain.
        WidgetCallback.Builder(this)
            .setCancelable(true)
            .setAutoDismiss(true)
            .setInput(
                "域名",
                "",
                ApiConfig.domain,
                "域名"
            ) { s ->
                saveDomainAndRestart(s)
            }.show()
    }

    /**
     * The handler never checks v, so a click on any view registered with this listener copies the
     * whole debug text.
     */
    override fun onClick(v: View) {
        ClipboardUtils.copyText(mBinding.debugInfo.text)
        Toast2.show("已复制到剪切板")
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBaseTitleName("调试信息")
        // baseTitleBar may be null, and then the right title and its color are skipped without
        // error.
        baseTitleBar?.apply {
            setRightTitle("修改域名")
            setRightTitleColor(getResColor(R.color.c_333333))
        }

        val appName = getResString(com.elvivan.module.res.R.string.build_app_name)
        val packageName = AppUtils.getAppPackageName()
        val versionName = AppUtils.getAppVersionName()
        val installChannel = HttpConfig.getChannel()
        val userId = UserInfoManager.userId()
        val token = HttpConfig.getToken()
        val userPhone = UserInfoManager.userPhone()
        val isBindGuest = SwitchConfigManager.guestBindMode()
        val deviceId = HttpConfig.getDeviceId()
        val registrationID = JPushInterface.getRegistrationID(this)
        val userAgent = HttpConfig.getUserAgent()
        val apiDomain = ApiConfig.domain
        val jpushAppKey = MetaDataUtils.getMetaDataInApp("JPUSH_APPKEY")

        // The six ad-slot ids are read here for display and read again below for the cloud flags.
        // For example, if splashConfig() returns "102764814", openScreenIdCloud is false; any
        // other value, including an empty string, gives true.
        val openScreenId = SwitchConfigManager.splashConfig()
        val insertScreenId = SwitchConfigManager.fullScreenConfig()
        val infoStreamId = SwitchConfigManager.infoFlowConfig()
        val portraitInfoStreamId = SwitchConfigManager.portraitInfoFlowConfig() //竖屏信息流
        val drawId = SwitchConfigManager.drawConfig()
        val rewardVideoId = SwitchConfigManager.rewardVideoConfig()

        // An id differing from the built-in default means it came from the cloud config
        val openScreenIdCloud = !(SwitchConfigManager.splashConfig() == "102764814")
        val insertScreenIdCloud = !(SwitchConfigManager.fullScreenConfig() == "102764332")
        val infoStreamIdCloud = !(SwitchConfigManager.infoFlowConfig() == "102763558")
        val portraitInfoStreamIdCloud = !(SwitchConfigManager.portraitInfoFlowConfig() == "102772456") //竖屏信息流
        val drawIdCloud = !(SwitchConfigManager.drawConfig() == "102772552")
        val rewardVideoIdCloud = !(SwitchConfigManager.rewardVideoConfig() == "102763087")


        // Each entry is a label plus an interpolated value, separated by blank lines. Nullable
        // values print as the text null. Ad lines show id and flag together, such as
        // 102764814/false.
        mBinding.debugInfo.text =
            "应用名称：$appName\n\n应用包名：$packageName\n\n应用版本：$versionName\n\n" + "当前安装包渠道：$installChannel" +
                    "\n\n当前用户id：$userId" + "\n\n当前用户token：$token" + "\n\n当前用户手机：$userPhone" +
                    "\n\n游客账号绑定模式：$isBindGuest（1：付费强绑定，2：付费非强绑定，3：启动强登录）" + "\n\n服务端下发设备标识：$deviceId" +
                    "\n\n推送设备标识：$registrationID" + "\n\nUser_Agent：$userAgent" + "\n\n接口域名：$apiDomain" +
                    "\n\n极光appKey：$jpushAppKey" + "\n\n穿山甲/GroMore appId：YOUR_APP_ID" +
                    "\n\n开屏/是否云配：$openScreenId/$openScreenIdCloud" + "\n\n插全屏/是否云配：$insertScreenId/$insertScreenIdCloud" +
                    "\n\n横屏信息流/是否云配：$infoStreamId/$infoStreamIdCloud"+
                    "\n\n竖屏信息流/是否云配：$portraitInfoStreamId/$portraitInfoStreamIdCloud" +
                    "\n\ndraw信息流/是否云配：$drawId/$drawIdCloud" +
                    "\n\n激励视频/是否云配：$rewardVideoId/$rewardVideoIdCloud" +
                    "\n\n"

        // Registers the text view with this activity's click handling, so a tap reaches onClick
        // and copies the text.
        addOnClickListener(mBinding.debugInfo)
    }
}
