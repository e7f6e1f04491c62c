/*
 * Category tab whose title falls back to an empty string when name is null.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.entity

import androidx.annotation.Keep
import tab.ListCallback

/**
 * 分类标签（主题、壁纸、皮肤、充电动画的分类）
 */
@Keep
class WiItemTabInfo : ListCallback {
    var id: String? = null
    var name: String? = null
    var isSelect: Boolean = false

    override fun getTabTitle(): String = name ?: ""
}
