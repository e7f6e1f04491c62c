/*
 * Shows a theme's images in a banner inside a detail list row, and opens an image screen when one
 * of them is tapped. initView binds the layout and wires the click handler onto the banner view.
 * bindThemeInfo later fills the banner from a WiItemThemeInfo using the activity stored on the
 * base holder, so setActivity or setFragmentActivity must have been called first.
 */
package com.talnovex.androidacts.implement_module_widget.theme.viewholder

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.GsonUtils
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemThemeBannerBinding
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiItemThemeInfo
import com.talnovex.androidacts.implement_module_widget.theme.view.WiThemeBannerView
import router.navigate
import viewbinding.bind

class WiBannerHolder(view: View, context: Context) :
    WiThemeDetailBaseHolder<WiItemThemeInfo>(view, context) {

    /**
     * Set in initView and read by bindThemeInfo and the click handler, so initView must run before
     * any data is bound.
     */
    private var binding: WiItemThemeBannerBinding? = null

    override fun initView() {
        binding = bind(itemView, WiItemThemeBannerBinding::class.java)
        binding?.themeBannerView?.bannerClickListener = object : WiThemeBannerView.BannerClickListener{
            override fun onItemClick(data: WiItemThemeInfo, position: Int) {
                // The whole tapped item is turned into a JSON string with Gson so it can go into
                // the navigation bundle, together with the tapped position.
                val json = GsonUtils.toJson(data)
                navigate(context, "/widget/activity/WiThemeImageActivity", bundleOf("themeInfoJson" to json,"position" to position))
            }

        }
    }

    override fun bindThemeInfo(itemInfo: WiItemThemeInfo) {
        // the banner is filled only once, while it has no items yet
        val count = binding?.themeBannerView?.bannerView?.itemCount
        if (count!! < 1) {
            binding?.themeBannerView?.setData(getActivity()!!, itemInfo)
        }
    }
}
