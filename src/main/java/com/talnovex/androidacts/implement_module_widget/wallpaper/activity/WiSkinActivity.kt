/*
 * Routed activity whose only setting is fragmentPath, naming the WiSkinFragment route for its
 * WiFragmentHostActivity base.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.implement_module_widget.base.activity.WiFragmentHostActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * 皮肤：页面即 WiSkinFragment
 */
@AndroidEntryPoint
@Route(path = "/widget/activity/WiSkinActivity")
class WiSkinActivity : WiFragmentHostActivity() {
    override val fragmentPath = "/widget/fragment/WiSkinFragment"
}
