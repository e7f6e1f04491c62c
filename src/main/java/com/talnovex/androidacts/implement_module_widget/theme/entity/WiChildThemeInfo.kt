/*
 * A list entity kept from shrinking, whose type field also serves as its adapter view type.
 */
package com.talnovex.androidacts.implement_module_widget.theme.entity

import androidx.annotation.Keep
import callback.WidgetCallback

/**
 * 主题列表条目：0 主题卡片，1 作者头部，2 广告占位，3 空列表占位
 */
@Keep
class WiChildThemeInfo : WidgetCallback {
    var id: String? = null
    var themeId: String? = null
    var type: Int = 0
    var name: String? = null
    var thumbnailImage: String? = null
    var authorName: String? = null
    var authorAvatar: String? = null
    var useNum: String? = null
    var expTime: String? = null
    var wallpaperType: String? = null
    var userInfo: WiItemUserInfo? = null
    var emptyContent: String? = null
    var emptyBtnDesc: String? = null
    var isSelected: Boolean = false
    var isEdited: Boolean = false

    /**
     * Setting type chooses the row layout; itemData returns the entity itself.
     */
    override val itemType: Int
        get() = type

    override val itemData: Any?
        get() = this
}
