/*
 * Hosts the fragment routed at "/widget/fragment/WiThemeSettingFragment" inside flContainer,
 * behind a transparent status bar. It forwards its own themeCovertInfo to that fragment as the
 * argument "themeCovertInfo". The screen is reached through its ARouter path, and its presenter
 * type is the generic MvpPresenter.
 */
package com.talnovex.androidacts.implement_module_widget.theme.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.talnovex.androidacts.implement_module_widget.databinding.WiActivityThemeSetttingBinding
import contract.WiThemeSettingContract
import router.RouterUtils
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.R
import presenter.MvpPresenter

@AndroidEntryPoint
@Route(path = "/widget/activity/WiThemeSettingActivity")
class WiThemeSettingActivity :
    Hilt_WiThemeSettingActivity<WiActivityThemeSetttingBinding, WiThemeSettingContract.View, MvpPresenter>(),
    WiThemeSettingContract.View {

    /**
     * Stays "" unless the launching intent carries this key with a non-null string.
     */
    @Autowired(name = "themeCovertInfo")
    @JvmField
    var themeCovertInfo: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .init()

        // A route with no fragment behind it yields null, and the !! in the transaction then
        // throws.
        val mFragment = RouterUtils.createFragment(
            this,
            "/widget/fragment/WiThemeSettingFragment",
            bundleOf("themeCovertInfo" to themeCovertInfo)
        )
        // Each onCreate commits a new fragment into flContainer, replacing any restored one.
        // Allowing state loss keeps the commit from throwing after instance state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(com.talnovex.androidacts.implement_module_widget.R.id.flContainer, mFragment!!)
            .commitAllowingStateLoss()
    }

    override fun isCreateBaseTitleBar(): Boolean {
        return false
    }
}
