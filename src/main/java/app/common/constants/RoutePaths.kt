/*
 * Route paths for four modules; each page path is a module prefix plus a page segment, e.g.
 * /mineModule/mine/mineFragment.
 */
package app.common.constants

object RoutePaths {

    /**
     * Prefixes end with a slash, so page segments start without one.
     */
    const val MAIN_MODULE_PATH = "/mainModule/"

    const val MINE_MODULE_PATH = "/mineModule/"

    const val WIDGET_MODULE_PATH = "/widgetModule/"

    const val WALL_PAPER_MODULE_PATH = "/wallPaperModule/"

    const val MINE_FRAGMENT_PATH = MINE_MODULE_PATH + "mine/mineFragment"

    const val WALL_PAPER_FRAGMENT_PATH = WALL_PAPER_MODULE_PATH + "wall/WallPaperFragment"

    const val WIDGET_FRAGMENT_PATH = WIDGET_MODULE_PATH + "home/fragment/WidgetFragment"

    const val MAIN_ACTIVITY_PATH = MAIN_MODULE_PATH + "ui/MainActivity"
}
