/*
 * Shows a theme's cover images as a banner that pages only by hand, with one cover image per page.
 * The banner can open on a chosen page. onFinishInflate inflates the layout and finds the banner
 * and its indicator. setData must run after that, because before it bannerView is null and the
 * start position, adapter and styling are all skipped. Page clicks reach bannerClickListener along
 * with the item and page position, and any exception from the listener becomes a toast.
 */
package com.talnovex.androidacts.implement_module_widget.theme.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemThemeImageBannerBinding
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiItemThemeInfo
import com.talnovex.androidacts.lib_biz.widget.bannerview.BannerView
import com.talnovex.androidacts.lib_biz.widget.bannerview.adapter.BannerAdapter
import com.talnovex.androidacts.lib_biz.widget.bannerview.indicator.CircleIndicator

import image.loadUrl


import toast.Toast2

class WiThemeImageBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var bannerView: BannerView<Any, *>? = null
    var indicator: CircleIndicator? = null
    var adapter: BannerAdapter<String, BannerThemeHolder>? = null
    var bannerClickListener: BannerClickListener? = null

    fun setData(activity: FragmentActivity, item: WiItemThemeInfo, index: Int) {
        // The start position is set before the adapter and is one more than index; for example,
        // index 2 passes 3.
        bannerView?.setStartPosition(index + 1)
        // A null coverThemeInfo or coverImg gives the adapter a null list; otherwise it gets a new
        // mutable list.
        val bgImgs = item.coverThemeInfo?.coverImg?.let { it.toMutableList() }
        adapter = object :
            BannerAdapter<String, BannerThemeHolder>(bgImgs) {
            override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerThemeHolder? {
                val itemView =
                    LayoutInflater.from(context).inflate(R.layout.wi_item_theme_image_banner, parent, false)
                return BannerThemeHolder(itemView)
            }

            override fun onBindView(
                holder: BannerThemeHolder?,
                data: String?,
                position: Int,
                pageSize: Int
            ) {
                // Item is passed through, but bindData only uses data, the cover URL for this
                // page.
                holder?.bindData(item, data, position)
            }
        }
        bannerView?.let {
            it.setAdapter(adapter)
            it.setLifecycleRegistry(activity)
            it.setIndicator(indicator, false)
            it.isAutoPlay(false)
            // Corner and indicator sizes are converted from dp to pixels; for example, 10dp
            // becomes 30px at density 3.
            it.setCornerRadius(SizeUtils.dp2px(6f), SizeUtils.dp2px(6f))
            it.setInactiveColor(R.color.wi_80ffffff)
            it.setActiveColor(com.talnovex.androidacts.lib_biz.R.color.biz_white)
            it.setMinIndicatorWidth(SizeUtils.dp2px(6f))
            it.setIndicatorHeight(SizeUtils.dp2px(10f))
            // Exceptions from the listener are caught here and shown as a toast.
            it.setOnBannerClickListener { _, position ->
                try {
                    val clickEvent =
                        bannerClickListener
                    if (clickEvent != null) {
                        clickEvent.onItemClick(item, position)
                    }
                } catch (e: Exception) {
                    Toast2.show("跳转路径错误")
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // With attachToRoot set to true, the layout is added as a child of this view, and the
        // lookups search inside it.
        val rootView = LayoutInflater.from(context).inflate(R.layout.wi_theme_image_banner, this, true)
        bannerView = rootView.findViewById<BannerView<Any, *>>(R.id.bannerView)
        indicator = rootView.findViewById(R.id.themeIndicator)
    }

    inner class BannerThemeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(item: WiItemThemeInfo, data: String?, position: Int) {
            val binding = WiItemThemeImageBannerBinding.bind(itemView)
            // A null cover URL is loaded as an empty string.
            binding.coverImage.loadUrl(data ?: "")
        }
    }

    /**
     * As a fun interface, it can be set from Kotlin as a lambda.
     */
    fun interface BannerClickListener {
        fun onItemClick(item: WiItemThemeInfo, position: Int)
    }

}
