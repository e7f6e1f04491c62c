/*
 * Requests the device location from the system LocationManager as a chainable LocationOption asks,
 * through one shared LocationClient. start first cancels any earlier request and checks
 * permission, may hand over the last known fix, then registers a listener on the main looper and
 * posts a timeout; stop removes both. The last known fix and later updates both count toward the
 * wanted total.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import app.App

/** What a location request asks for; each setter returns the option, so the calls chain. */
class LocationOption {
    /** 1 asks for the most accurate provider (GPS), anything else for the network provider. */
    var priority = 0
        private set
    /**
     * Int.MAX_VALUE keeps updates coming until stop is called.
     */
    var numUpdates = Int.MAX_VALUE
        private set
    /**
     * In milliseconds; start uses it both as the update interval and as the wait before
     * ERROR_NO_FIX.
     */
    var interval = 10 * 1000L
        private set
    var smallestDisplacement = 0
        private set
    var onceLocation = false
        private set
    var lastKnown = true
        private set

    fun setPriority(priority: Int) = apply { this.priority = priority }
    fun setNumUpdates(numUpdates: Int) = apply { this.numUpdates = numUpdates }
    fun setInterval(interval: Long) = apply { this.interval = interval }
    fun setSmallestDisplacement(distance: Int) = apply { smallestDisplacement = distance }
    fun setOnceLocation(once: Boolean) = apply { onceLocation = once }
    fun setLastKnown(lastKnown: Boolean) = apply { this.lastKnown = lastKnown }
}

/**
 * The device location through the system LocationManager, as [option] asks: the last known fix
 * first (lastKnown), then updates until numUpdates arrived (one with onceLocation). Without the
 * location permission it reports ERROR_PERMISSION; with no fix within one interval, ERROR_NO_FIX.
 */
class LocationClient private constructor() {
    var option = LocationOption()
    private val context: Context get() = App.getAppContext()
    private var handler: Handler? = null
    private var updates: LocationListener? = null

    @SuppressLint("MissingPermission")
    internal fun start(onLocation: (Location) -> Unit, errorListener: ErrorListener) {
        // Clears an earlier request's timer and listener, so they stop delivering before the new
        // request begins.
        stop()
        if (!hasPermission()) {
            errorListener.onError(ERROR_PERMISSION, SecurityException("location permission denied"))
            return
        }
        val manager = (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        val timer = Handler(Looper.getMainLooper())
        handler = timer
        val provider = if (option.priority == 1) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER
        // Example: onceLocation with a last known fix gives wanted 1, so that fix alone ends start
        // before any update is requested or timeout posted.
        val wanted = if (option.onceLocation) 1 else option.numUpdates
        var received = 0
        if (option.lastKnown) {
            manager.getLastKnownLocation(provider)?.let {
                onLocation(it)
                if (++received >= wanted) return
            }
        }
        val noFix = Runnable {
            stop()
            errorListener.onError(ERROR_NO_FIX, IllegalStateException("no location fix"))
        }
        // The timeout is removed at the first update and never posted again, so after one fix a
        // later silence raises no error.
        val listener = LocationListener { location ->
            timer.removeCallbacks(noFix)
            onLocation(location)
            if (++received >= wanted) stop()
        }
        updates = listener
        // With the provider disabled nothing is requested, yet the timeout is still posted, so the
        // caller gets ERROR_NO_FIX after one interval.
        if (manager.isProviderEnabled(provider)) {
            manager.requestLocationUpdates(provider, option.interval, option.smallestDisplacement.toFloat(), listener, Looper.getMainLooper())
        }
        timer.postDelayed(noFix, option.interval)
    }

    fun stop() {
        // Each start makes its own Handler, so clearing all its messages removes only this
        // request's timeout.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        updates?.let { (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(it) }
        updates = null
    }

    /**
     * Either fine or coarse location being granted is enough.
     */
    private fun hasPermission() = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    companion object {
        const val ERROR_PERMISSION = 12
        const val ERROR_NO_FIX = 4

        private var instance: LocationClient? = null

        /**
         * Created lazily under the class lock; after the first call it never returns null despite
         * the nullable type.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): LocationClient? {
            if (instance == null) instance = LocationClient()
            return instance
        }
    }
}
