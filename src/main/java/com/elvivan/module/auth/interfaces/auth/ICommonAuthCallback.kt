/*
 * Receives the common auth outcome and reward exchange success, and supplies the host Activity.
 */
package com.elvivan.module.auth.interfaces.auth

import android.app.Activity

internal interface ICommonAuthCallback {
    fun makeCommonAuthSuccess()
    fun makeCommonAuhtFailed()
    fun rewardExChangeSuccess()
    fun getActivity(): Activity
}
