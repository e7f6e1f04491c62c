/*
 * Hosts the WiWallpaperHomeFragment route for charge animations under a base title bar, passing on
 * the intent's extras plus type fromCharge.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.implement_module_widget.base.activity.WiFragmentHostActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * 充电动画：分类标签与各分类的动画列表（WiWallpaperHomeFragment，type fromCharge）
 */
@AndroidEntryPoint
@Route(path = "/widget/activity/WiChargeActivity")
class WiChargeActivity : WiFragmentHostActivity() {
    override val fragmentPath = "/widget/fragment/WiWallpaperHomeFragment"

    /**
     * The type goes into a copy of the extras, or into an empty Bundle when there are none,
     * leaving the intent's own extras untouched.
     */
    override fun fragmentArguments(): Bundle = Bundle(intent.extras ?: Bundle()).apply { putString("type", "fromCharge") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBaseTitleName("充电动画")
    }

    override fun isCreateBaseTitleBar(): Boolean = true
}
