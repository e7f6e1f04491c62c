/*
 * Declares bind operations that each fill one or two views for a list position from a nullable
 * WiEditUpInfo. Callers pass the position and the item alongside the target views. Every view
 * parameter is nullable, so an implementer must tolerate a missing item or a missing view. The
 * interface holds no state and sets no call order.
 */
package app.widget.editup

import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.lib_biz.widget.roundview.RImageView

interface EditUpBinder {
    // === 显示类 ===
    fun bindTitleText(position: Int, itemInfo: WiEditUpInfo?, textView: TextView?)
    fun bindSubtitleText(position: Int, itemInfo: WiEditUpInfo?, textView: TextView?)
    /**
     * Dual variants take a left and a right view in one call, so both can be set from the same
     * item.
     */
    fun bindDualIcons(position: Int, itemInfo: WiEditUpInfo?, iconLeft: AppCompatImageView?, iconRight: AppCompatImageView?)
    fun bindHintText(position: Int, itemInfo: WiEditUpInfo?, textView: TextView?)
    fun bindValueText(position: Int, itemInfo: WiEditUpInfo?, textView: TextView?)
    /**
     * Takes a plain ImageView, unlike the neighbouring image binders that take RImageView.
     */
    fun bindImage(position: Int, itemInfo: WiEditUpInfo?, imageView: ImageView?)
    fun bindDualRoundImages(position: Int, itemInfo: WiEditUpInfo?, gridLeft: RImageView?, gridRight: RImageView?)
    fun bindLabelText(position: Int, itemInfo: WiEditUpInfo?, textView: TextView?)
    fun bindDescriptionText(position: Int, itemInfo: WiEditUpInfo?, textView: TextView?)
    fun bindRoundImage(position: Int, itemInfo: WiEditUpInfo?, imageView: RImageView?)
    fun bindRoundIconImage(position: Int, itemInfo: WiEditUpInfo?, imageView: RImageView?)
    fun bindDualRoundIcons(position: Int, itemInfo: WiEditUpInfo?, iconLeft: RImageView?, iconRight: RImageView?)
    fun bindTimeText(position: Int, itemInfo: WiEditUpInfo?, textView: TextView?)
    fun bindDualRoundBadges(position: Int, itemInfo: WiEditUpInfo?, badgeLeft: RImageView?, badgeRight: RImageView?)
    fun bindBadgeImage(position: Int, itemInfo: WiEditUpInfo?, imageView: RImageView?)
    /**
     * The only binder here with no view parameter; it receives just the position and the nullable
     * item.
     */
    fun bindEmptyState(position: Int, itemInfo: WiEditUpInfo?)
    fun bindCountText(position: Int, itemInfo: WiEditUpInfo?, textView: TextView?)
    fun bindStatusImage(position: Int, itemInfo: WiEditUpInfo?, imageView: RImageView?)
    fun bindPreviewImage(position: Int, itemInfo: WiEditUpInfo?, imageView: RImageView?)
    fun bindNameText(position: Int, itemInfo: WiEditUpInfo?, textView: TextView?)
    fun bindDateText(position: Int, itemInfo: WiEditUpInfo?, textView: TextView?)
    fun bindCoverImage(position: Int, itemInfo: WiEditUpInfo?, imageView: RImageView?)
}
