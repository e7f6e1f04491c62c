/*
 * Enqueues the watchdog worker as unique work unless the service already reports that it is
 * running.
 */
package callbacks

import android.content.Context
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.talnovex.androidacts.implement_module_widget.widgets.floating.WiWatchDogService

/**
 * Starts the watchdog worker (skins over other apps, the charge screen), once per process.
 */
object WatchDog {
    fun start(context: Context) {
        // Returns early while the service flag is set; ExistingWorkPolicy.KEEP below also leaves
        // any already queued work of the same name in place.
        if (WiWatchDogService.isWatchDogRunning) return
        val app = context.applicationContext
        // WorkManager is initialized here with a default configuration when the app has not done
        // so, so getInstance finds it ready.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, Configuration.Builder().build())
        }
        WorkManager.getInstance(app).enqueueUniqueWork(
            "WiWatchDogService", ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.from(WiWatchDogService::class.java)
        )
    }
}
