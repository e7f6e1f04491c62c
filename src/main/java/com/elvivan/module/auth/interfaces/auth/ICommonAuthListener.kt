/*
 * Public hooks for auth success, reward exchange success and VIP page results.
 */
package com.elvivan.module.auth.interfaces.auth

import androidx.activity.result.ActivityResult

interface ICommonAuthListener {
    fun authSuccess()
    fun rewardExChangeSuccess()
    fun vipResult(result:ActivityResult)
}
