/*
 * Collects analytics parameter keys and event names as compile-time string constants. Event names
 * are dot-separated, running from an area such as splash_vip_center or vipcenter down to an
 * action. The splash and vip-center groups mirror each other and differ only in that first
 * segment. Order popup events end in a step number, 1 or 2.
 */
package app.constants

/**
 * 埋点事件参数
 */
object EventConstants {

    /**
     * Both keys here are plain words without dots, which sets them apart from the event names that
     * follow.
     */
    const val page = "page" //页面类型

    const val source = "source" //页面进入来源


    //首页进入
    const val homeEnter = "home.enter"
    //铃声进入
    const val ringEnter = "ring.enter"
    //开屏会员中心弹窗展示
    const val splashVipCenterOpen = "splash_vip_center.open"
    //开屏会员中心-点击支付
    const val splashVipCenterPay = "splash_vip_center.pay"
    //开屏会员中心-点击关闭
    const val splashVipCenterClose = "splash_vip_center.close"
    //开屏会员订单弹窗1面展示
    const val splashVipCenterOrderPopUpOne = "splash_vip_center.order.pop-up.1"
    //开屏会员订单弹窗2面展示
    const val splashVipCenterOrderPopUpTwo = "splash_vip_center.order.pop-up.2"
    //开屏会员订单按钮点击
    const val splashVipCenterOrderButtonClick = "splash_vip_center.order.button_click"
    //开屏用户订单页面展示
    const val splashVipCenterOrder = "splash_vip_center.order"

    //引导页展示
    const val guidePageShow = "guide_page.show"
    //假卸载点击
    const val fakeUninstallClick = "fake_uninstall.click"

    //会员中心弹窗展示
    const val vipCenterOpen = "vipcenter.open"
    //会员中心-点击支付
    const val vipCenterPay = "vipcenter.pay"
    //会员中心-点击关闭
    const val vipCenterClose = "vipcenter.close"
    //会员中心订单弹窗1面展示
    const val vipCenterOrderPopUpOne = "vipcenter.order.pop-up.1"
    //会员中心订单弹窗2面展示
    const val vipCenterOrderPopUpTwo = "vipcenter.order.pop-up.2"
    //会员中心订单按钮点击
    const val vipCenterOrderButtonClick = "vipcenter.order.button_click"
    //会员中心用户订单页面展示
    const val vipCenterOrder = "vipcenter.order"
}
