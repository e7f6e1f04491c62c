/*
 * List cell that hosts a feed ad. The FeedAdHolder is built when the host context is set up. Its
 * callbacks put the rendered ad view into the binding root, or empty the root on an error or when
 * the user dismisses the ad.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ad.floating.FeedAdHolder
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemPaperAdInformationBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiListBaseHolder
import viewbinding.ViewBindingHelper

/**
 * 列表里的信息流广告位（type 2 的占位条目）：渲染成功后把广告视图放进来，失败或“不感兴趣”时收起
 */
class WiAdInformationHolder(view: View, context: Context) : WiListBaseHolder<Any?>(view, context) {
    private var binding: WiItemPaperAdInformationBinding? = null
    private var feedAdHolder: FeedAdHolder? = null

    override fun getHostContext() {
        binding = ViewBindingHelper.bind(itemView, WiItemPaperAdInformationBinding::class.java)
        // Without an activity no FeedAdHolder is created, so onBind never loads an ad.
        val host = activity ?: return
        feedAdHolder = FeedAdHolder(context, host, object : FeedAdHolder.RenderCallback {
            override fun onRenderSuccess() {
                val adView = feedAdHolder?.getAdView() ?: return
                (adView.parent as? ViewGroup)?.removeView(adView)
                binding?.root?.removeAllViews()
                binding?.root?.addView(adView)
            }

            override fun onAdSelected() {
                binding?.root?.removeAllViews()
            }

            override fun onError() {
                binding?.root?.removeAllViews()
            }
        })
    }

    override fun onBind(data: Any?) {
        // Loads only while the root is empty, so binding a cell that already shows an ad makes no
        // new request. An error or dismissal empties the root, so the next bind tries again.
        if (binding?.root?.childCount == 0) {
            feedAdHolder?.loadFeedAd()
        }
    }
}
