/*
 * Opens through its @Route path, gets Hilt injection and supplies WiFragmentHostActivity with one
 * fragment route.
 */
package com.talnovex.androidacts.implement_module_widget.theme.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.implement_module_widget.base.activity.WiFragmentHostActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * 我的主题：页面即 WiThemeMineFragment
 */
@AndroidEntryPoint
@Route(path = "/widget/activity/WiThemeMineActivity")
class WiThemeMineActivity : WiFragmentHostActivity() {
    override val fragmentPath = "/widget/fragment/WiThemeMineFragment"
}
