/*
 * Inherits the settings page's binding and row helper from WiSettingFragment and overrides
 * setupPage. It adds an app name and version row with a null action and two rows that open
 * agreement pages by web code, then hides loginOut.
 */
package com.talnovex.androidacts.implement_module_widget.mine.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.talnovex.androidacts.export_module_widget.provider.WebProvider
import ext.setVisible

/** The about-us page: the app's name and version, and its agreements. */
@Route(path = "/widget/fragment/WiAboutUsFragment")
class WiAboutUsFragment : WiSettingFragment() {
    override fun setupPage() {
        binding.titleBar.setTitle("关于我们")
        addRow(AppUtils.getAppName() + " v" + AppUtils.getAppVersionName(), null)
        addRow("用户协议") { WebProvider.openWebPage(requireContext(), WebProvider.WebConstants.CODE_0) }
        addRow("隐私政策") { WebProvider.openWebPage(requireContext(), WebProvider.WebConstants.CODE_1) }
        binding.loginOut.setVisible(false)
    }
}
