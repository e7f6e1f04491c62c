/*
 * A row entity that exposes type as its item type and is built through Builder.
 */
package com.talnovex.androidacts.implement_module_widget.theme.entity

import androidx.annotation.Keep
import callback.WidgetCallback

/**
 * 主题详情、资源、设置页的一行：itemType 决定行的样式，coverThemeInfo 为该主题
 */
@Keep
class WiItemThemeInfo : WidgetCallback {
    var type: Int = 0
    var coverThemeInfo: WiThemeConvertInfo? = null

    override val itemType: Int
        get() = type

    override val itemData: Any?
        get() = this

    class Builder {
        private val info = WiItemThemeInfo()

        fun itemType(type: Int) = apply { info.type = type }

        fun coverInfo(coverInfo: WiThemeConvertInfo?) = apply { info.coverThemeInfo = coverInfo }

        /**
         * Returns the one instance the builder has filled, so later builder calls still change it.
         */
        fun build(): WiItemThemeInfo = info
    }
}
