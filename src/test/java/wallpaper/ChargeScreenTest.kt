/*
 * Tests the charging-animation flow: the category grid, the detail screen, choosing an animation,
 * and the lock screen that the power-connected broadcast starts. Choosing an animation needs the
 * overlay permission; it then stores an mp4 path in AppSettings and enqueues unique work named
 * WiWatchDogService. setUp resets the Rx plugins and puts in front a WorkManager that runs work on
 * the calling thread, and tearDown puts the earlier one back. Every activity opened here is
 * recorded, so that tearDown can destroy it. Started intents are read back through Robolectric's
 * shadow of the Application.
 */
package wallpaper

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.core.AppSettings
import backend.Backend
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiChargeActivity
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiChargeDetailActivity
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiLockActivity
import com.talnovex.androidacts.implement_module_widget.widgets.floating.WiWatchDogService
import com.talnovex.androidacts.lib_biz.widget.txvod.VideoView
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSettings
import support.waitFor
import theme.latestToastText
import theme.startBackend
import theme.stopBackend

@RunWith(RobolectricTestRunner::class)
class ChargeScreenTest {
    /**
     * A getter, so that each access returns the current test's Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: Backend
    /**
     * Holds the process-wide WorkManager found at setup, so that tearDown can restore it and later
     * tests see it unchanged.
     */
    private var previousWorkManager: WorkManagerImpl? = null
    /**
     * Every controller opened through open() is kept here, so that tearDown can pause, stop and
     * destroy its activity.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        backend = startBackend()
        // Resets the stored animation path, so that the checks only see what the current test
        // chose.
        AppSettings.setChargeAnimPath("")
        // Room's work on the io threads, even after tests that made Rx run at once
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        // WorkManager is one per process and outlives each test (the widget tests leave one whose executor drops
        // all work, and initialize() would hand that one back): this test puts its own in front, running work at once
        previousWorkManager = WorkManagerImpl.getInstance()
        // Runnable::run as both executors runs each task on the calling thread at once, so
        // enqueued work has run before the enqueue returns.
        val config = Configuration.Builder().setDefaultProcessName(Application.getProcessName())
            .setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true))
        // the watchdog returns at once and is never stopped, so the flag of an earlier start stays set
        WiWatchDogService.isWatchDogRunning = false
    }

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        WiWatchDogService.isWatchDogRunning = false
        // Restores the WorkManager saved in setUp, which may be null.
        WorkManagerImpl.setDelegate(previousWorkManager)
        stopBackend(backend)
    }

    private fun <A : Activity> open(type: Class<A>, intent: Intent?): A =
        Robolectric.buildActivity(type, intent).setup().also { screens += it }.get()

    /**
     * The first intent found is kept, because nextStartedActivity consumes each intent it returns.
     */
    private fun nextStarted(): Intent {
        var started: Intent? = null
        waitFor { started = started ?: shadowOf(app).nextStartedActivity; started != null }
        return started!!
    }

    /**
     * Reads the state of the unique work WiWatchDogService; it is empty if that work was never
     * enqueued.
     */
    private fun watchDog() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("WiWatchDogService").get()

    /** The charge category's first animation, opened from its grid. */
    private fun openChargeDetail(): Activity {
        val category = open(WiChargeActivity::class.java, null)
        fun grid() = category.findViewById<RecyclerView>(R.id.recyclerView)
        // The grid fills from the backend asynchronously, so the test waits until it has items
        // before tapping the first one.
        waitFor { (grid()?.adapter?.itemCount ?: 0) > 0 }
        grid()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = nextStarted()
        assertEquals(WiChargeDetailActivity::class.java.name, started.component!!.className)
        val detail = open(WiChargeDetailActivity::class.java, started)
        // The use button is polled for before the detail screen is returned, because it may appear
        // only after the screen has loaded.
        waitFor { detail.findViewById<View>(R.id.tvUse) != null }
        return detail
    }

    @Test
    fun theChosenAnimationShowsWithTheBatteryLevelWhenTheChargerIsConnected() {
        ShadowSettings.setCanDrawOverlays(true)
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100))
        openChargeDetail().findViewById<View>(R.id.tvUse)!!.performClick()
        // Choosing the animation is complete once the watchdog work has succeeded.
        waitFor { watchDog().firstOrNull()?.state == WorkInfo.State.SUCCEEDED }
        assertTrue(AppSettings.getChargeAnimPath().endsWith(".mp4"))

        // Connecting the charger has to start the lock screen with the chosen animation.
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        val started = nextStarted()
        assertEquals(WiLockActivity::class.java.name, started.component!!.className)
        val screen = open(WiLockActivity::class.java, started)
        assertEquals("57%", screen.findViewById<TextView>(R.id.tvPercent)!!.text.toString())
        // The video player plays exactly the stored animation path.
        assertEquals(AppSettings.getChargeAnimPath(), screen.findViewById<VideoView>(R.id.videoView)!!.player!!.url)

        // its controls: the settings icon opens the panel, whose switch writes the sound setting and 完成 closes it; 更换 opens the animations
        val panel = screen.findViewById<View>(R.id.setting)!!
        screen.findViewById<View>(R.id.ivSetting)!!.performClick()
        assertEquals(View.VISIBLE, panel.visibility)
        val voiceOn = AppSettings.isVoiceOn()
        screen.findViewById<View>(R.id.switchVoice)!!.performClick()
        // The switch flips the stored sound setting, whatever its starting value.
        assertEquals(!voiceOn, AppSettings.isVoiceOn())
        screen.findViewById<View>(R.id.btnSetting)!!.performClick()
        assertEquals(View.GONE, panel.visibility)
        screen.findViewById<View>(R.id.tvReplace)!!.performClick()
        assertEquals(WiChargeActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun withoutTheOverlayPermissionNothingIsChosenAndItsSettingsOpen() {
        ShadowSettings.setCanDrawOverlays(false)
        openChargeDetail().findViewById<View>(R.id.tvUse)!!.performClick()
        waitFor { latestToastText() != null }
        assertEquals("请先开启悬浮窗权限", latestToastText())
        // Without the overlay permission, the system's overlay settings screen is opened.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().action)
        assertEquals("", AppSettings.getChargeAnimPath())
        // No watchdog work is enqueued when nothing is chosen.
        assertTrue(watchDog().isEmpty())
    }
}
