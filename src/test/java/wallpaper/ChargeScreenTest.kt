package wallpaper

import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.core.AppSettings
import callbacks.WatchDog
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiLockActivity
import com.talnovex.androidacts.implement_module_widget.widgets.floating.WiWatchDogService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import theme.idleUntil

@RunWith(RobolectricTestRunner::class)
class ChargeScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun startWatchDogOnBattery(level: Int) {
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100))
        WiWatchDogService.isWatchDogRunning = false
        WorkManagerImpl.setDelegate(null)
        // Robolectric's process is WorkManager's default one, so the worker runs here
        WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build())
        WatchDog.start(app)
        idleUntil { WorkManager.getInstance(app).getWorkInfosForUniqueWork("WiWatchDogService").get().firstOrNull()?.state == WorkInfo.State.SUCCEEDED }
    }

    @Test
    fun theChosenAnimationShowsWithTheBatteryLevelWhenTheChargerIsConnected() {
        AppSettings.setChargeAnimPath("/data/charge_1.mp4")
        AppSettings.setChargeShowOnPower(true)
        startWatchDogOnBattery(57)

        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        var started: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        assertEquals(WiLockActivity::class.java.name, started!!.component!!.className)

        val screen = Robolectric.buildActivity(WiLockActivity::class.java, started).setup().get()
        assertEquals("57%", screen.findViewById<TextView>(R.id.tvPercent)!!.text.toString())
        assertEquals("/data/charge_1.mp4", screen.findViewById<com.talnovex.androidacts.lib_biz.widget.txvod.VideoView>(R.id.videoView)!!.player!!.url)
    }

    @Test
    fun noAnimationChosenOrShowingOffKeepsTheChargeScreenClosed() {
        AppSettings.setChargeAnimPath("/data/charge_1.mp4")
        AppSettings.setChargeShowOnPower(false)
        startWatchDogOnBattery(40)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        idleUntil { false }
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
