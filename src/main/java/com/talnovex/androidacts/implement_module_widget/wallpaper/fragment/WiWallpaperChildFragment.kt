/*
 * Shows a two-column grid of items for one category, whose id and type come from the fragment
 * arguments, and opens a detail page when an item is tapped. Pages are requested with
 * loadData(page), which passes itemId, the page number and a page size of 5 to the presenter.
 * Results come back through onPageLoaded, which hands them to onDataLoaded and then rebuilds the
 * grid's span lookup from the adapter data. While the list scrolls, a floating view slides out and
 * it slides back in when scrolling stops. Each cell attached to the window has its position sent
 * to the presenter for tracking.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentWallpagerChildBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiPaperListAdapter
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import com.talnovex.androidacts.implement_module_widget.wallpaper.view.WiSpanWallPaperSizeLookup
import wallpaper.contract.WallpaperListContract as ListCallback
import ad.floating.FloatingViewManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.charity.core.R
import me.charity.core.base.mvp.BasePagingBean
import me.charity.core.frame.decoration.GridSpaceItemDecoration
import router.navigate
import app.factory.WiPresenter

@AndroidEntryPoint
@Route(path = "/widget/fragment/WiWallpaperChildFragment")
class WiWallpaperChildFragment : Hilt_WiWallpaperChildFragment<WiFragmentWallpagerChildBinding, ListCallback.WidgetCallback, WiPresenter, WiChildItemInfo>(),
    ListCallback.WidgetCallback,
    View.OnClickListener {
    companion object {
        /**
         * These values are compared with itemType to choose the detail route, and any other type
         * leaves the route empty.
         */
        const val FROM_CHARGE = "fromCharge"
        const val FROM_WALLPAPER = "fromWallPaper"
        const val FROM_SKIN = "fromSkin"
        fun newInstance(extras: Bundle?): WiWallpaperChildFragment {
            val fragment = WiWallpaperChildFragment()
            fragment.arguments = extras
            return fragment
        }
    }

    var itemId: String? = ""
    var itemType: String? = ""
    /**
     * Both flags are written in onScrolled and read in onScrollStateChanged, so they describe the
     * position after the most recent scroll.
     */
    private var atTop = false
    private var atBottom = false
    private var layoutManager: GridLayoutManager? = null
    @field:Inject
    lateinit var mAdapter: WiPaperListAdapter

    override fun initData() {
        itemId = arguments?.getString("id")
        itemType = arguments?.getString("type")
        mAdapter = WiPaperListAdapter()
        mAdapter.setActivity(requireActivity())
        mAdapter.setLoader(mStartActivityLauncher)
        mAdapter.setFragmentManager(activity?.supportFragmentManager)
        // The arguments must contain "type", or this throws a NullPointerException.
        mAdapter.setType(itemType!!)
        val recyclerView = mBinding.recyclerView
        layoutManager =
            GridLayoutManager(requireContext(), 2)
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> //滑动停止
                        FloatingViewManager.slideIn(activity)

                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> //正在滚动
                        if (!atTop && !atBottom) {
                            FloatingViewManager.slideOut(activity)
                        }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) returns false when the list cannot move further down.
                atBottom =
                    !recyclerView.canScrollVertically(1)
                atTop =
                    !recyclerView.canScrollVertically(-1)
            }
        })
        recyclerView.addItemDecoration(
            GridSpaceItemDecoration(requireContext(), R.dimen.dp_16, false)
        )
        recyclerView.adapter = mAdapter
        // a cell laid out on the screen is reported as shown
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) = onItemShown(recyclerView.getChildAdapterPosition(view))
            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        mAdapter.setOnItemClickListener { _, _, position ->
            val info = mAdapter.getItem(position)
            val imageId: String? = info.id
            // The adapter data is copied so that removing entries below leaves the grid unchanged.
            val itemList: MutableList<WiChildItemInfo> = ArrayList()
            itemList.addAll(mAdapter.data)
            // items of type 2 are not passed on to the detail page
            val iterator = itemList.iterator()
            while (iterator.hasNext()) {
                val itemInfo: WiChildItemInfo = iterator.next()
                if (itemInfo.type == 2) {
                    iterator.remove()
                }
            }
            // The index is taken in the filtered list, and the last matching id wins. For data [A
            // type 1, B type 2, C type 1], tapping C gives the list [A, C] and the index 1.
            // Tapping B leaves the index at -1.
            var itemIndex = -1
            for ((index, item) in itemList.withIndex()) {
                if (imageId == item.id) {
                    itemIndex = index
                }
            }
            // The detail page receives the whole filtered list as JSON together with the index of
            // the tapped item.
            val itemJson = GsonUtils.toJson(itemList)
            var url = ""
            if (FROM_SKIN == itemType) {
                url = "/widget/activity/WiSkinDetailActivity"
            } else if (FROM_CHARGE == itemType) {
                url = "/widget/activity/WiChargeDetailActivity"
            } else if (FROM_WALLPAPER == itemType) {
                url = "/widget/activity/WiWallPaperDetailActivity"
            }
            navigate(
                this@WiWallpaperChildFragment,
                url,
                bundleOf("jsonData" to itemJson, "index" to itemIndex),
                false
            )
        }
    }

    override fun getPageSize(): Int {
        // Each request asks the presenter for five items.
        return 5
    }

    override fun onClick(v: View) {
        super.onClick(v)
    }

    override val refreshLayout: SmartRefreshLayout get() = mBinding.refreshLayout
    fun trackPosition(position: Int) {
        mPresenter.track(itemType, itemId, position.toString())
    }

    fun updateSpanSizeLookup() {
        val data: MutableList<WiChildItemInfo> =
            mAdapter.data
        if (data.isNotEmpty()) {
            // A new lookup is built only when there is data, so an empty adapter keeps the
            // previous lookup.
            layoutManager?.spanSizeLookup = WiSpanWallPaperSizeLookup(data)
        }
    }

    override fun onPageLoaded(page : BasePagingBean<WiChildItemInfo>?) {
        // onDataLoaded runs first so that the span lookup is built from data that already includes
        // this page.
        onDataLoaded(page)
        updateSpanSizeLookup()
    }

    override fun onLoadError(throwable: Throwable) {}
    override fun checkEmptyState() {
        // An empty list after a load ends the refresh and marks that no more data is available.
        if (mAdapter.data.isEmpty()) {
            mBinding.refreshLayout.finishRefreshWithNoMoreData()
        }
    }

    override fun onItemShown(position: Int) {
        trackPosition(position)
    }

    override val recyclerView: RecyclerView
        get() = mBinding.recyclerView

    override val adapter: BaseQuickAdapter<WiChildItemInfo, *>
        get() = mAdapter

    override fun loadData() {
        // A load with no page number starts from page 1.
        loadData(1)
    }

    override fun loadData(page: Int) {
        mPresenter.requestListData(itemId, page, getPageSize())
    }
}
