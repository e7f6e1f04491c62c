/*
 * Builds a TrackNode that puts the common page params first and the extra pairs after them, so an
 * extra pair with the same key overwrites the common value.
 */
package tracking

import android.app.Activity
import com.dylanc.tracker.TrackNode

/**
 * 页面埋点节点：公共页面参数加上本页的参数（本页的覆盖公共的）
 */
object PageParamsHelper {
    @JvmStatic
    fun createTrackNode(activity: Activity, pageParams: Map<String, String?>, vararg params: Pair<String, String?>): TrackNode =
        TrackNode { trackParams ->
            trackParams.putAll(pageParams)
            params.forEach { trackParams[it.first] = it.second }
        }
}
