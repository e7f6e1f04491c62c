/*
 * Routed activity whose only setting is fragmentPath, naming the WiChargeSettingFragment route for
 * its WiFragmentHostActivity base.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.implement_module_widget.base.activity.WiFragmentHostActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * 充电动画设置：页面即 WiChargeSettingFragment
 */
@AndroidEntryPoint
@Route(path = "/widget/activity/WiChargeSettingActivity")
class WiChargeSettingActivity : WiFragmentHostActivity() {
    override val fragmentPath = "/widget/fragment/WiChargeSettingFragment"
}
