/*
 * Route path strings for two screens, both under the /vip group segment.
 */
package app.constant

object RouterPaths {
    const val VIP_CENTER = "/vip/VipCenterActivity"
    const val SPLASH_VIP_CENTER = "/vip/SplashVipCenterActivity"
}
