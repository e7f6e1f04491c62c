/*
 * Routed activity whose only setting is fragmentPath, naming the WiWallpaperFragmentDetail route
 * for its WiFragmentHostActivity base.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.implement_module_widget.base.activity.WiFragmentHostActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * 壁纸详情：页面即 WiWallpaperFragmentDetail
 */
@AndroidEntryPoint
@Route(path = "/widget/activity/WiWallPaperDetailActivity")
class WiWallPaperDetailActivity : WiFragmentHostActivity() {
    override val fragmentPath = "/widget/fragment/WiWallpaperFragmentDetail"
}
