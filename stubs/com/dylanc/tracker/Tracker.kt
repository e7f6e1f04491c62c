// Stand-in for Tracker (not served): keeps track nodes per activity and posts events with their params to a handler.
package com.dylanc.tracker

import android.app.Activity
import java.util.WeakHashMap

/** Fills in the params this node contributes to an event. */
fun interface TrackNode {
    fun fillTrackParams(params: TrackParams)
}

class TrackParams {
    private val map = LinkedHashMap<String, String?>()

    operator fun set(key: String, value: String?) {
        map[key] = value
    }

    operator fun get(key: String): String? = map[key]

    fun putAll(params: Map<String, String?>) = map.putAll(params)

    fun toMap(): Map<String, String?> = LinkedHashMap(map)

    override fun toString() = map.toString()
}

/** Receives every posted event. */
fun interface TrackHandler {
    fun onEvent(activity: Activity, eventId: String, params: Map<String, String?>)
}

object Tracker {
    private class Nodes {
        var pageNode: TrackNode? = null
        val threadNodes = LinkedHashMap<Class<out TrackNode>, TrackNode>()
    }

    private val nodes = WeakHashMap<Activity, Nodes>()
    private var handler: TrackHandler? = null

    @JvmStatic
    fun init(handler: TrackHandler?) {
        this.handler = handler
    }

    private fun nodesOf(activity: Activity) = nodes.getOrPut(activity) { Nodes() }

    /** Sets the activity's page node; its params go with every event the activity posts. */
    @JvmStatic
    fun setTrackNode(activity: Activity, node: TrackNode?) {
        nodesOf(activity).pageNode = node
    }

    @JvmStatic
    fun getTrackNode(activity: Activity): TrackNode? = nodes[activity]?.pageNode

    /** Keeps a node of the activity by its class (one per class); posts name the classes to include. */
    @JvmStatic
    fun putThreadTrackNode(activity: Activity, node: TrackNode) {
        nodesOf(activity).threadNodes[node.javaClass] = node
    }

    @JvmStatic
    fun removeThreadTrackNode(activity: Activity, nodeClass: Class<out TrackNode>) {
        nodes[activity]?.threadNodes?.remove(nodeClass)
    }

    /** Posts an event with the page node's params, then those of the kept nodes of the given classes. */
    @JvmStatic
    fun postTrack(activity: Activity, eventId: String, vararg threadNodeClasses: Class<out TrackNode>) {
        val params = TrackParams()
        val kept = nodes[activity]
        kept?.pageNode?.fillTrackParams(params)
        threadNodeClasses.forEach { kept?.threadNodes?.get(it)?.fillTrackParams(params) }
        handler?.onEvent(activity, eventId, params.toMap())
    }
}

var Activity.trackNode: TrackNode?
    get() = Tracker.getTrackNode(this)
    set(value) = Tracker.setTrackNode(this, value)

fun Activity.putTrackThreadNode(node: TrackNode) = Tracker.putThreadTrackNode(this, node)

fun Activity.postTrack(eventId: String, vararg threadNodeClasses: Class<out TrackNode>) =
    Tracker.postTrack(this, eventId, *threadNodeClasses)
