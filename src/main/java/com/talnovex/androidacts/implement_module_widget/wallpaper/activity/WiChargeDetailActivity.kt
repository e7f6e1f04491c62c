/*
 * Routed activity whose only setting is fragmentPath, naming the WiChargeDetailFragment route for
 * its WiFragmentHostActivity base.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.implement_module_widget.base.activity.WiFragmentHostActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * 充电动画详情：页面即 WiChargeDetailFragment
 */
@AndroidEntryPoint
@Route(path = "/widget/activity/WiChargeDetailActivity")
class WiChargeDetailActivity : WiFragmentHostActivity() {
    override val fragmentPath = "/widget/fragment/WiChargeDetailFragment"
}
