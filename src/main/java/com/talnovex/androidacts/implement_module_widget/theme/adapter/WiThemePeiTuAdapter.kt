/*
 * Binds theme illustration items to a single-image layout, sets each image's height by item type
 * and loads its path with Glide.
 */
package com.talnovex.androidacts.implement_module_widget.theme.adapter

import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeIllustratingInfo

/**
 * 主题配图：小图占一列，中图、大图、壁纸图占两列，高度依次增大（见 WiSpanThemePeiTuSizeLookup）
 */
class WiThemePeiTuAdapter : BaseQuickAdapter<WiThemeIllustratingInfo, BaseViewHolder>(R.layout.wi_item_theme_pei_tu) {
    override fun convert(holder: BaseViewHolder, item: WiThemeIllustratingInfo) {
        val image = holder.getView<ImageView>(R.id.ivPeiTu)
        // The height is reset on every bind, so a recycled view never keeps the previous item's
        // size; at density 3 TYPE_MID gives 480px, and unknown types get 120dp.
        image.layoutParams.height = SizeUtils.dp2px(
            when (item.type) {
                WiThemeIllustratingInfo.TYPE_MID -> 160f
                WiThemeIllustratingInfo.TYPE_LARGER -> 240f
                WiThemeIllustratingInfo.TYPE_PAPER -> 360f
                else -> 120f
            }
        )
        Glide.with(image).load(item.path).into(image)
    }
}
