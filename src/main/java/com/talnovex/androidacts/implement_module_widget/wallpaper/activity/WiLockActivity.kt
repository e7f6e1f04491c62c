/*
 * Charging screen that can also show over the lock screen. It loops the stored charge animation
 * and shows one battery row. It listens to a BatteryMonitor that refreshes that row when the level
 * changes and finishes the activity when power is disconnected. Sound plays only while voice is
 * both on in settings and selected. onDestroy unregisters the monitor and releases the player.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppSettings
import app.core.BatteryMonitor
import app.inject.Injection
import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.implement_module_widget.databinding.WiActivityLockBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiFloatChargeAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiFloatChargeInfo
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.base.activity.BaseBindingActivity
import player.VodPlayer

/**
 * 充电画面：接上电源时（看门狗）打开，也显示在锁屏上；全屏播放所选充电动画，下方是电量与声音、设置、更换。
 * 电量变化时刷新，拔掉电源时关闭。
 */
@AndroidEntryPoint
@Route(path = "/widget/activity/WiLockActivity")
class WiLockActivity : BaseBindingActivity<WiActivityLockBinding>(), BatteryMonitor.BatteryStateListener {
    private val adapter = WiFloatChargeAdapter()
    private var monitor: BatteryMonitor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        Injection.inject(this)
        super.onCreate(savedInstanceState)
        // setShowWhenLocked and setTurnScreenOn exist from API 27 on, so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        // The toggle can unmute only while voice is on globally; mute false with voice off still
        // stays muted.
        adapter.listener = WiFloatChargeAdapter.OnVoiceToggleListener { mute ->
            mBinding.videoView.setMute(mute || !AppSettings.isVoiceOn())
        }
        // A single row at index 0, the one onBatteryLevelChanged refreshes.
        adapter.setList(listOf(WiFloatChargeInfo("Lock", AppSettings.isVoiceSelected(), 0)))
        mBinding.videoView.apply {
            setTXVodPlayer(VodPlayer(this@WiLockActivity))
            setLoop(true)
            setRenderMode(0)
            // Starts unmuted only if voice is both on and selected.
            setMute(!(AppSettings.isVoiceOn() && AppSettings.isVoiceSelected()))
            startPlay(AppSettings.getChargeAnimPath())
        }
        // The handle is kept so that onDestroy can unregister it.
        monitor = BatteryMonitor.createMonitor().also { it.startMonitoring(this, this) }
    }

    override fun onBatteryLevelChanged(context: Context, progress: Float, intBatteryLevel: Int) {
        // The payload asks for a partial rebind of row 0 only.
        adapter.notifyItemChanged(0, "updateBattery")
    }

    override fun onPowerDisconnected(context: Context) {
        finish()
    }

    override fun onScreenOn(context: Context) {}

    override fun onScreenOff(context: Context) {}

    override fun onUserPresent(context: Context) {}

    override fun onPowerConnected(context: Context) {}

    override fun onDestroy() {
        monitor?.unregisterBatteryReceiver()
        mBinding.videoView.release()
        super.onDestroy()
    }

    override fun isCreateBaseTitleBar(): Boolean = false
}
