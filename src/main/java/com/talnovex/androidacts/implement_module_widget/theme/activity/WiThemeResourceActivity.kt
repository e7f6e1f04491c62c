/*
 * Routed screen that makes the status bar transparent and fills flContainer with the fragment at
 * "/widget/fragment/WiThemeResourceFragment". It hands its own themeCovertInfo string to that
 * fragment under the same key. That field starts as "" and is filled from the launching intent by
 * the matching ARouter injector, so without that extra the fragment receives "".
 */
package com.talnovex.androidacts.implement_module_widget.theme.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.talnovex.androidacts.implement_module_widget.databinding.WiActivityThemeResourceBinding
import contract.WiThemeResourceContract
import router.RouterUtils
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.R
import presenter.WiThemeResourcePresenter

@AndroidEntryPoint
@Route(path = "/widget/activity/WiThemeResourceActivity")
class WiThemeResourceActivity :
    Hilt_WiThemeResourceActivity<WiActivityThemeResourceBinding, WiThemeResourceContract.View, WiThemeResourcePresenter>(),
    WiThemeResourceContract.View {

    /**
     * Read once, in onCreate after super.onCreate, and passed to the fragment's arguments as is,
     * null included.
     */
    @Autowired(name = "themeCovertInfo")
    @JvmField
    var themeCovertInfo: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .init()

        // The route must resolve to a fragment, because a null result makes the !! in the
        // transaction throw NullPointerException.
        val mFragment = RouterUtils.createFragment(
            this,
            "/widget/fragment/WiThemeResourceFragment",
            bundleOf("themeCovertInfo" to themeCovertInfo)
        )
        // Replace runs on every onCreate, recreation included, so any restored fragment in
        // flContainer is swapped for a fresh one. commitAllowingStateLoss keeps the commit from
        // throwing once instance state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(com.talnovex.androidacts.implement_module_widget.R.id.flContainer, mFragment!!)
            .commitAllowingStateLoss()
    }

    override fun isCreateBaseTitleBar(): Boolean {
        return false
    }
}
