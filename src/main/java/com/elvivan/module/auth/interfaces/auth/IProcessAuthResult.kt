/*
 * Turns an auth response into follow-up handling for a function: one method takes the returned
 * task bean and integer result code, the other a thrown error.
 */
package com.elvivan.module.auth.interfaces.auth

import com.elvivan.lib_common_new.bean.ChangeFaceTaskBean
import com.elvivan.lib_common_new.bean.ReloadingBean

internal interface IProcessAuthResult {
    fun processAuthResultWithBean(
        changeFaceTask: ChangeFaceTaskBean?,
        authResult: Int,
        functionId: Long,
        reloadingBean: ReloadingBean?
    )

    fun processAuthResultWithThrowable(throwable: Throwable, functionId: Long, reloadingBean: ReloadingBean?)
}
