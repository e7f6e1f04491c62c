/*
 * Theme resources page. It decodes the converted theme from the JSON argument themeCovertInfo and
 * lists three rows: wallpaper, all icons and all illustrations. Each row holds that same info, so
 * WiThemeResourceAdapter renders the rows by item type. The title bar's left button finishes the
 * host activity.
 */
package com.talnovex.androidacts.implement_module_widget.theme.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentThemeResourceBinding
import com.talnovex.androidacts.implement_module_widget.theme.adapter.WiThemeResourceAdapter
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiItemThemeInfo
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeConvertInfo
import contract.WiThemeResourceContract
import dagger.hilt.android.AndroidEntryPoint
import presenter.WiThemeResourcePresenter

/**
 * 主题资源：主题壁纸、全部图标、全部配图
 */
@AndroidEntryPoint
@Route(path = "/widget/fragment/WiThemeResourceFragment")
class WiThemeResourceFragment :
    Hilt_WiThemeResourceFragment<WiFragmentThemeResourceBinding, WiThemeResourceContract.View, WiThemeResourcePresenter>(),
    WiThemeResourceContract.View, OnTitleBarListener {

    override fun initView() {
        // The key is spelled themeCovertInfo, so callers must pass exactly that key.
        val info = GsonUtils.fromJson(arguments?.getString("themeCovertInfo"), WiThemeConvertInfo::class.java)
        mBinding.titleBar.setTitle("主题资源")
        mBinding.titleBar.setOnTitleBarListener(this)
        // The row order here is the display order.
        val rows = mutableListOf(
            WiItemThemeInfo.Builder().itemType(WiThemeResourceAdapter.TYPE_WALLPAPER).coverInfo(info).build(),
            WiItemThemeInfo.Builder().itemType(WiThemeResourceAdapter.TYPE_ICON).coverInfo(info).build(),
            WiItemThemeInfo.Builder().itemType(WiThemeResourceAdapter.TYPE_ILLUSTRATING).coverInfo(info).build()
        )
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter's activity is set before the adapter is attached to the list.
        mBinding.recyclerView.adapter = WiThemeResourceAdapter(rows).apply { activity = requireActivity() }
    }

    override fun onLeftClick(titleBar: TitleBar?) {
        activity?.finish()
    }
}
