/*
 * Shows a six-column grid of widget entries for the category `id` that is injected from the
 * fragment's arguments. onInitialize builds the layout manager, adapter and span lookup and
 * attaches them to the RecyclerView. Page loads go from onLoadPage to the presenter. Results come
 * back in showChildList, which renders the page and then gives the adapter's whole list to the
 * span lookup. Scrolling away from the list ends hides a floating view, and it slides back in when
 * scrolling stops. Tapping an item checks membership and then opens either the member page or the
 * editor.
 */
package com.talnovex.androidacts.implement_module_widget.widget.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentWidgetlistBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WidgetListAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiChildListInfo
import com.talnovex.androidacts.implement_module_widget.widget.views.WiSpanSizeLookup
import com.talnovex.androidacts.lib_biz.bean.BizMemberBean
import widget.contract.WidgetChildListContract
import dagger.hilt.android.AndroidEntryPoint
import ad.floating.FloatingViewManager
import me.charity.core.base.mvp.BasePagingBean
import app.core.Navigator
import app.provider2.WidgetListPresenter as BasePresenter
import router.RouterUtils
import vip.VipChecker

@Route(path = "/widget/fragment/WidgetListFragment")
@AndroidEntryPoint
class WidgetListFragment :
    Hilt_WidgetListFragment<WiFragmentWidgetlistBinding, WidgetChildListContract.ChildListView, BasePresenter, WiChildListInfo>(),
    WidgetChildListContract.ChildListView {
    companion object {
        fun newInstance(args: Bundle?): WidgetListFragment {

            val fragment = WidgetListFragment()

            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Created in initRecyclerView, but only handed to the layout manager once the adapter holds
     * data.
     */
    var spanSizeLookup: WiSpanSizeLookup? = null
    /**
     * Set by the generated autowire class from the "id" argument and passed unchanged, possibly
     * null, with every page request.
     */
    @JvmField
    @Autowired(name = "id")
    var id: String? = null
    var layoutManager: GridLayoutManager? = null
    lateinit var adapter: WidgetListAdapter
    /**
     * Updated on each onScrolled; while either flag is true, starting a scroll does not hide the
     * floating view.
     */
    private var atTop = false // 是否在顶部
    private var atBottom = false // 是否在底部

    /**
     * 初始化可滚动的列表
     */
    fun initRecyclerView() {
        // Six spans per row; the span lookup decides how many of them each item takes.
        layoutManager = GridLayoutManager(context, 6)
        adapter = WidgetListAdapter()
        spanSizeLookup = WiSpanSizeLookup()
        val view = mBinding.recyclerView
        view.setLayoutManager(layoutManager)
        view.apply {


            addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when(newState) {
                        // Both finger dragging and fling settling slide the view out, unless the
                        // last onScrolled left the list at an end.
                        androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING, androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_SETTLING -> {
                            if (atTop || atBottom) {
                                return
                            }
                            FloatingViewManager.slideOut(activity)
                        }

                        // The view slides back in whenever scrolling stops, whether or not the
                        // list is at an end.
                        androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE -> {
                            FloatingViewManager.slideIn(activity)
                        }

                        else -> {}
                    }
                }

                override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // canScrollVertically(1) turns false once the last row is fully shown, making
                    // atBottom true; the -1 check does the same for the top.
                    var canScrollUp = recyclerView.canScrollVertically(1)
                    // 垂直向下滚动时，dy值为正，canScrollVertically(1)，向下，返回true
                    var canScrollDown = recyclerView.canScrollVertically(-1)


                    atBottom = !canScrollUp
                    atTop = !canScrollDown
                }
            })
            // Inside apply, `adapter` is the RecyclerView's property, so this attaches the
            // fragment's adapter.
            adapter = this@WidgetListFragment.adapter
        }
        this@WidgetListFragment.adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as WiChildListInfo
            // The decision happens in the callback, so navigation waits for the membership result.
            VipChecker.check(this@WidgetListFragment, object : VipChecker.Callback {
                override fun onResult(isVip: Boolean) {
                    // Only items flagged isComVip are gated; members and ungated items go straight
                    // to the editor.
                    if (!isVip && item.isComVip) {
                        Navigator.openMemberPage(requireActivity(),
                            BizMemberBean.Builder()
                                .setFunctionPage("组件列表页面")
                                .setFunction("组件列表页面")
                                .setFunctionId(1302L).build())
                    } else {
                        // Passes the item's id, flag and size with a fixed fromType of 1.
                        RouterUtils.navigate(this@WidgetListFragment, "/widget/activity/WiEditActivity", bundleOf(
                            "id" to item.id,
                            "widget_type" to item.flag,
                            "type_size" to item.size,
                            "fromType" to 1
                        ), false)
                    }
                }
            })
        }
    }

    /**
     * 获取指定页数据
     * @param page Int
     */
    override fun onLoadPage(page: Int) {
        requestPage(page)
    }

    fun requestPage(page: Int) {
        // The page number is sent as a string.
        presenter.requestListData(id, page.toString())
    }


    override fun onInitialize() {
        super.onInitialize()
        initRecyclerView()
    }



    override fun getRecyclerView(): androidx.recyclerview.widget.RecyclerView = mBinding.recyclerView

    override fun getRefreshLayout(): SmartRefreshLayout = mBinding.refreshLayout

    override fun getBaseAdapter(): BaseQuickAdapter<WiChildListInfo, *> = adapter

    override fun showChildList(it: BasePagingBean<WiChildListInfo>) {
        // Rendering first ensures adapter.data already contains the new page when the spans are
        // recomputed.
        renderPagingData(it)


        // 数据列表更新之后，计算空余处填充
        updateSpanSizeLookup()
    }

    override fun checkEmptyState() {
        // With no items at all, the refresh ends in the no-more-data state.
        if(adapter.data.isEmpty()){
            mBinding.refreshLayout.finishRefreshWithNoMoreData()
        }
    }

    fun updateSpanSizeLookup() {
        val data = adapter.data
        // On empty data the earlier lookup stays, or GridLayoutManager's default of one span per
        // item if none was set.
        if (data.isNotEmpty()) {
            spanSizeLookup?.setData(data)
            layoutManager?.setSpanSizeLookup(spanSizeLookup)
        }
    }

    override fun showError(throwable: Throwable) {
    }

    /**
     * Five items per page.
     */
    override fun getPageSize(): Int = 5

}
