/*
 * Binds each charge-animation item to a video view that shows its first frame, and hands the
 * item's use button to PageController.apply. The setters only store the activity, controller,
 * binding helper, fragment manager and fragment; convert reads just the page controller.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.adapter

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemChargeVideoBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import launcher.WiBindingHelper
import page.PageController
import viewbinding.ViewBindingHelper

/**
 * 充电动画详情的一页：动画首帧（播放由页面负责），“设为充电动画”交给 PageController
 */
class WiChargeDetailAdapter : BaseQuickAdapter<WiChildItemInfo, BaseViewHolder>(R.layout.wi_item_charge_video) {
    private var activity: FragmentActivity? = null
    /**
     * Until setPageController is called, tapping use does nothing.
     */
    private var pageController: PageController? = null
    private var bindingHelper: WiBindingHelper? = null
    private var fragmentManager: FragmentManager? = null
    private var fragment: Fragment? = null

    fun bindActivity(activity: FragmentActivity) {
        this.activity = activity
    }

    fun setPageController(controller: PageController) {
        pageController = controller
    }

    fun setBindingHelper(helper: WiBindingHelper) {
        bindingHelper = helper
    }

    fun setFragmentManager(manager: FragmentManager?) {
        fragmentManager = manager
    }

    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    override fun convert(holder: BaseViewHolder, item: WiChildItemInfo) {
        // A new binding is made from the recycled item view on every bind.
        val binding = ViewBindingHelper.bind(holder.itemView, WiItemChargeVideoBinding::class.java)
        binding.videoView.setThumb(item.firstFrameImage ?: "")
        // The listener is set anew on each bind, so it applies the item now shown rather than one
        // from a recycled row.
        holder.getView<View>(R.id.tvUse).setOnClickListener { pageController?.apply(item) }
    }
}
