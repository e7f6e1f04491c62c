/*
 * Polls usage events on the main thread and reports the foreground app only when it differs from
 * the last one reported. Each poll scans the last minute of events and takes the package of the
 * latest ACTIVITY_RESUMED event as the front app, then schedules the next poll 1 s later. start
 * resets any earlier run before posting the first poll, and stop removes pending polls and clears
 * the context, listener and last package.
 */
package core

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Watches which app is in front (from usage stats, which need usage access) and tells its listener
 * each time that changes.
 */
class ListCallback {
    interface Listener {
        fun onForegroundAppChanged(context: Context, packageName: String)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var context: Context? = null
    private var listener: Listener? = null
    private var current: String? = null

    private val task = object : Runnable {
        override fun run() {
            // A null context ends the loop without posting the next poll.
            val ctx = context ?: return
            val front = foregroundApp(ctx)
            // A null result, meaning no service or no resumed event in the window, keeps the last
            // known app.
            if (front != null && front != current) {
                current = front
                listener?.onForegroundAppChanged(ctx, front)
            }
            handler.postDelayed(this, INTERVAL_MS)
        }
    }

    fun start(context: Context, listener: Listener) {
        stop()
        // Keeps the application context so a screen passed in is not held by the looping task.
        this.context = context.applicationContext
        this.listener = listener
        handler.post(task)
    }

    fun stop() {
        handler.removeCallbacks(task)
        context = null
        listener = null
        current = null
    }

    private fun foregroundApp(context: Context): String? {
        val manager = context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager ?: return null
        val now = System.currentTimeMillis()
        val events = manager.queryEvents(now - WINDOW_MS, now) ?: return null
        val event = UsageEvents.Event()
        var front: String? = null
        while (events.hasNextEvent()) {
            events.getNextEvent(event)
            if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) front = event.packageName
        }
        return front
    }

    companion object {
        const val INTERVAL_MS = 1000L
        const val WINDOW_MS = 60_000L

        fun create(): ListCallback = ListCallback()
    }
}
