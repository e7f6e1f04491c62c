package routing

import android.net.Uri
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Looks a deep link (demo://<host>/<route path>?data=<json>) up in the app's route table: its
 * route path, the jump data carried in its "data" parameter, and, once prepared, the class the
 * route leads to.
 */
object RouteTable {

    class Entry internal constructor(val path: String, private val jumpData: String?) {
        private var className: String? = null

        /** Resolves the route's target through the router; a path no route has leaves it null. */
        fun prepare() {
            if (className != null) return
            className = try {
                val postcard = ARouter.getInstance().build(path)
                LogisticsCenter.completion(postcard)
                postcard.destination?.name
            } catch (e: RuntimeException) {
                // NoRouteFoundException, or a path without a group
                null
            }
        }

        fun getJumpData(): String? = jumpData

        fun getClassName(): String? = className
    }

    /** The link's entry, or null when it names no route path ("/group/..."). */
    fun find(url: String?): Entry? {
        if (url.isNullOrBlank()) return null
        val uri = Uri.parse(url)
        val path = uri.path ?: return null
        if (!path.startsWith("/") || path.trim('/').isEmpty()) return null
        val data = if (uri.isHierarchical) uri.getQueryParameter("data") else null
        return Entry(path, data)
    }
}
