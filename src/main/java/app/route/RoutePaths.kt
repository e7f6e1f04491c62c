/*
 * Holds string route paths for activities, fragments and services as compile-time constants,
 * grouped by kind. Each path is written out in full rather than built from the root constants, so
 * the roots and the paths below them must be kept consistent by hand. Because they are const,
 * callers get the string copied in at compile time.
 */
package app.route

object RoutePaths {
    // Root paths
    const val WIDGET_ROOT = "/widget/"
    const val EXPORT_MODULE_ROOT = "/exportModule/"
    /**
     * WIDGET_SERVICE repeats this exact literal prefix, so a change here must be mirrored there by
     * hand.
     */
    const val IMPLEMENT_MODULE_ROOT = "/implementMoudleWidget/"

    // Activities
    const val MAIN_ACTIVITY = "/widget/activity/WiMainActivity"
    const val SKIN_DETAIL_ACTIVITY = "/widget/activity/WiSkinDetailActivity"

    const val THEME_MINE_ACTIVITY = "/widget/activity/WiThemeMineActivity"
    const val LOCK_ACTIVITY = "/widget/activity/WiLockActivity"
    const val CHARGE_ACTIVITY = "/widget/activity/WiChargeActivity"
    const val EDIT_ACTIVITY = "/widget/activity/WiEditActivity"
    const val SEARCH_ACTIVITY = "/widget/activity/WiSearchActivity"
    const val SETTING_ACTIVITY = "/widget/activity/WiSettingActivity"
    const val THEME_DETAIL_ACTIVITY = "/widget/activity/WiThemeDetailActivity"
    const val THEME_RESOURCE_ACTIVITY = "/widget/activity/WiThemeResourceActivity"
    const val THEME_IMAGE_ACTIVITY = "/widget/activity/WiThemeImageActivity"
    const val THEME_BLOGGER_ACTIVITY = "/widget/activity/WiThemeBloggerActivity"


    // Fragments
    const val WIDGET_LIST_FRAGMENT = "/widget/fragment/WidgetListFragment"
    /**
     * Segment names don't share one pattern: WidgetListFragment and WidgetFragment lack the Wi
     * prefix used elsewhere, so copy each value exactly.
     */
    const val MINE_FRAGMENT = "/widget/fragment/WiMineFragment"
    const val WIDGET_FRAGMENT = "/widget/fragment/WidgetFragment"
    const val WALLPAPER_FRAGMENT = "/widget/fragment/WiWallPaperFragment"
    const val THEME_FRAGMENT = "/widget/fragment/WiThemeFragment"

    /**
     * The search result and hot search fragments have no shared parent segment; both are flat
     * siblings under /widget/fragment/.
     */
    const val RESULT_SEARCH_FRAGMENT = "/widget/fragment/WiResultSearchFragment"
    const val HOT_SEARCH_FRAGMENT = "/widget/fragment/WiHotSearchFragment"

    const val SETTING_FRAGMENT = "/widget/fragment/WiSettingFragment"
    const val ABOUT_US_FRAGMENT = "/widget/fragment/WiAboutUsFragment"
    const val THEME_BLOGGER_FRAGMENT = "/widget/fragment/WiThemeBloggerFragment"
    const val THEME_RESOURCE_FRAGMENT = "/widget/fragment/WiThemeResourceFragment"
    const val THEME_CHILD_FRAGMENT = "/widget/fragment/WiThemeChildFragment"
    const val THEME_DETAIL_FRAGMENT = "/widget/fragment/WiThemeDetailFragment"
    const val SKIN_FRAGMENT = "/widget/fragment/WiSkinFragment"
    const val THEME_IMAGE_FRAGMENT = "/widget/fragment/WiThemeImageFragment"

    const val WALLPAPER_CHILD_FRAGMENT = "/widget/fragment/WiWallpaperChildFragment"

    const val CHARGE_SETTING_FRAGMENT = "/widget/fragment/WiChargeSettingFragment"
    const val CHARGE_DETAIL_FRAGMENT = "/widget/fragment/WiChargeDetailFragment"
    /**
     * An activity path placed among fragments; its value still sits under /widget/activity/.
     */
    const val CHARGE_DETAIL_ACTIVITY = "/widget/activity/WiChargeDetailActivity"

    const val WALLPAPER_HOME_FRAGMENT = "/widget/fragment/WiWallpaperHomeFragment"

    const val SKIN_DETAIL_FRAGMENT = "/widget/fragment/WiSkinDetailFragment"

    const val WALLPAPER_DETAIL_ACTIVITY = "/widget/activity/WiWallPaperDetailActivity"
    /**
     * This segment ends in FragmentDetail, unlike the DetailFragment order of the skin and charge
     * detail paths.
     */
    const val WALLPAPER_DETAIL_FRAGMENT = "/widget/fragment/WiWallpaperFragmentDetail"

    const val THEME_MINE_FRAGMENT = "/widget/fragment/WiThemeMineFragment"

    const val MY_WIDGET_ACTIVITY = "/widget/activity/WiMyWidgetActivity"

    const val CHARGE_SETTING_ACTIVITY = "/widget/activity/WiChargeSettingActivity"
    const val SKIN_ACTIVITY = "/widget/activity/WiSkinActivity"
    const val THEME_SETTING_ACTIVITY = "/widget/activity/WiThemeSettingActivity"
    /**
     * Activity and fragment paths alternate from here on, paired by feature rather than by kind.
     */
    const val THEME_SETTING_FRAGMENT = "/widget/fragment/WiThemeSettingFragment"
    const val SMOKE_SETTING_ACTIVITY = "/widget/activity/WiSmokeSettingActivity"
    const val SMOKE_SETTING_FRAGMENT = "/widget/fragment/WiSmokeSettingFragment"

    // Services
    const val MEMBER_SERVICE = "/exportModule/service/MemberService"
    /**
     * Service paths sit under EXPORT_MODULE_ROOT, except WIDGET_SERVICE below, which uses
     * IMPLEMENT_MODULE_ROOT's prefix.
     */
    const val MINE_SERVICE = "/exportModule/service/MineService" // 我的服务
    const val LOGIN_SERVICE = "/exportModule/service/LoginService" // 登录服务
    const val MAIN_SERVICE = "/exportModule/service/MainService" // 主页服务
    const val WEB_SERVICE = "/exportModule/service/WebService"
    const val WIDGET_SERVICE = "/implementMoudleWidget/service/WidgetService" // 小组件服务

}
