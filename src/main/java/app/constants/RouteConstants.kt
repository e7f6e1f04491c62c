/*
 * Collects route path strings as compile-time constants. Each screen path has the form
 * /servicecenter/<group>/<Name>, with the groups home, mine, preview, tab and entrance. Service
 * paths drop the group and sit directly under /servicecenter. Because these are const values,
 * callers inline them when compiled, so a changed path only reaches code that is recompiled.
 */
package app.constants

/**
 * 路由路径
 */
object RouteConstants {

    /**
     * Fragments and activities share the same path scheme, and only the final segment tells them
     * apart.
     */
    const val homeFragment = "/servicecenter/home/HomeFragment"
    const val courseActivity = "/servicecenter/mine/CourseActivity"
    const val subscribeManagerActivity = "/servicecenter/mine/SubscribeManagerActivity"
    const val adPreviewFragment = "/servicecenter/preview/ADPreviewFragment"
    const val reloadingSpecialListActivity = "/servicecenter/tab/ReloadingSpecialListActivity"
    const val reloadingSpecialDetailsActivity = "/servicecenter/tab/ReloadingSpecialDetailsActivity"
    const val helpAndServiceActivity = "/servicecenter/mine/HelpAndServiceActivity"
    const val setUpActivity = "/servicecenter/mine/SetUpActivity"
    const val debugInfoActivity = "/servicecenter/mine/DebugInfoActivity"
    const val pureModeActivity = "/servicecenter/mine/PureModeActivity"
    const val serviceImActivity = "/servicecenter/mine/ServiceIMActivity"
    const val commonProblemActivity = "/servicecenter/mine/CommonProblemActivity"
    /**
     * Preview has two entries: this activity, and the ad preview fragment listed earlier under the
     * same group.
     */
    const val previewActivity = "/servicecenter/preview/PreviewActivity"
    //Splash
    const val splashActivity = "/servicecenter/entrance/SplashActivity"
    const val hotSplashActivity = "/servicecenter/entrance/HotSplashActivity"
    const val agreementActivity = "/servicecenter/entrance/AgreementActivity"
    const val guidePageActivity = "/servicecenter/entrance/GuidePageActivity"
    const val guidePageFragment = "/servicecenter/entrance/GuidePageFragment"
    /**
     * These two paths differ only in their trailing digit.
     */
    const val senceTabFragment1 = "/servicecenter/tab/SenceTabFragment1"
    const val senceTabFragment2 = "/servicecenter/tab/SenceTabFragment2"
    const val senceListFragment = "/servicecenter/tab/SenceListFragment"
    const val senceTabSubFragment = "/servicecenter/tab/SenceTabSubFragment"
    //服务
    const val serviceCenterImpl = "/servicecenter/SeviceCenterImpl"
    const val userOperateServiceImpl = "/servicecenter/UserOperateServiceImpl"
    const val mobClickAgentServiceImpl = "/servicecenter/MobClickAgentServiceImpl"
    const val adConfigImpl = "/servicecenter/ADConfigImpl"
}
