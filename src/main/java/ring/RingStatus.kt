/*
 * Thin accessors to the ring-subscription flag held by UserInfoManager, plus top-level shorthands.
 */
package ring

import app.login.cache.UserInfoManager

/**
 * 彩铃订阅状态：与 UserInfoManager.setRingOpened 同一存储（ringUser）
 */
object RingStatus {
    @JvmStatic
    fun setRingUserStatus(status: Boolean) = UserInfoManager.setRingOpened(status)

    @JvmStatic
    fun isRingUser(): Boolean = UserInfoManager.ringUser
}

/**
 * Same as RingStatus.setRingUserStatus; getUserRingStatus below reads the same flag.
 */
fun saveUserRingStatus(status: Boolean) = RingStatus.setRingUserStatus(status)

fun getUserRingStatus(): Boolean = RingStatus.isRingUser()
