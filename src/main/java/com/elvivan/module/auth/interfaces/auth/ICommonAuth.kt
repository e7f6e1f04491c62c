/*
 * Runs a common auth check for a function; authTime defaults to "before".
 */
package com.elvivan.module.auth.interfaces.auth

internal interface ICommonAuth {
    fun makeCommonAuth(functionId: Long, rewardId: String?, authTime: String = "before")
}
