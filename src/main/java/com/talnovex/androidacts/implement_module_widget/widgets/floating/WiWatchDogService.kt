/*
 * A WorkManager worker starts three things in doWork and then returns success at once. On the main
 * thread it starts a repeating task that checks the overlay permission every checkIntervalMs. It
 * also starts a battery monitor and a list callback. When WorkManager stops the work, onStopped
 * calls stopWatching, which removes the pending tasks, unregisters the monitor and stops the
 * callback. isWatchDogRunning is true from doWork until stopWatching.
 */
package com.talnovex.androidacts.implement_module_widget.widgets.floating

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.Worker
import androidx.work.WorkerParameters
import callbacks.ListCallbackFactory
import callbacks.WidgetCallbackFactory
import app.core.BatteryMonitor
import core.ListCallback
import permission.OverlayPermission

class WiWatchDogService(context: Context, params: WorkerParameters)
    : Worker(context, params) {
    companion object {
        /**
         * JvmStatic exposes the flag to Java callers as a static field.
         */
        @JvmStatic
        var isWatchDogRunning: Boolean = false

        /**
         * Because of this delay, the first permission check runs 2000 ms after doWork rather than
         * right away.
         */
        const val checkIntervalMs: Long = 2000
    }

    var appContext: android.content.Context = context
    /**
     * Uses the main looper, so WatchDogTask runs on the main thread even though doWork runs on
     * WorkManager's background thread.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    private var watchDogTask: WatchDogTask? = null
    private var monitor: BatteryMonitor? = null
    private var worker: ListCallback? = null

    override fun doWork(): Result {
        isWatchDogRunning = true

        watchDogTask = WatchDogTask()
        handler.postDelayed(watchDogTask!!, checkIntervalMs)

        monitor = BatteryMonitor.createMonitor()
        monitor?.startMonitoring(appContext, WidgetCallbackFactory.create()!!);

        worker = ListCallback.create()
        worker?.start(appContext, ListCallbackFactory.create()!!);
        // Work is reported as finished while the posted task, monitor and callback are still
        // running.
        return Result.success()
    }

    private fun checkOverlayPermission() {
        if (OverlayPermission.hasPermission(appContext)) {
            OverlayPermission.grant()
        } else {
            OverlayPermission.request()
        }
    }

    fun stopWatching() {
        isWatchDogRunning = false

        handler?.let { handler ->
            watchDogTask?.let { handler.removeCallbacks(it) }
            // Passing null removes every callback and message still queued on this handler, not
            // only WatchDogTask.
            handler.removeCallbacksAndMessages(null)
            monitor?.unregisterBatteryReceiver()
            worker?.stop()
        }
    }

    override fun onStopped() {
        super.onStopped()
        stopWatching()
    }

    // Re-checks the overlay permission and reschedules itself every interval.
    inner class WatchDogTask : Runnable {
        override fun run() {
            checkOverlayPermission()
            // Reposting itself keeps the loop going until stopWatching removes it from the
            // handler.
            handler?.postDelayed(this, checkIntervalMs)
        }
    }
}
