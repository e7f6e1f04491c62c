/*
 * Shows the paged materials of one category tab in one scene. The paging base calls loadData,
 * which asks the presenter for a page using the "sence_id" and "tabId" arguments; the presenter
 * answers through showPage, which hands the page back to the base through onDataLoaded. Tapping a
 * material marks it as opened from this category and routes by the material's own path.
 */
package com.elvivan.implement_module_servicecenter.tab.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.servicecenter.view.ReloadingContract
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvivan.implement_module_servicecenter.bean.ReloadingMultitypeBean
import com.elvivan.implement_module_servicecenter.databinding.FragmentSenceListBinding
import com.elvivan.implement_module_servicecenter.tab.adapter.ReloadingAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.charity.core.base.mvp.BasePagingBean
import presenter.ReloadingPresenter

/**
 * 场景页一个分类标签下的素材（分页）：参数 tabId 为分类，sence_id 为场景；点开一项进入素材预览
 */
@AndroidEntryPoint
@Route(path = "/servicecenter/tab/SenceListFragment")
class SenceListFragment :
    Hilt_SenceListFragment<FragmentSenceListBinding, ReloadingContract.ReloadingView, ReloadingPresenter, ReloadingMultitypeBean>(),
    ReloadingContract.ReloadingView {

    /**
     * Filled by Injection.inject in the Hilt base's onAttach, so it is ready before initView runs.
     */
    @Inject
    lateinit var mReloadingAdapter: ReloadingAdapter

    /**
     * These three getters give the paging base the adapter, refresh layout and list it drives.
     */
    override val adapter: BaseQuickAdapter<ReloadingMultitypeBean, *> get() = mReloadingAdapter
    override val refreshLayout: SmartRefreshLayout get() = mBinding.smartRefreshLayout
    override val recyclerView: RecyclerView get() = mBinding.recyclerView

    override fun initView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = mReloadingAdapter
        mReloadingAdapter.setOnItemClickListener { _, _, position ->
            val bean = mReloadingAdapter.getItem(position).reloadingBean ?: return@setOnItemClickListener
            // 按分类预览：预览页取这一分类里它前后的素材
            bean.pageFrom = 1
            // requireArguments throws if the fragment has no arguments; a missing "tabId" reads as
            // 0.
            bean.categoryId = requireArguments().getLong("tabId")
            bean.jumpToAnyWhereWithRoute(requireContext())
        }
    }

    override fun loadData() {
        // A fresh load always starts at page 1.
        loadData(1)
    }

    override fun loadData(page: Int) {
        // "sence_id" is a string: for example, "1027" becomes 1027L, while a missing or
        // non-numeric value becomes 0L. tabId 12 is sent as "12", and it becomes null only when
        // there are no arguments at all.
        mPresenter.requestReloadingPage(arguments?.getString("sence_id")?.toLongOrNull() ?: 0L, page,
            arguments?.getLong("tabId")?.toString())
    }

    override fun showPage(page: BasePagingBean<ReloadingMultitypeBean>?) {
        // A null page is passed on unchanged, so the base decides how an empty or failed load is
        // shown.
        onDataLoaded(page)
    }
}
