/*
 * Forwards system broadcasts about battery level, screen state, unlock and charger plugging to one
 * listener, and offers one-shot battery queries. After createMonitor, startMonitoring stores the
 * context and listener, wraps the listener in a BatteryLevelReceiver and registers it for six
 * actions. unregisterBatteryReceiver later removes that same receiver. The companion helpers pass
 * a null receiver to registerReceiver, which returns the current sticky battery intent, and read
 * its extras.
 */
package app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * 电池电量工具类
 */
class BatteryMonitor {
    interface BatteryStateListener {
        /**
         * 电量变化时回调
         */
        fun onBatteryLevelChanged(context: Context, progress: Float, intBatteryLevel: Int)

        /**
         * 屏幕开启时回调
         */
        fun onScreenOn(context: Context)

        /**
         * 屏幕关闭时回调
         */
        fun onScreenOff(context: Context)

        /**
         * 用户解锁时回调
         */
        fun onUserPresent(context: Context)

        /**
         * 充电时回调
         */
        fun onPowerConnected(context: Context)

        /**
         * 断开充电时回调
         */
        fun onPowerDisconnected(context: Context)
    }

    /**
     * Dispatches on the intent action; any other action reaches the empty else branch and is
     * ignored.
     */
    class BatteryLevelReceiver(val listener: BatteryStateListener) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null || context == null) {
                return
            }
            // Level and scale are read for every action but used only for battery changes; the 0
            // defaults never reach the other branches.
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0)
            when (intent.action) {
                Intent.ACTION_BATTERY_CHANGED -> {
                    // Percent from level over scale, e.g. level 3 with scale 4 gives 75.0. The raw
                    // level is passed too, and it equals the percent only when scale is 100.
                    val progress = level * 1f / scale * 100
                    if (listener != null) {
                        listener.onBatteryLevelChanged(context, progress, level)
                    }
                }
                Intent.ACTION_SCREEN_ON -> {
                    if (listener != null) {
                        listener.onScreenOn(context)
                    }
                }
                Intent.ACTION_SCREEN_OFF -> {
                    if (listener != null) {
                        listener.onScreenOff(context)
                    }
                }
                Intent.ACTION_USER_PRESENT -> {
                    if (listener != null) { //解锁
                        listener.onUserPresent(context)
                    }
                }
                Intent.ACTION_POWER_CONNECTED -> {
                    if (listener != null) {//充电
                        listener.onPowerConnected(context)
                    }
                }
                Intent.ACTION_POWER_DISCONNECTED -> {
                    if (listener != null) {//断开充电
                        listener.onPowerDisconnected(context)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * These lateinit fields are set only in startMonitoring; registering or unregistering before
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    lateinit var batteryLevelReceiver: BatteryLevelReceiver

    lateinit var batteryStateListener: BatteryStateListener


    /**
     * 注册广播
     */
    fun registerBatteryReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_BATTERY_CHANGED) //电量变化
        filter.addAction(Intent.ACTION_SCREEN_ON) //开屏
        filter.addAction(Intent.ACTION_SCREEN_OFF) //锁屏
        filter.addAction(Intent.ACTION_USER_PRESENT) //解锁
        filter.addAction(Intent.ACTION_POWER_CONNECTED) //充电
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED) //断开充电
        // Battery changed is sticky, so the receiver gets the current level right after
        // registering.
        mContext.registerReceiver(batteryLevelReceiver, filter)
    }

    /**
     * 解除广播
     */
    fun unregisterBatteryReceiver() {
        // Must use the context that registered the receiver; unregistering one that is not
        // registered makes the platform throw IllegalArgumentException.
        mContext.unregisterReceiver(batteryLevelReceiver)
    }

    /**
     * Context and listener are assigned before the receiver is built and registered, because
     * registerBatteryReceiver reads both fields.
     */
    fun startMonitoring(context: Context, listener: BatteryStateListener) {
        this.mContext = context
        this.batteryStateListener = listener
        this.batteryLevelReceiver = BatteryLevelReceiver(batteryStateListener)
        registerBatteryReceiver()
    }

    companion object BatteryUtil {
        //默认的TAG标识
        const val DEFAULT_TAG = "Morgan"
        fun createMonitor(): BatteryMonitor {
            return BatteryMonitor()
        }

        /**
         * 获取电池电量
         * @param context 上下文
         * @return 当前电量百分比
         */
        fun getBatteryPercent(context: Context): Float {
            // A null receiver registers nothing and only returns the last sticky battery intent.
            val batteryStatus = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))!!
            val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 0)
            return level * 1.0f / scale * 100
        }

        /**
         * 获取电池的充电状态
         * @param context 上下文
         * @return Boolean 当前充电状态，true充电，false放电
         */
        fun isCharging(context: Context): Boolean {
            val batteryStatus = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))!!
            // Defaults to -1 when the extra is absent; that value and 0, meaning on battery, both
            // give false.
            val status = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            // Only USB, AC and wireless count as charging.
            return status == BatteryManager.BATTERY_PLUGGED_USB || status == BatteryManager.BATTERY_PLUGGED_AC || status == BatteryManager.BATTERY_PLUGGED_WIRELESS
        }
    }
}
