/*
 * Routed activity whose only setting is fragmentPath, naming the WiSkinDetailFragment route for
 * its WiFragmentHostActivity base.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.implement_module_widget.base.activity.WiFragmentHostActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * 皮肤详情：页面即 WiSkinDetailFragment
 */
@AndroidEntryPoint
@Route(path = "/widget/activity/WiSkinDetailActivity")
class WiSkinDetailActivity : WiFragmentHostActivity() {
    override val fragmentPath = "/widget/fragment/WiSkinDetailFragment"
}
