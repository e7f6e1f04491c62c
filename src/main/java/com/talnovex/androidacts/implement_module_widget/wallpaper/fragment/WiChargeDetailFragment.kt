/*
 * Shows a swipeable pager of items parsed from a JSON argument and plays the selected item's video
 * when its picture URL ends in .mp4. loadData parses jsonData into itemList and passes that list
 * to AdWidgetHelper.fetchAdInfo, whose callback replaces both itemList and the adapter's list;
 * loadData then builds the adapter and pager. The pager jumps to index after 20 ms and plays it
 * after 600 ms. Later page selections call playItemAt, which keeps one active VideoView and
 * records currentPosition. That single view is paused, resumed and released with the fragment
 * lifecycle.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment

import dagger.hilt.android.AndroidEntryPoint
import launcher.WiBindingHelper
import ad.floating.AdWidgetHelper
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentChargeDetailBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemChargeVideoBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiChargeDetailAdapter
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import com.talnovex.androidacts.lib_biz.widget.txvod.VideoView
import player.VodPlayer
import contract.ChargeDetailContract
import com.google.gson.reflect.TypeToken
import page.PageController
import viewmodel.ViewModelFactory
import viewbinding.ViewBindingHelper
import java.util.Locale

@AndroidEntryPoint
@Route(path = "/widget/fragment/WiChargeDetailFragment")
class WiChargeDetailFragment :
    Hilt_WiChargeDetailFragment<WiFragmentChargeDetailBinding, ChargeDetailContract.View, ViewModelFactory>(),
    ChargeDetailContract.View {

    companion object {
        const val AD_FLAG_KEY = "IS_ad"

        /**
         * The args Bundle is expected to hold the jsonData and index keys that are read into the
         * fields below.
         */
        fun newInstance(args: Bundle?): WiChargeDetailFragment {
            val fragment = WiChargeDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
    private var pageController: PageController? = null
    private var adapter: WiChargeDetailAdapter? = null
    /**
     * This holds only the player of the most recently played page, so the lifecycle methods and
     * playItemAt act on that one view.
     */
    private var videoView: VideoView? = null

    @Autowired(name = "jsonData")
    @JvmField
    var jsonData: String? = null

    @Autowired(name = "index")
    @JvmField
    var index: Int? = 0
    /**
     * This stays null when jsonData is blank and no ad records arrive.
     */
    var itemList: List<WiChildItemInfo>? = null
    /**
     * The value is -1 until playItemAt first runs, and playItemAt does nothing new for a position
     * equal to it.
     */
    private var currentPosition = -1

    private fun setupAdapterAndPager() {
        adapter = WiChargeDetailAdapter()
        val helper = WiBindingHelper(this)
        pageController = PageController.request(activity as AppCompatActivity, helper)
        adapter?.run {
            setList(itemList)
            bindActivity(requireActivity())
            setPageController(pageController!!)
            setBindingHelper(helper)
            setFragmentManager(activity?.supportFragmentManager)
            setFragment(this@WiChargeDetailFragment)
        }
        binding.apply {
            viewPager.apply {
                // One page on each side stays bound, so neighbouring ViewHolders can still be
                // found.
                offscreenPageLimit = 1
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrollStateChanged(state: Int) {
                        super.onPageScrollStateChanged(state)
                    }

                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // The initial page is played by the delayed call below
                        if (currentPosition != -1) playItemAt(position)
                    }
                })
                adapter = this@WiChargeDetailFragment.adapter
            }
            if (!itemList.isNullOrEmpty()) {
                // The jump is posted only when index is inside the list. For example, index 3 with
                // 5 items jumps, but with 3 items the pager stays on page 0. The 600 ms play below
                // is posted in either case.
                if (itemList?.size!! > index!!) viewPager.postDelayed({
                    viewPager.setCurrentItem(index!!, false)
                }, 20)
            }
            // By 600 ms the jump above has been applied. playItemAt then sets currentPosition, and
            // after that onPageSelected handles every later page change.
            viewPager.postDelayed({
                playItemAt(index!!)
            }, 600)
        }
    }

    private fun playItemAt(position: Int) {
        // The previous page's player is released before a new one starts, so only one video plays
        // at a time.
        videoView?.release()
        if (this.currentPosition != position) {
            // ViewPager2's only child is its internal RecyclerView. The holder is null when the
            // page is not bound, which leaves videoView null.
            val child = binding.viewPager.getChildAt(0)
            val holder = (child as RecyclerView).findViewHolderForAdapterPosition(position)
            val dataModel = adapter?.getItem(position)
            val binding: WiItemChargeVideoBinding? = holder?.let {
                ViewBindingHelper.bind(it.itemView, WiItemChargeVideoBinding::class.java)
            }
            videoView = binding?.videoView
            dataModel?.run {
                // Only URLs ending in .mp4 in any case, such as a.MP4, start playback. Other items
                // still update currentPosition.
                if (!imagePic.isNullOrBlank() && imagePic!!.lowercase(Locale.getDefault()).endsWith(".mp4")) {
                    binding?.videoView?.let {
                        it.setTXVodPlayer(VodPlayer(requireContext()))
                        it.setLoop(true)
                        it.setRenderMode(0)
                        it.setMute(false)
                        it.startPlay(imagePic)
                    }
                }
            }
            currentPosition = position
        }
    }

    override fun initData() {
        AdWidgetHelper.loadAdRecords(this)
    }

    override fun loadData() {
        super.loadData()
        if (!jsonData.isNullOrBlank()) {
            // TypeToken supplies the generic List type that Gson needs to build WiChildItemInfo
            // elements.
            itemList = GsonUtils.fromJson<List<WiChildItemInfo>>(
                jsonData,
                object : TypeToken<List<WiChildItemInfo>>() {}.type
            )
        }
        // If this callback runs before setupAdapterAndPager, adapter is still null, so only
        // itemList changes and the new adapter picks it up. If it runs later, it swaps the
        // adapter's list.
        AdWidgetHelper.fetchAdInfo(
            requireContext(), 2, itemList, object : AdWidgetHelper.DataCallback {
                override fun <T> onDataLoaded(records: List<T>?) {
                    itemList = records as MutableList<WiChildItemInfo>?
                    adapter?.setList(itemList)
                }
            }
        )
        setupAdapterAndPager()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView?.release()
    }

    override fun onPause() {
        super.onPause()
        // This has no effect before the first video has played.
        videoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView?.resume()
    }
}
