/*
 * Shows one theme category as a paged two-column grid. Tapping an item fetches that theme's detail
 * before routing to the detail page. loadData(page) asks the presenter for a page of 20 items from
 * the category named in the arguments. The presenter answers through showChildList or showError,
 * and both pass the result on to onDataLoaded. The injected adapter is wired to the activity, the
 * launcher and the fragment manager in initView, before it is attached to the list.
 */
package com.talnovex.androidacts.implement_module_widget.theme.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentWallpagerChildBinding
import com.talnovex.androidacts.implement_module_widget.theme.adapter.WiThemeListAdapter
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiChildThemeInfo
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeConvertInfo
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeDetailInfo
import com.talnovex.androidacts.implement_module_widget.theme.view.WiSpanThemeSizeLookup
import converter.ThemeConverter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.charity.core.R
import me.charity.core.base.mvp.BasePagingBean
import me.charity.core.frame.decoration.GridSpaceItemDecoration
import router.RouterUtils
import theme.contract.ThemeChildListContract
import theme.presenter.ThemeChildListPresenter

/**
 * 主题标签下一个分类的主题列表（分页，两列）：点击先取主题详情，再进入主题详情页。
 */
@AndroidEntryPoint
@Route(path = "/widget/fragment/WiThemeChildFragment")
class WiThemeChildFragment :
    Hilt_WiThemeChildFragment<WiFragmentWallpagerChildBinding, ThemeChildListContract.View, ThemeChildListPresenter, WiChildThemeInfo>(),
    ThemeChildListContract.View {

    @Inject
    lateinit var mAdapter: WiThemeListAdapter
    /**
     * Kept so that showChildList can install a span lookup once data arrives; it is null before
     * initView runs.
     */
    private var layoutManager: GridLayoutManager? = null

    override fun initView() {
        mAdapter.setActivity(requireActivity())
        mAdapter.listener = mStartActivityLauncher
        mAdapter.fragmentManager = activity?.supportFragmentManager
        // Sets two columns; the WiSpanThemeSizeLookup installed later decides how many of them
        // each item spans.
        layoutManager = GridLayoutManager(requireContext(), 2)
        mBinding.recyclerView.layoutManager = layoutManager
        mBinding.recyclerView.addItemDecoration(GridSpaceItemDecoration(requireContext(), R.dimen.dp_16, false))
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // Type 2 items ignore taps, and taps that ViewUtils.isRapidClick(1000) flags are
            // dropped, so a quick repeat does not start a second detail fetch.
            if (item.type == 2 || ViewUtils.isRapidClick(1000)) return@setOnItemClickListener
            ThemeConverter.fetchThemeDetail(requireContext(), this, item.id, object : ThemeConverter.Callback {
                override fun onError(msg: String?) {
                    ToastUtils.showShort(msg)
                }

                // The bundle keys currentId, themeIcon, illustration and themeJson are the same
                // keys that WiThemeDetailFragment's autowired injector reads back.
                override fun onResult(success: Boolean, info: WiThemeConvertInfo, currentId: String?, themeInfo: WiThemeDetailInfo) {
                    // A false success is reported as a failed zip extraction, and nothing opens.
                    if (!success) {
                        ToastUtils.showShort("数据zip解压失败")
                        return
                    }
                    RouterUtils.navigate(this@WiThemeChildFragment, "/widget/activity/WiThemeDetailActivity", bundleOf(
                        "currentId" to currentId,
                        "themeIcon" to themeInfo.themeIcon,
                        "illustration" to themeInfo.illustration,
                        "themeJson" to GsonUtils.toJson(info),
                    ), false)
                }
            })
        }
    }

    override val recyclerView: RecyclerView get() = mBinding.recyclerView
    override val refreshLayout: SmartRefreshLayout get() = mBinding.refreshLayout
    override val adapter: BaseQuickAdapter<WiChildThemeInfo, *> get() = mAdapter

    /**
     * The no-argument loadData always starts at page 1.
     */
    override fun loadData() {
        loadData(1)
    }

    override fun loadData(page: Int) {
        // Without arguments the category id sent is null; the page number and the page size both
        // travel as strings.
        mPresenter.requestListData(arguments?.getString("categoryId"), page.toString(), "20")
    }

    override fun showChildList(page: BasePagingBean<WiChildThemeInfo>?) {
        onDataLoaded(page)
        // After each page the lookup is rebuilt over the adapter's whole current list; while the
        // list is empty it is left unchanged.
        if (mAdapter.data.isNotEmpty()) layoutManager?.spanSizeLookup = WiSpanThemeSizeLookup(mAdapter.data)
    }

    override fun showError(throwable: Throwable) {
        // An error reaches the base as a null page.
        onDataLoaded(null)
    }

    companion object {
        fun newInstance(args: Bundle?): WiThemeChildFragment = WiThemeChildFragment().apply { arguments = args }
    }
}
