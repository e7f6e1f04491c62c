/*
 * Pairs numeric page ids, 1301 to 1311 in steps of one, with Chinese page titles as compile-time
 * constants. Nothing links an id to its title except placement and naming, so each pair must be
 * kept together by hand.
 */
package app.route

/**
 * Const values are copied into callers at compile time, so changing one needs those callers
 * rebuilt.
 */
object PageIds {
    const val PAGE_ID_1301 = 1301L
    const val PAGE_TITLE_MINE = "我的页面" // 我的页面

    const val PAGE_ID_1302 = 1302L
    const val PAGE_TITLE_CHARGE_ANIMATION_DETAIL = "充电动画详情页" // 充电动画详情页

    const val PAGE_ID_1303 = 1303L
    const val PAGE_TITLE_WALLPAPER_LIST = "壁纸列表页" // 壁纸列表页

    const val PAGE_ID_1304 = 1304L
    const val PAGE_TITLE_WIDGET_LIST = "组件列表页面" // 组件列表页面

    const val PAGE_ID_1305 = 1305L
    const val PAGE_TITLE_WIDGET_DETAIL = "组件详情页面" // 组件详情页面

    const val PAGE_ID_1306 = 1306L
    const val PAGE_TITLE_SKIN_DETAIL = "皮肤详情页" // 皮肤详情页

    const val PAGE_ID_1307 = 1307L
    const val PAGE_TITLE_THEME_IMAGE = "主题大图页" // 主题大图页

    const val PAGE_ID_1308 = 1308L
    const val PAGE_TITLE_THEME = "主题页面" // 主题页面

    const val PAGE_ID_1309 = 1309L
    const val PAGE_TITLE_THEME_DETAIL = "主题详情页" // 主题详情页

    const val PAGE_ID_1310 = 1310L
    const val PAGE_TITLE_WALLPAPER_DETAIL = "壁纸详情页" // 壁纸详情页

    const val PAGE_ID_1311 = 1311L
    const val PAGE_TITLE_RESOURCE = "查看资源页" // 查看资源页
}
