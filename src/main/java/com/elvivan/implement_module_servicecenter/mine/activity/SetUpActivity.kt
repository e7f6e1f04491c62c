/*
 * Settings screen that opens agreement, pure-mode, debug and unsubscribe pages, and switches
 * screen-recording permission. onCreate sends every row to onClick, draws the recording switch and
 * mobile row, then asks the presenter to load data. showSubscribeInfo and updateRecordScreen are
 * the view callbacks. They store the unsubscribe target and the recording flag. The recording
 * state lives in SwitchConfigManager, and the switch icon is redrawn from it after each change.
 * Title-bar taps raise debugClickCount, and once it reaches ten the debug row can be unlocked.
 */
package com.elvivan.implement_module_servicecenter.mine.activity

import app.analytics.AnalyticsEvents
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.facade.annotation.Route
import com.dylanc.tracker.trackNode
import com.hjq.bar.TitleBar
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.bean.RecordScreenOnBean
import com.elvivan.implement_module_servicecenter.databinding.ActivitySetUpBinding
import com.elvivan.lib_common_new.bean.SubscribeInfo
import app.media.SwitchConfigManager
import contract.SetUpContract
import router.navigate
import ext.setGone
import router.navigate as navigateTo
import app.permission.aspect.Permissions as Permission
import presenter.SetUpPresenter
import tracking.PageParamsHelper
import app.login.cache.UserInfoManager
import util.getContext

@AndroidEntryPoint
@Route(path = "/servicecenter/mine/SetUpActivity")
class SetUpActivity :
    Hilt_SetUpActivity<ActivitySetUpBinding, SetUpContract.View, SetUpPresenter>(), SetUpContract.View {

    /**
     * Raised by each title-bar tap in onTitleClick. The debug_show_view row acts only once it is
     * 10 or more, for example after ten title taps.
     */
    private var debugClickCount = 0
    /**
     * Filled from the subscription info and passed as-is to the unsubscribe page. It stays null
     * until showSubscribeInfo runs, so a tap before then sends null.
     */
    private var unsubscribeUrl: String? = null
    /**
     * Starts at 0 until showSubscribeInfo replaces it, then is forwarded as the goodsType extra.
     */
    private var goodsType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE is added only when recording is off and protection isn't switched off; if
        // either holds, the window stays capturable. Nothing later in this screen adds or clears
        // the flag.
        if (!SwitchConfigManager.isScreenRecordOn()) {
            if (!SwitchConfigManager.isProtectScreenOff()) {
                //禁止用户截屏
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
        trackNode =
            PageParamsHelper.createTrackNode(this, AnalyticsEvents.pageParams, "page_name" to "settings")
        setBaseTitleName("设置")
        // Only the rows listed here reach the when branches in onClick.
        addOnClickListener(
            mBinding.partnerCenter,
            mBinding.userAgreement,
            mBinding.userPrivacy,
            mBinding.userMobile,
            mBinding.debugInfo,
            mBinding.pureMode,
            mBinding.debugShowView,
            mBinding.cancelOrder,
            mBinding.recordScreen
        )
        val context: Context = getContext(this)
        // The icon mirrors the stored recording flag, and the same expression redraws it after
        // each change.
        mBinding.recordScreen.setRightIcon(
            null,
            ContextCompat.getDrawable(
                context,
                if (SwitchConfigManager.isScreenRecordOn()) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
            )
        )
        mBinding.partnerCenter.setGone(true)
        mBinding.userMobile.setRightText(UserInfoManager.getMobile())
        // The mobile row shows only when isLogin() is true.
        mBinding.userMobile.visibility = if (UserInfoManager.isLogin()) View.VISIBLE else View.GONE
        // The debug row is only ever made visible here, so when the flag is off it keeps whatever
        // visibility it already had.
        if (SwitchConfigManager.isDebugShowEnabled()) {
            mBinding.debugInfo.visibility = View.VISIBLE
        }
        presenter.loadData()
    }

    override fun showSubscribeInfo(subscribeInfo: SubscribeInfo) {
        val settingBar = mBinding.cancelOrder
        // Hidden when the user has no ring subscription or the subscribe switch hides it. For
        // example, userRingStatus true and not hidden gives setGone(false).
        settingBar.setGone(!(subscribeInfo.userRingStatus) || SwitchConfigManager.isSubscribeHidden())
        unsubscribeUrl = subscribeInfo.ringUnsubscribeUrl
        goodsType = subscribeInfo.goodsType
    }

    @Permission
    override fun onClick(view: View) {
        when (view.id) {
            R.id.user_agreement -> {
                // 用户协议
                openAgreement(1)
            }

            R.id.user_privacy -> {
                // 隐私政策
                openAgreement(2)
            }

            R.id.user_mobile -> {
            }

            R.id.pure_mode -> {
                navigate("/servicecenter/mine/PureModeActivity")
            }

            R.id.debug_info -> {
                navigate("/servicecenter/mine/DebugInfoActivity")
            }

            R.id.debug_show_view -> {
                // With ten or more title taps, this persists the debug flag and shows the debug
                // row; with fewer, the tap does nothing.
                if (debugClickCount >= 10) {
                    SwitchConfigManager.setDebugShow(true)
                    mBinding.debugInfo.visibility = View.VISIBLE
                }
            }

            // Passes type 1 with the stored unsubscribe URL and goodsType, whatever
            // showSubscribeInfo last set.
            R.id.cancel_order -> {
                // 取消订阅
                navigateTo(
                    "/ring/RingSubscribeActivity", bundleOf(
                        "type" to 1,
                        "unSubscribe_Url" to unsubscribeUrl,
                        "goodsType" to goodsType
                    )
                )
            }

            R.id.record_screen -> {
                // Turning recording off is local and immediate. Turning it on is handed to
                // presenter.requestLogin, and the switch is redrawn only in updateRecordScreen.
                if (SwitchConfigManager.isScreenRecordOn()) {
                    SwitchConfigManager.setScreenRecordOn(false)
                    mBinding.recordScreen.setRightIcon(
                        null,
                        ContextCompat.getDrawable(
                            getContext(this),
                            if (SwitchConfigManager.isScreenRecordOn()) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
                        )
                    )
                } else {
                    presenter.requestLogin()
                }
            }
        }
    }

    /**
     * 打开协议
     *
     * @param type 1是服务协议 2是隐私政策
     */
    fun openAgreement(type: Int) {
        // The type is forwarded unchecked as the only extra.
        navigateTo(
            "/servicecenter/entrance/AgreementActivity", bundleOf(
                "type" to type
            )
        )
    }

    override fun updateRecordScreen(bean: RecordScreenOnBean?) {
        // Recording is on only for a non-null bean whose screenwhite is 1; a null bean or any
        // other value stores false.
        SwitchConfigManager.setScreenRecordOn(bean?.screenwhite == 1)
        if (!SwitchConfigManager.isScreenRecordOn()) {
            // On failure the message depends on login: a logged-out user is asked to log in first,
            // otherwise activation is reported as failed.
            showFailed(if (!UserInfoManager.isLogin()) "请先登录手机账号" else "开通失败")
        }
        mBinding.recordScreen.setRightIcon(
            null, ContextCompat.getDrawable(
                getContext(this),
                if (SwitchConfigManager.isScreenRecordOn()) R.mipmap.ic_switch_on else R.mipmap.ic_switch_off
            )
        )
    }

    override fun onTitleClick(titleBar: TitleBar?) {
        debugClickCount++
    }
}
