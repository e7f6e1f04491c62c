package floating

import android.content.Context
import app.App
import app.core.BatteryMonitor

/**
 * Hands the battery level to the previews that show it (the phone-panel widgets) while the app runs;
 * it starts watching the battery when first asked for.
 */
class AdFloatingHost private constructor() : BatteryMonitor.BatteryStateListener {
    interface Callback {
        fun onBatteryChanged(context: Context, fl: Float, count: Int)
    }

    private val callbacks = mutableListOf<Callback>()

    fun addCallback(callback: Callback) {
        if (callback !in callbacks) callbacks.add(callback)
    }

    override fun onBatteryLevelChanged(context: Context, progress: Float, intBatteryLevel: Int) =
        callbacks.toList().forEach { it.onBatteryChanged(context, progress, intBatteryLevel) }

    override fun onScreenOn(context: Context) {}
    override fun onScreenOff(context: Context) {}
    override fun onUserPresent(context: Context) {}
    override fun onPowerConnected(context: Context) {}
    override fun onPowerDisconnected(context: Context) {}

    companion object {
        private var instance: AdFloatingHost? = null

        fun getInstance(): AdFloatingHost? = instance ?: AdFloatingHost().also {
            instance = it
            BatteryMonitor.createMonitor().startMonitoring(App.getAppContext(), it)
        }
    }
}
