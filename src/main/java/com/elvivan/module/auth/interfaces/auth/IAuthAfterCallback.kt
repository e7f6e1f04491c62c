/*
 * Callbacks an after-auth worker reports to: paired success and failure methods for unlocking,
 * unlock info and the after-auth check, most carrying the id, plus getActivity for the host
 * Activity.
 */
package com.elvivan.module.auth.interfaces.auth

import android.app.Activity
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.auth.bean.IntegralInfoBean

internal interface IAuthAfterCallback {
    fun requestUnLockSuccess(id: Long)
    fun requestUnLockFailed()
    fun requestUnLockInfoSuccess(id: Long, info: IntegralInfoBean, reloadingBean: ReloadingBean?)
    fun requestUnLockInfoFailed(id: Long, reloadingBean: ReloadingBean?)
    fun makeAuthAfterSuccess(id: Long, reloadingBean: ReloadingBean?)
    fun makeAuthAfterFailed(id: Long, reloadingBean: ReloadingBean?)

    fun getActivity(): Activity
}
