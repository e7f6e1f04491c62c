/*
 * Shows wallpaper items from the "jsonData" route argument as full-screen pages and plays the
 * video of the page in view. initView decodes the JSON into itemList and passes it to
 * AdWidgetHelper.fetchAdInfo, whose callback can replace the list and push it to the adapter. It
 * then builds the presenter, layout manager and video manager, and only after that the adapter,
 * because the adapter needs the helper and presenter. The layout manager's page listener calls
 * playAt, which rebinds the shared WiVideoManager to the page's VideoView whenever the page
 * changes. An event with code "biz_1007" shows a success toast.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment

import ad.floating.AdWidgetHelper
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentWallpaperDetailBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiPaperDetailAdapter
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import com.talnovex.androidacts.implement_module_widget.wallpaper.view.ViewPagerLayoutManager
import com.talnovex.androidacts.implement_module_widget.wallpaper.view.WiVideoManager
import com.talnovex.androidacts.lib_biz.widget.txvod.VideoView
import contract.DetailView
import launcher.WiBindingHelper
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.bean.EventBusMessageEvent
import pager.PageListener
import contract.DetailView.Presenter as BasePresenter
import com.google.gson.reflect.TypeToken
import wallpaper.WallpaperDetailPresenter

/**
 * 壁纸详情
 */
@AndroidEntryPoint
@Route(path = "/widget/fragment/WiWallpaperFragmentDetail")
class WiWallpaperDetailFragment :
    Hilt_WiWallpaperDetailFragment<WiFragmentWallpaperDetailBinding, DetailView.WidgetCallback, BasePresenter>(),
    DetailView.WidgetCallback {

    protected var mPresenter: WallpaperDetailPresenter? = null
    private var fragmentHelper: WiBindingHelper? = null
    var itemList: MutableList<WiChildItemInfo>? = null
    private var layoutManager: ViewPagerLayoutManager? = null

    @Autowired(name = "jsonData")
    @JvmField
    var jsonData: String? = null

    private var adapter: WiPaperDetailAdapter? = null
    private var videoManager: WiVideoManager? = null

    @JvmField
    @Autowired(name = "index")
    var index: Int? = 0
    /**
     * Starts at -1, which matches no position, so the first playAt always binds a video view.
     */
    private var currentPosition = -1

    private fun initComponents() {
        fragmentHelper = WiBindingHelper(this)
        mPresenter = WallpaperDetailPresenter(
            activity as AppCompatActivity,
            fragmentHelper!!
        )
        layoutManager = ViewPagerLayoutManager(context)
        videoManager = WiVideoManager(requireContext())
        // Registering the video manager as a lifecycle observer lets it receive this fragment's
        // lifecycle events.
        lifecycle.addObserver(videoManager!!)
    }

    private fun playAt(position: Int) {
        // Rebinding happens only on a page change; calling again for the same page just calls play
        // again.
        if (currentPosition != position) {
            // If the page's view is not laid out yet, findViewByPosition returns null and nothing
            // plays.
            val view = layoutManager?.findViewByPosition(position) ?: return
            val vv = view.findViewById<VideoView>(R.id.videoView)
            videoManager?.bindVideoView(vv)
            val list = videoManager?.buildUrlList(
                position,
                itemList?.flatMap {
                    // Items with a null imagePic are left out of the URL list.
                    listOfNotNull(it.imagePic)
                }
            )
            videoManager?.setUrlList(list)
            // The item at this position must have a non-null imagePic, or the !! throws.
            videoManager?.setItem(videoManager?.buildItem(itemList?.get(position)?.imagePic!!))
            currentPosition = position
        }
        videoManager?.play()
    }

    override fun initData() {
        AdWidgetHelper.loadAdRecords(this)
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(me.charity.core.R.color.transparent)
            .init()
        if (!jsonData.isNullOrBlank()) {
            val type = object : TypeToken<MutableList<WiChildItemInfo>?>() {}.type
            // If jsonData is null or blank, itemList stays null and the adapter starts with no
            // items.
            itemList = GsonUtils.fromJson(jsonData, type)
        }
        AdWidgetHelper.fetchAdInfo(requireContext(), 4,
            itemList,
            object : AdWidgetHelper.DataCallback {
                override fun <T> onDataLoaded(data: List<T>?) {
                    // If this runs before setupAdapter, adapter is still null, and setupAdapter
                    // later passes on the list set here.
                    itemList = data as MutableList<WiChildItemInfo>?
                    adapter?.setList(itemList)
                }
            })

        // This must run before setupAdapter, which reads fragmentHelper, mPresenter and
        // layoutManager.
        initComponents()
        setupAdapter()
    }

    override fun messageEventBusMain(messageEvent: EventBusMessageEvent) {
        super.messageEventBusMain(messageEvent)
        when (messageEvent.eventCode) {
            "biz_1007" -> {
                ToastUtils.showShort(R.string.wi_set_wallPaper_success)
            }
        }
    }

    private fun setupAdapter() {
        adapter = WiPaperDetailAdapter().apply {
            setList(itemList)
            setActivity(requireActivity())
           setLoader(fragmentHelper)
            setCallback(mPresenter!!)
            setFragmentManager(this@WiWallpaperDetailFragment.activity?.supportFragmentManager)
            setConfig(this@WiWallpaperDetailFragment)
        }
        mBinding.recyclerView.let {
            it.layoutManager = layoutManager
            it.adapter = adapter
            // index defaults to 0 and is set from the "index" route argument, so the pager opens
            // on that item.
            it.scrollToPosition(index!!)
        }
        layoutManager?.setPageListener(object : PageListener {
            override fun onInitComplete() {
                // Plays the opening page once layout is done, because playAt needs that page's
                // view to exist.
                playAt(index!!)
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                // Each newly selected page becomes the one playing, e.g. a swipe from 2 to 3 calls
                // playAt(3), which rebinds because currentPosition is 2.
                playAt(position)
            }
        })
    }

    override fun isEventBusEnabled() = true

    override fun onRefresh() {
    }

    override fun onError(throwable: Throwable) {
    }

    companion object {
        const val IS_AD = "IS_ad"
        const val IS_PREVIEW = "IS_PREVIEW"

        fun newInstance(args: Bundle?): WiWallpaperDetailFragment {
            val fragment = WiWallpaperDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
