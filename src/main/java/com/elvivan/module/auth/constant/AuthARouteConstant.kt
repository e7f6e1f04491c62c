/*
 * Holds route path strings for four activities in the /auth group: a pay screen and a VIP-remind
 * screen each for call show and wallpaper.
 */
package com.elvivan.module.auth.constant

object AuthARouteConstant {

    const val ACTIVITY_SET_CALL_SHOW_PAY = "/auth/SetCallShowPayActivity"

    const val ACTIVITY_SET_CALL_SHOW_VIP_REMIND = "/auth/SetCallShowVIPRemindActivity"

    const val ACTIVITY_SET_WALL_PAGER_PAY = "/auth/SetWallPagerPayActivity"

    const val ACTIVITY_SET_WALL_PAGER_VIP_REMIND = "/auth/SetWallPagerVIPRemindActivity"
}
