package callbacks

import android.content.Context
import android.content.Intent
import app.core.AppSettings
import app.core.BatteryMonitor
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The battery listener of the watchdog: when the charger is connected and a charging animation
 * is chosen (and shown on charge), opens the charge screen.
 */
object WidgetCallbackFactory {
    fun create(): BatteryMonitor.BatteryStateListener? = ChargeListener

    private object ChargeListener : BatteryMonitor.BatteryStateListener {
        override fun onPowerConnected(context: Context) {
            if (!AppSettings.isChargeShowOnPower() || AppSettings.getChargeAnimPath().isBlank()) return
            ARouter.getInstance().build("/widget/activity/WiLockActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(context)
        }

        override fun onBatteryLevelChanged(context: Context, progress: Float, intBatteryLevel: Int) {}

        override fun onScreenOn(context: Context) {}

        override fun onScreenOff(context: Context) {}

        override fun onUserPresent(context: Context) {}

        override fun onPowerDisconnected(context: Context) {}
    }
}
