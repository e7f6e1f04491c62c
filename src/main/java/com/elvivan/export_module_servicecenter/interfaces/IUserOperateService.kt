/*
 * ARouter provider contract for user identity, login and VIP status, and navigation to pages from
 * an Activity or Context. It also lets callers observe user info and login state tied to a
 * LifecycleOwner. The companion holds integer type codes.
 */
package com.elvivan.export_module_servicecenter.interfaces

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.template.IProvider
import callback.ActionCallback
import callback.BoolCallback
import callback.ResultCallback

/**
 * 用户操作
 */
interface IUserOperateService : IProvider {

    fun getUserId(): Long

    /**
     * Logs one use of the function functionId.
     */
    fun setUserId(functionId: Long)

    fun isLogin(): Boolean
    fun isVip(): Boolean
    fun getUserType(): Int
    fun logout()
    fun startPage(context: Context, position: Int)
    /**
     * Observation is scoped to lifecycleOwner, and values arrive through callback as a String.
     */
    fun observeUserInfo(lifecycleOwner: LifecycleOwner,callback: ResultCallback<String> )

    fun observeLoginState(lifecycleOwner: LifecycleOwner, callback: ResultCallback<String> )

    fun openLoginPage(activity: Activity)
    fun startToVip(activity: Activity, bundle: Bundle? = null)
    fun startToRingUnSubscribePage(activity: Activity, bundle: Bundle? = null)
    fun openVipPage(activity: Activity)
    fun openSubscribeManagerPage(activity: Activity)
    fun toTargetPage(activity: Activity, bundle: Bundle? = null)
    fun finishAuth(activity: Activity)
    fun setToken(token: String)
    /**
     * The bundle is optional, and the outcome is reported through callback rather than a return
     * value.
     */
    fun makeAuthBeforeUse(activity: Activity, userId: Long, tag: String, bundle: Bundle? = null
                          ,callback: ActionCallback)

    fun toAuthFailedPage(activity: Activity, bundle: Bundle? = null, callback: BoolCallback<Boolean>)

    /**
     * Codes run from 1 to 5 with no gap. They are compile-time constants, so callers inline the
     * numbers, and renumbering means recompiling every caller.
     */
    companion object UserOperateServiceConstants {
        const val TYPE_UNSUBSCRIBE = 1
        const val TYPE_VIP = 2
        const val TYPE_AUTH_FAILED = 3
        const val TYPE_AUTH_BEFORE_USE = 4

        const val TYPE_OTHER = 5
    }

}
