/*
 * Watches the accelerometer and calls an OnShakeListener when the change between readings, scaled
 * by the time between them, exceeds SHAKE_THRESHOLD. start registers for readings at game rate and
 * stop unregisters. onSensorChanged samples at most once per MIN_SHAKE_INTERVAL_MS and keeps the
 * last axis values and time in fields. It then asks canTrigger, whose timestamp lives in the
 * companion and so is shared by every detector.
 */
package app.shake

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector(context: Context) : SensorEventListener {
    private val sensorManager: SensorManager?
    var lastUpdateTime: Long = 0
    var lastX: Float = 0f
    var lastY: Float = 0f
    var lastZ: Float = 0f
    private var listener: OnShakeListener? = null
    var isShaking: Boolean = false

    init {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    fun start() {
        if (sensorManager != null) {
            val sensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            if (sensor != null) {
                sensorManager.registerListener(
                    this, sensor,
                    SensorManager.SENSOR_DELAY_GAME
                )
            }
        }
    }

    fun stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this)
            isShaking = false
        }
    }

    fun setOnShakeListener(listener: OnShakeListener?) {
        this.listener = listener
    }

    interface OnShakeListener {
        fun onShake()
    }

    override fun onSensorChanged(event: SensorEvent) {
        // 现在检测时间
        val currentUpdateTime: Long = System.currentTimeMillis()
        // 两次检测的时间间隔
        val timeInterval: Long = currentUpdateTime - lastUpdateTime
        // 判断是否达到了检测时间间隔
        if (timeInterval < MIN_SHAKE_INTERVAL_MS) return
        // 现在的时间变成last时间
        lastUpdateTime = currentUpdateTime

        // 获得x,y,z坐标
        val x: Float = event.values[0]
        val y: Float = event.values[1]
        val z: Float = event.values[2]

        // 获得x,y,z的变化值
        val deltaX: Float = x - lastX
        val deltaY: Float = y - lastY
        val deltaZ: Float = z - lastZ

        // 将现在的坐标变成last坐标
        lastX = x
        lastY = y
        lastZ = z

        // Speed is the length of the change vector divided by the elapsed milliseconds, times
        // 10000. For example, deltas (30, 30, 20) over 130 ms give about 46.9 / 130 * 10000 ≈
        // 3608, just over the threshold.
        val speed: Float =
            (sqrt((deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ).toDouble()) / timeInterval * 10000).toFloat()

        // 达到速度阀值，发出提示
        if (speed > SHAKE_THRESHOLD && !isShaking && canTrigger()) {
            isShaking = true
            if (listener != null) {
                listener!!.onShake()
            }
        } else {
            isShaking = false
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    companion object {
        const val MIN_SHAKE_INTERVAL_MS: Int = 10 * 13
        const val SHAKE_THRESHOLD: Int = 3500
        const val DEBOUNCE_MS: Long = 1000
        private var lastShakeTime: Long = 0

        // 两次触发之间至少间隔 DEBOUNCE_MS
        private fun canTrigger(): Boolean {
            val now: Long = System.currentTimeMillis()
            if (now - ShakeDetector.lastShakeTime < ShakeDetector.DEBOUNCE_MS) {
                return false
            }
            ShakeDetector.lastShakeTime = now
            return true
        }
    }
}
