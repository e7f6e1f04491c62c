/*
 * Opens through its @Route path, gets Hilt injection and supplies WiFragmentHostActivity with one
 * fragment route.
 */
package com.talnovex.androidacts.implement_module_widget.theme.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.implement_module_widget.base.activity.WiFragmentHostActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * 作者主页：页面即 WiThemeBloggerFragment
 */
@AndroidEntryPoint
@Route(path = "/widget/activity/WiThemeBloggerActivity")
class WiThemeBloggerActivity : WiFragmentHostActivity() {
    override val fragmentPath = "/widget/fragment/WiThemeBloggerFragment"
}
