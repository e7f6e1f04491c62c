/*
 * Contract for after-auth steps keyed by id: unlocking with a time and virtual coin amount,
 * fetching lock info, and running the after-auth check.
 */
package com.elvivan.module.auth.interfaces.auth

import com.elvivan.lib_common_new.bean.ChangeFaceTaskBean
import com.elvivan.lib_common_new.bean.ReloadingBean

internal interface IAuthAfter {
    fun requestUnLock(id: Long, time: String, virtualCoin: Long, extra: String?)

    fun requestLockInfo(id: Long, changeFaceTask: ChangeFaceTaskBean?, reloadingBean: ReloadingBean? = null)
    fun makeAuthAfter(id: Long, reloadingBean: ReloadingBean? = null)
}
