package app.analytics

/**
 * Route path of the web view activity.
 */
object WebViewRoute {
    /**
     * Const, so this path is inlined into callers, who must be rebuilt if it changes.
     */
    const val WEB_VIEW_PATH = "/common/webViewActivity"
}
