/*
 * Public listener for the outcome of the after-auth flow; only makeAfterSuccess and
 * makeAfterFailed must be implemented, while the VIP page result and the dialog, retain, remind
 * and finish hooks default to doing nothing.
 */
package com.elvivan.module.auth.interfaces.auth

import androidx.activity.result.ActivityResult
import com.elvivan.lib_common_new.bean.ReloadingBean

interface IAuthAfterListener {
    fun makeAfterSuccess(id: Long, reloadingBean: ReloadingBean?)
    fun makeAfterFailed(errorMsg: String?)

    fun vipResult(result: ActivityResult) {}

    /**
     * 移除加载中的弹框
     */
    fun onDismissXpopup() {}

    /**
     * 如需做留存，此方法被回调。
     */
    fun onRetainWindowShow() {}

    /**
     * 如需做提醒，此方法被回调
     */
    fun onRemindWindowShow() {}

    /**
     * 如需关闭Activity。回调此此方法。( onRetainWindowShow、onRemindWindowShow中按钮被点击 )
     */
    fun onFinishActivity() {}
}
