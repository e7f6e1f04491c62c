package app.shake

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.widget.RadioButton
import com.talnovex.androidacts.implement_module_widget.R
import java.time.Duration
import network.HttpConfig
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

@RunWith(RobolectricTestRunner::class)
class EnvironmentShakeTest {
    @Test
    fun shakingOpensTheDialogWhoseChoiceSwitchesTheBaseUrl() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sensors = shadowOf(activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        assertTrue(EnvironmentShakeHandler.instance === EnvironmentShakeHandler.instance)
        EnvironmentShakeHandler.instance.init(activity)
        fun reading(v: Float) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(200)
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(v, v, v)).build())
        }
        reading(0f)
        assertTrue(ShadowDialog.getLatestDialog() !is EnvironmentDialog)
        reading(600f) // a change of ~1039 within ~200 ms: far past the threshold 3500
        val dialog = ShadowDialog.getLatestDialog() as EnvironmentDialog
        assertTrue(dialog.isShowing)
        val before = HttpConfig.baseUrl
        dialog.findViewById<RadioButton>(R.id.rb_test)!!.performClick()
        assertEquals("https://dev-gateway.app.example/", HttpConfig.baseUrl)
        assertFalse(dialog.isShowing)
        HttpConfig.baseUrl = before
        EnvironmentShakeHandler.instance.stopDetector()
    }
}
