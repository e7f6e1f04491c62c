/*
 * Tests DetectorManager's shake detection on a plain Activity whose SensorManager shadow is given
 * an accelerometer. shake() feeds two readings that are spaced in both looper time and wall-clock
 * time. On channel "test" a shake opens EnvironmentDialog, and picking its test radio button
 * changes HttpConfig.baseUrl and closes the dialog; on "official" no such dialog appears. tearDown
 * stops the detector and empties the saved channel, since both outlive the test instance.
 */
package app.shake

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.widget.RadioButton
import com.talnovex.androidacts.implement_module_widget.R
import detector.DetectorManager
import java.time.Duration
import network.HttpConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import util.AppStore

/** The main screen's shake detector (started in its onStart) and the environment switch it opens. */
@RunWith(RobolectricTestRunner::class)
class EnvironmentShakeTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val sensors = shadowOf(activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
    /**
     * Registering the shadow sensor lets the detector find an accelerometer to listen to.
     */
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }

    @After
    fun tearDown() {
        DetectorManager.getInstance().stopDetector()
        AppStore.saveChannel("")
    }

    /** A still reading, then one ~200 ms later whose change (~1039) is far past the threshold 3500. */
    private fun shake() {
        // Each reading puts the same value on x, y and z; going from 0 to 600 on three axes gives
        // a change of sqrt(3 × 600²) ≈ 1039.
        for (v in floatArrayOf(0f, 600f)) {
            // Both the looper clock and real time move 200 ms, so the gap between readings is 200
            // ms whichever clock is measured.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(200)
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(v, v, v)).build())
        }
    }

    @Test
    fun onTheTestChannelAShakeOpensTheSwitchWhoseChoiceSwitchesTheBaseUrl() {
        AppStore.saveChannel("test")
        DetectorManager.getInstance().startDetector(activity)
        shake()
        // The cast fails the test if the latest dialog is of any other type.
        val dialog = ShadowDialog.getLatestDialog() as EnvironmentDialog
        assertTrue(dialog.isShowing)
        val before = HttpConfig.baseUrl
        dialog.findViewById<RadioButton>(R.id.rb_test)!!.performClick()
        assertEquals("https://dev-gateway.app.example/", HttpConfig.baseUrl)
        assertFalse(dialog.isShowing)
        // baseUrl is global and tearDown does not reset it, so it is restored here.
        HttpConfig.baseUrl = before
    }

    @Test
    fun aReleaseBuildOnAnotherChannelDoesNotListen() {
        AppStore.saveChannel("official")
        DetectorManager.getInstance().startDetector(activity)
        shake()
        // Passes when there is no dialog or a dialog of another type; only EnvironmentDialog
        // counts.
        assertTrue(ShadowDialog.getLatestDialog() !is EnvironmentDialog)
    }
}
