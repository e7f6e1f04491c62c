/*
 * Shows font choices as list rows and handles picking or deleting one. Row 0 is a plain entry with
 * no delete button. Every other row shows its image, is tinted white on a dark background when
 * selected, plays a looping download animation while selected but not downloaded, and may show a
 * VIP tag. A tap moves the "1"/"0" selected flag within the list given to setData, fetches the
 * font file, then rebinds all rows. Once the file is cached or downloaded, its path goes into
 * itemValue and the item reaches the listener's onPropertyDeleted, which the delete button also
 * calls.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.itemAdapter

import android.graphics.Color
import android.graphics.PorterDuff
import androidx.annotation.LayoutRes
import app.widget.editup.EditWidgetCallback
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemItemFontBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditItemProPertyInfo
import app.core.DownloadHelper
import ext.setVisible
import image.loadImage
import app.home.ImageCachePaths
import app.home.ViewUtils.isRapidClick
import viewbinding.ViewBindingHelper

class WiIItemFontAdapter(@LayoutRes layoutResId: Int) :
    BaseQuickAdapter<WiEditItemProPertyInfo, BaseViewHolder>(layoutResId) {

    /**
     * Holds only the most recently bound row, so the animation methods act on that row.
     */
    var binding: WiItemItemFontBinding? = null
    var listener: EditWidgetCallback? = null
    var items: List<WiEditItemProPertyInfo>? = null
    /**
     * -1 means no tap has been handled yet.
     */
    var selectedPosition: Int? = -1

    /**
     * Position of the last row that binding drew as selected.
     */
    var boundSelectedPosition: Int? = -1

    override fun convert(holder: BaseViewHolder, item: WiEditItemProPertyInfo) {
        binding = ViewBindingHelper.bind(holder.itemView, WiItemItemFontBinding::class.java)
        // Row 0 gets padding on both sides and no image, tint or VIP handling.
        if (holder.bindingAdapterPosition == 0) {
            binding?.container?.setPadding(SizeUtils.dp2px(16.0f), 0, SizeUtils.dp2px(16.0f), 0)
            binding?.imgDel?.setVisible(false)
            binding?.content?.setVisible(true)
            stopDownloadAnimation()
        } else {
            binding?.container?.setPadding(0, 0, SizeUtils.dp2px(16.0f), 0)
            binding?.imgDel?.setVisible(true)
            binding?.content?.setVisible(true)
            binding?.content?.let { it.loadImage(context, item.materialImage ?: "") }
            binding?.content?.isSelected = item.isSelect
            if (binding?.content?.isSelected == true) {
                // Recorded so that a first tap can clear the row already shown as selected.
                boundSelectedPosition = holder.bindingAdapterPosition
                binding?.content?.setBackgroundResource(R.drawable.wi_shape_radius15_solid_color2e2e2e)
                binding?.content?.setColorFilter(
                    Color.WHITE,
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                binding?.content?.setColorFilter(
                    android.graphics.Color.BLACK,
                    PorterDuff.Mode.SRC_IN
                )
                binding?.content?.setBackgroundResource(0)
            }
            // 加载动画 是否选中
            if (!item.isDownLoad && binding?.content?.isSelected == true) {
                showDownloadAnimation()
            } else {
                stopDownloadAnimation()
            }

            // 是否VIP
            if (item.isVip) {
                binding?.vipTag?.setVisible(true)
            } else {
                binding?.vipTag?.setVisible(false)
            }
        }

        binding?.content?.setOnClickListener {
            // Drops the tap when isRapidClick(800) reports it as too quick.
            if (isRapidClick(800)) {
                return@setOnClickListener
            }
            // A different row was tapped before. For example, with selectedPosition 2, tapping row
            // 5 sets row 2 to "0" and row 5 to "1", and selectedPosition becomes 5.
            if (selectedPosition != -1 && selectedPosition != holder.bindingAdapterPosition) { // 新的选中
                // 取消之前的选中状态
                items?.get(selectedPosition!!)?.selected = "0"
                // 设置新的选中状态
                items?.get(holder.bindingAdapterPosition)?.selected = "1"

                // 更新选中位置
                selectedPosition = holder.bindingAdapterPosition
                downloadFont(item.fontPackAddress, item)
                notifyDataSetChanged()
            } else {
                // First tap, or the same row again: clears the row that binding last drew as
                // selected.
                if (boundSelectedPosition != -1) {
                    items?.get(boundSelectedPosition!!)?.selected = "0"
                }
                items?.get(holder.bindingAdapterPosition)?.selected = "1"
                selectedPosition = holder.bindingAdapterPosition
                downloadFont(item.fontPackAddress, item)
                notifyDataSetChanged()
            }
        }

        binding?.imgDel?.setOnClickListener {
            clearSelection()
            // Rebinds so that no row keeps its selected look.
            notifyDataSetChanged()
            listener?.onPropertyDeleted(item)
        }
    }

    fun setData(items: List<WiEditItemProPertyInfo>?, listener: EditWidgetCallback?) {
        this.items = items
        this.listener = listener
    }

    fun showDownloadAnimation() {
        binding?.let {
            it.lottieView.setVisible(true)
            it.lottieView.setAnimation("download.json")
            it.lottieView.repeatCount = LottieDrawable.INFINITE
            it.lottieView.playAnimation()
        }
    }

    /**
     * Stores a local font path in itemValue, from the cache when present and otherwise from a
     * download.
     */
    fun downloadFont(fontUrl: String?, fontWidget: WiEditItemProPertyInfo?) {

        // Null, empty or blank URLs, or a null item, leave everything unchanged.
        if (fontUrl.isNullOrEmpty() || fontUrl.isBlank() ||fontWidget==null) {
            return
        }
        // Any URL starting with "https" also starts with "http", so one prefix check decides.
        if (!(fontUrl.startsWith("http") || fontUrl.startsWith("https"))) {
            return
        }
        val fontCache =
            ImageCachePaths.getCachedPath(context, fontUrl, "font")
        // A cached file is used directly and no download starts.
        if (FileUtils.isFileExists(fontCache)) {
            fontWidget.download = "1"
            notifyDataSetChanged()
            fontWidget.itemValue = fontCache
            listener?.onPropertyDeleted(fontWidget)
        } else {
            // 文件不存在
            DownloadHelper.download(
                context,
                "font",
                fontUrl
            ) { responseString: String? ->
                fontWidget.download = "1"
                // The string passed to the download callback becomes the item's itemValue.
                notifyDataSetChanged()
                fontWidget.itemValue = responseString
                listener?.onPropertyDeleted(fontWidget)
            }
        }
    }

    fun stopDownloadAnimation() {
        binding?.let {
            it.lottieView.setVisible(false)
            it.lottieView.cancelAnimation()
        }
    }

    /**
     * Only the flags are reset; selectedPosition and boundSelectedPosition keep their values.
     */
    fun clearSelection() {
        items?.forEachIndexed { index, item ->
            item.selected = "0"
        }
    }
}
