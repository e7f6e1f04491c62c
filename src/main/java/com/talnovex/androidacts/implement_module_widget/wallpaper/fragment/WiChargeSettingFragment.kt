/*
 * Settings screen for the charging animation, where two switches mirror and write AppSettings
 * values and a text entry opens the animation picker. initView fills the switches before it
 * attaches their listeners, so restoring the stored state does not write it back.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import app.core.AppSettings
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentChargeSettingBinding
import dagger.hilt.android.AndroidEntryPoint
import report.ChargeReporter
import router.navigate

/**
 * 充电动画设置：充电时是否显示、动画声音，更换动画
 */
@AndroidEntryPoint
@Route(path = "/widget/fragment/WiChargeSettingFragment")
class WiChargeSettingFragment : Hilt_WiChargeSettingFragment<WiFragmentChargeSettingBinding>(), OnTitleBarListener {

    override fun initView() {
        mBinding.titleBar.setTitle("充电动画设置")
        mBinding.titleBar.setOnTitleBarListener(this)
        mBinding.switchShow.isChecked = AppSettings.isChargeShowOnPower()
        mBinding.switchVoice.isChecked = AppSettings.isVoiceOn()
        // Each toggle is stored at once; there is no separate save step.
        mBinding.switchShow.setOnCheckedChangeListener { _, checked -> AppSettings.setChargeShowOnPower(checked) }
        mBinding.switchVoice.setOnCheckedChangeListener { _, checked -> AppSettings.saveVoiceSwitch(checked) }
        // Opens the charge activity by its route path, then reports the open through
        // ChargeReporter.
        mBinding.tvReplace.setOnClickListener {
            navigate("/widget/activity/WiChargeActivity")
            ChargeReporter.reportOpen()
        }
    }

    /**
     * The back arrow closes the whole host activity, not only this fragment.
     */
    override fun onLeftClick(titleBar: TitleBar?) {
        activity?.finish()
    }
}
