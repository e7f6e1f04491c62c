/*
 * Singleton that holds the current and previous page names for one activity and writes them onto
 * that activity as tracking parameters. bindActivity must be called first, because changePage and
 * trackEvent do nothing while no activity is held. When the bound activity is destroyed, it
 * releases its reference to it.
 */
package com.elvivan.lib_common_new.track

import app.analytics.AnalyticsEvents
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dylanc.tracker.postTrack
import com.dylanc.tracker.putTrackThreadNode
import com.dylanc.tracker.trackNode
import com.elvivan.lib_common_new.bean.CustomTrackNode
import tracking.TrackParams

/**
 * page: 主页面
 */
object MainActivityTrack : LifecycleEventObserver {

    var pageName: String = "home"//page_name
    var previousPageName: String = "home"//page_from
    private var activity: AppCompatActivity? = null

    //激活Activity
    fun bindActivity(activity: AppCompatActivity) {
        // Registers as an observer so onStateChanged can clear this reference on ON_DESTROY; the
        // initial node names the page home whatever pageName currently holds.
        this.activity = activity
        activity.lifecycle?.addObserver(this)
        this.activity?.let {
            it.trackNode = TrackParams.withPageParams(activity, AnalyticsEvents.pageParams, "page_name" to "home")
            it.putTrackThreadNode(CustomTrackNode())
        }
    }

    fun changePage(pageName: String) {
        // The current name is shifted into previousPageName before it is replaced, so calling
        // changePage("mine") from home gives page_from home and page_name mine.
        this.previousPageName = this.pageName
        this.pageName = pageName
        this.activity?.let {
            it.trackNode = TrackParams.of("page_from" to previousPageName, "page_name" to this.pageName)
        }
    }

    fun trackEvent(eventId: String, addExtra: Boolean = false) {
        activity?.let {
            if (addExtra) it.postTrack(eventId, CustomTrackNode::class.java)
            else it.postTrack(eventId)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
            // Clears the reference only when the destroyed owner is the bound activity, so
            // destroying an older activity does not unbind a newer one.
            if (source === activity) activity = null
        }
    }

}
