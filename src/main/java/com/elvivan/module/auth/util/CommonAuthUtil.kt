/*
 * Fluent helper that runs a common auth check for one function and, on failure, opens a VIP page
 * for result. Setters must be called before makeCommonAuth, which hands off to
 * CommonAuthImplement; outcomes return through the callback methods. The failure route comes from
 * AuthLocalManager or, when that is empty, from SenceImplement via requestSenceCallback, which
 * caches it.
 */
package com.elvivan.module.auth.util

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.login.cache.UserInfoManager
import app.request.RequestBuilder
import app.request.toObservableResponse
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.auth.impl.CommonAuthImplement
import com.elvivan.module.auth.impl.SenceImplement
import com.elvivan.module.auth.interfaces.auth.ICommonAuth
import com.elvivan.module.auth.interfaces.auth.ICommonAuthCallback
import com.elvivan.module.auth.interfaces.auth.ICommonAuthListener
import com.elvivan.module.auth.interfaces.sence.ISence
import com.elvivan.module.auth.interfaces.sence.ISenceCallback
import com.elvivan.module.common_new.R
import java.lang.ref.WeakReference
import launcher.WiBindingHelper
import router.RouterUtils as ActivityRouter
import me.charity.core.base.activity.BaseBindingActivity

class CommonAuthUtil(activity: Activity) : ICommonAuthCallback,
    ISenceCallback {
    private val mSenceImpl: ISence by lazy { SenceImplement(this) }

    private val mCommAuthImpl: ICommonAuth by lazy { CommonAuthImplement(this) }

    /**
     * Held weakly so this helper does not keep a finished Activity alive; methods check get()
     * before use.
     */
    private var mActivity: WeakReference<Activity>? = WeakReference(activity)

    constructor(fragment: Fragment) : this(fragment.requireActivity())

    private var mFunctionId: Long = 0

    private var mRewardVideoId: String? = null

    private var mListener: ICommonAuthListener? = null

    /**
     * Required by jumpToVip; if unset, makeCommonAuhtFailed copies it from the host
     * BaseBindingActivity.
     */
    private var mStartActivityLauncher: WiBindingHelper? = null

    /**
     * jumpToVip writes functionId into this same object, so a bundle passed to setBundle is
     * changed in place.
     */
    private var mBundle : Bundle? = null

    /**
     * Does nothing when the Activity is gone; otherwise the page result is relayed to the
     * listener's vipResult.
     */
    private fun jumpToVip() {
        if (mActivity?.get() == null) return
        // Creates a bundle when none was set, so the VIP page always gets the functionId.
        mBundle = (mBundle ?: Bundle()).apply { putAll(bundleOf("functionId" to mFunctionId)) }
        // The launcher !! relies on makeCommonAuhtFailed having set it before requestOrJump.
        ActivityRouter.startForResult(
            getActivity(),
            mStartActivityLauncher!!,
            AuthLocalManager.authFailedGotoRoutePath,
            { mListener?.vipResult(it) },
            mBundle
        )
        // Called after starting so the slide-up enter animation applies to the launched page.
        getActivity().overridePendingTransition(R.anim.activity_anim_up_in, R.anim.activity_anim_silent)
    }

    fun makeCommonAuth(authTime: String = "before") {
        mCommAuthImpl.makeCommonAuth(mFunctionId, mRewardVideoId, authTime)
    }

    fun setBundle(bundle: Bundle?):CommonAuthUtil{
        this.mBundle=bundle
        return this
    }

    fun setFunctionId(functionId: Long): CommonAuthUtil {
        mFunctionId = functionId
        return this
    }

    fun setRewardVideoId(rewardId: String?): CommonAuthUtil {
        mRewardVideoId = rewardId
        return this
    }

    fun setListener(listener: ICommonAuthListener): CommonAuthUtil {
        mListener = listener
        return this
    }

    fun setStartActivityLauncher(startActivityLauncher: WiBindingHelper): CommonAuthUtil {
        this.mStartActivityLauncher = startActivityLauncher
        return this
    }


    private fun requestOrJump() {
        // 没有缓存的跳转路由时，先请求场景信息
        if (AuthLocalManager.authFailedGotoRoutePath.isNullOrEmpty()) {
            mSenceImpl.requestAuthAfterSenceInfo(1002)
        } else {
            // AuthLocalManager is process-wide, so a route cached by any helper is reused here.
            jumpToVip()
        }
    }

    /**
     * Logs the function id with resultFlag 1; both subscribe handlers are empty, so the response
     * and errors are ignored.
     */
    private fun uploadExChangeUseInfo() {
        RequestBuilder.postJson("/open/common/auth/function/log")
            .add("functionId", mFunctionId)
            .add("resultFlag", 1)
            .toObservableResponse<String>()
            .subscribe({ }, { })
    }

    /**
     * The explicit throw covers a null field; a collected Activity fails at the !! instead, hence
     * the get() checks in callers.
     */
    override fun getActivity(): Activity {
        if (mActivity == null) {
            throw NullPointerException("activity can't be null")
        }
        return mActivity?.get()!!
    }

    /**
     * Casting to BaseBindingActivity throws if the host is another Activity type and no launcher
     * was set.
     */
    override fun makeCommonAuhtFailed() {
        if (mActivity?.get() == null) return
        if (mStartActivityLauncher == null) {
            mStartActivityLauncher = (getActivity() as BaseBindingActivity<*>).mStartActivityLauncher
        }
        requestOrJump()
    }

    /**
     * The listener is told first; the usage log is sent only when no user is logged in.
     */
    override fun makeCommonAuthSuccess() {
        mListener?.authSuccess()
        if (!UserInfoManager.isLogin()) {
            uploadExChangeUseInfo()
        }
    }

    override fun requestSenceCallback(reloadingBean: ReloadingBean?) {
        AuthLocalManager.authFailedGotoRoutePath = reloadingBean?.realRoutePath
        jumpToVip()
    }

    override fun rewardExChangeSuccess() {
        mListener?.rewardExChangeSuccess()
        if (!UserInfoManager.isLogin()) {
            uploadExChangeUseInfo()
        }
    }
}
