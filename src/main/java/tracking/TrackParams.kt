package tracking

import android.app.Activity
import com.dylanc.tracker.TrackNode
import com.dylanc.tracker.TrackParams as Params

/**
 * Track nodes made from key-value pairs. A page node also takes over params of the page tracked
 * before it (the referrer), renamed by referrerKeyMap (e.g. its page_name becomes page_from).
 */
object TrackParams {
    private var referrer: Map<String, String?> = emptyMap()

    fun of(vararg pairs: Pair<String, String?>): TrackNode = TrackNode { params ->
        pairs.forEach { params[it.first] = it.second }
    }

    fun withPageParams(activity: Activity, referrerKeyMap: Map<String, String>, vararg pairs: Pair<String, String?>): TrackNode {
        val own = pairs.toMap()
        val fromReferrer = referrerKeyMap.entries.associate { (key, asKey) -> asKey to referrer[key] }
        referrer = own
        return TrackNode { params: Params ->
            fromReferrer.forEach { (key, value) -> if (value != null) params[key] = value }
            own.forEach { (key, value) -> params[key] = value }
        }
    }
}
