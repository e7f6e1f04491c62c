/*
 * List item for wallpapers, skins and charge animations; it gives WidgetCallback its type as the
 * item type and itself as the item data.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.entity

import android.graphics.Bitmap
import androidx.annotation.Keep
import callback.WidgetCallback

/**
 * 壁纸、皮肤、充电动画列表条目：type 0 条目，2 广告占位；imagePic 为图片或 mp4 地址
 */
@Keep
class WiChildItemInfo : WidgetCallback {
    var id: String? = null
    var type: Int = 0
    var name: String? = null
    var imagePic: String? = null
    var firstFrameImage: String? = null
    /**
     * Marked transient, so serializers that honor it, such as Gson by default, skip the bitmap.
     */
    @Transient
    var firstFrameImageBitmap: Bitmap? = null
    var wallpaperType: String? = null
    var isAdvertising: Boolean = false
    var previewAlpha: Float = 0.4f

    override val itemType: Int
        get() = type

    override val itemData: Any?
        get() = this
}
