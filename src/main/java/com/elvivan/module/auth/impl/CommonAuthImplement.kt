/*
 * Checks whether the user may use a function and, when the server refuses but allows ads, lets a
 * rewarded video unlock it. makeCommonAuth posts the check, and doSomethingWithData routes the
 * result code to success, failure or the ad path. The ad path makes sure a popup config with three
 * image parameters is cached in AuthLocalManager, fetching it through SenceImplement when needed,
 * and then shows the popup. The left button loads the reward ad, and closing the ad after a valid
 * reward posts the exchange request, so makeCommonAuth must have stored mFunctionId and
 * mRewardVideoId first.
 */
package com.elvivan.module.auth.impl

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import app.login.cache.UserInfoManager
import app.request.RequestBuilder
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.elvivan.gromore.GMRewardADManager
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.auth.bean.AuthCommonBean
import com.elvivan.module.auth.interfaces.auth.ICommonAuth
import com.elvivan.module.auth.interfaces.auth.ICommonAuthCallback
import com.elvivan.module.auth.interfaces.sence.ISenceCallback
import com.elvivan.module.auth.util.AuthLocalManager
import com.elvivan.module.auth.widget.dialog.VIPOpenRewardAdvXPopup
import com.rxjava.rxlife.life
import app.request.toObservableResponse
import toast.Toast2
import network.HttpConfig as DeviceInfo
import app.request.errorCode
import app.request.errorData
import com.lxj.xpopup.XPopup
import me.charity.core.base.activity.BaseBindingActivity
import android.os.Bundle

/**
 * @Description 通用权益校验
 */
internal class CommonAuthImplement(view: ICommonAuthCallback) : ICommonAuth {

    private val mView: ICommonAuthCallback = view

    /**
     * Read again on every access, so loading-view calls go to whatever the callback returns at
     * that moment, and a null result turns them into no-ops through the safe calls.
     */
    private val mBaseActivity: BaseBindingActivity<*>? get() = mView.getActivity() as BaseBindingActivity<*>?

    private var mRewardVideoId: String? = null //激励广告ID
    /**
     * Stored by makeCommonAuth so that the exchange made after the ad names the same function that
     * failed the check.
     */
    private var mFunctionId: Long = 0

    /**
     * Code 0 succeeds, and code 1010600009 leads to the ad path only when a bean is present with
     * useAds true; every other code fails. For example, 1010600009 with a null bean fails.
     */
    private fun doSomethingWithData(code: Int, bean: AuthCommonBean? = null) {
        when (code) {
            1010600008 -> {
                mView.makeCommonAuhtFailed()
            }
            0 -> {
                mView.makeCommonAuthSuccess()
            }
            1010600009 -> {
                if (bean != null && bean.useAds) { requestRewardAdvSenceInfo() } else { mView.makeCommonAuhtFailed() }
            }
            else -> {
                mView.makeCommonAuhtFailed()
            }
        }
    }

    /**
     * Reached only from onAdClose after a valid reward. The response body is ignored, and on error
     * the user gets a toast while the callback is not told.
     */
    private fun exChangeFunction(configId: Long) {
        mBaseActivity?.showLoadingView("")
        RequestBuilder.postJson("/open/common/exchange/function")
            .add("functionId", configId)
            .add("useType", "ads")
            .toObservableResponse<String> ()
            .life(mView.getActivity() as LifecycleOwner)
            .subscribe(
                { _ ->
                    mBaseActivity?.hideLoadingView()
                    mView.rewardExChangeSuccess()
                },
                { _ ->
                    mBaseActivity?.hideLoadingView()
                    Toast2.makeText("兑换失败，请稍后重试")
                }
            )
    }

    /**
     * Written by onRewardArrived and read by onAdClose; nothing here sets it back to false, so it
     * keeps the last value reported.
     */
    private var mIsRewardValid = false

    /**
     * Built on first use, which is the popup's left button: it is bound to the activity lifecycle
     * and given user and device ids once, and every cached ad is shown straight away.
     */
    private val mGMRewardADManager: GMRewardADManager by lazy {
        GMRewardADManager().apply {
            bindLifecycle((mView.getActivity() as LifecycleOwner).lifecycle)
            setUserInfo(UserInfoManager.getUserId(), DeviceInfo.getDeviceId())
            setLoadCallback(object : GMRewardADManager.RewardAdCallback {
                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                    showAd(mView.getActivity())
                }

                override fun onError(code: Int, message: String?) {
                    mBaseActivity?.hideLoadingView()
                    Toast2.makeText("视频加载失败，请稍后重试！")
                }

                override fun onAdShow() {
                    mBaseActivity?.hideLoadingView()
                }

                override fun onVideoError() {
                    mBaseActivity?.hideLoadingView()
                    Toast2.makeText("视频加载失败，请稍后重试！")
                }

                override fun onRewardArrived(
                    isRewardValid: Boolean,
                    rewardType: Int,
                    extraInfo: Bundle?
                ) {
                    // Only records the result; the decision to exchange waits until the ad closes.
                    mIsRewardValid = isRewardValid
                }

                // The exchange runs only once the viewer has closed the ad, and only if the last
                // reward report was valid.
                override fun onAdClose() {
                    if (mIsRewardValid) {
                        exChangeFunction(mFunctionId)
                    } else {
                        Toast2.makeText("亲~完整观看视频才能使用哦！")
                    }
                }

                override fun onRewardVideoAdLoad(rewardVideoAd: TTRewardVideoAd?) {}

                override fun onAdVideoBarClick() {}

                override fun onVideoComplete() {}

                override fun onSkippedVideo() {}
            })
        }
    }

    /**
     * 查询权益配置
     */
    override fun makeCommonAuth(
        mFunctionId: Long,
        mRewardVideoId: String?,
        authTime: String
    ) {
        // Both values are kept before the request because the later ad and exchange steps read
        // them from these fields.
        this.mRewardVideoId = mRewardVideoId
        this.mFunctionId = mFunctionId
        mBaseActivity?.showLoadingView("")
        RequestBuilder.postJson("/open/common/auth")
            .add("functionId", mFunctionId)
            .add("authTime", authTime)
            .toObservableResponse<AuthCommonBean> ()
            .life(mView.getActivity() as LifecycleOwner)
            .subscribe(
                { _ ->
                    mBaseActivity?.hideLoadingView()
                    doSomethingWithData(0)
                },
                { e ->
                    mBaseActivity?.hideLoadingView()
                    // Error data that is not an AuthCommonBean becomes null, which makes code
                    // 1010600009 fail instead of offering an ad.
                    doSomethingWithData(e.errorCode(), e.errorData() as? AuthCommonBean)
                }
            )
    }

    //请求激励广告位
    private fun requestRewardAdvSenceInfo() {
        // A complete cached config is reused. Otherwise scene 1027 is fetched and stored whatever
        // its content, and openRewardAdv then fails if that result is null.
        if (isCanPop()) {
            openRewardAdv()
        } else {
            SenceImplement(object :
                ISenceCallback {
                override fun getActivity(): Activity {
                    return mView.getActivity()
                }

                override fun requestSenceCallback(reloadingBean: ReloadingBean?) {
                    AuthLocalManager.popRewardAdvXpopupBean = reloadingBean
                    openRewardAdv()
                }

            }).requestAuthAfterSenceInfo(1027)
        }
    }

    //判断是否需要重新请求预加载广告位
    private fun isCanPop(): Boolean {
        // Requires a non-empty routePath whose query has non-empty bg_image, left_button_image and
        // right_button_image. For example, "x?bg_image=a&left_button_image=b" gives false, so the
        // config is fetched again.
        return if (AuthLocalManager.popRewardAdvXpopupBean != null
            && !AuthLocalManager.popRewardAdvXpopupBean!!.routePath.isNullOrEmpty()) {
            val url = Uri.parse(
                AuthLocalManager.popRewardAdvXpopupBean!!.routePath)
            val imagesUrl = url.getQueryParameter("bg_image")
            val leftUrl = url.getQueryParameter("left_button_image")
            val rightUrl = url.getQueryParameter("right_button_image")
            !imagesUrl.isNullOrEmpty() && !leftUrl.isNullOrEmpty() && !rightUrl.isNullOrEmpty()
        } else {
            false
        }
    }

    //弹出预加载广告
    private fun openRewardAdv() {
        // Only a null config stops here; a fetched config missing images still shows the popup,
        // with null URLs passed to setImagesUrl.
        if (AuthLocalManager.popRewardAdvXpopupBean == null) {
            mView.makeCommonAuhtFailed()
            return
        }
        val dialog = VIPOpenRewardAdvXPopup(mView.getActivity())
        val url = Uri.parse(
            AuthLocalManager.popRewardAdvXpopupBean!!.routePath)
        url?.run {
            val imagesUrl = url.getQueryParameter("bg_image")
            val leftUrl = url.getQueryParameter("left_button_image")
            val rightUrl = url.getQueryParameter("right_button_image")
            dialog.setImagesUrl(imagesUrl, leftUrl, rightUrl)
        }

        // 监听
        dialog.setListener(object :
            VIPOpenRewardAdvXPopup.OnVIPOpenRewardAdvXPopupListener {
            override fun onLeftButtonClick() {
                mBaseActivity?.showLoadingView("")
                // The fallback id is written back to the field, so later loads reuse it. The
                // loading view is hidden by the ad callbacks onAdShow, onError or onVideoError.
                if (mRewardVideoId.isNullOrEmpty()) {
                    mRewardVideoId = "YOUR_REWARD_VIDEO_AD_ID"
                }
                mGMRewardADManager.loadAd(mView.getActivity(), mRewardVideoId)
            }

            override fun onRightButtonClick() {
                // Declining the ad is reported as the same failure as a refused check.
                mView.makeCommonAuhtFailed()
            }

        })
        XPopup.Builder(mView.getActivity())
            .asCustom(dialog)
            .show()
    }

}
