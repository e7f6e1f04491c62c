/*
 * Two nullable strings, kept from shrinker renaming by @Keep.
 */
package com.talnovex.androidacts.implement_module_widget.theme.entity

import androidx.annotation.Keep

/**
 * 主题详情：图标包与配图压缩包的地址
 */
@Keep
class WiThemeDetailInfo {
    var themeIcon: String? = null
    var illustration: String? = null
}
