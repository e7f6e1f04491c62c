/*
 * Theme data as plain nullable fields; @Keep stops the shrinker from renaming them.
 */
package com.talnovex.androidacts.implement_module_widget.theme.entity

import androidx.annotation.Keep

/**
 * 主题详情页使用的主题数据；wallpaperType 1 免费，2 看广告，3 会员
 */
@Keep
class WiThemeConvertInfo {
    var id: String? = null
    var wallpaperType: String? = null
    var isAdvertising: Boolean = false
    var gaosiImg: String? = null
    var bgImg: String? = null
    var bottomImg: String? = null
    var coverImg: MutableList<String>? = null
    var themePaper: String? = null
    var themeIcon: MutableList<WiThemeIconInfo>? = null
    /**
     * Illustration items carry the type that WiThemePeiTuAdapter uses to size each image.
     */
    var illustration: MutableList<WiThemeIllustratingInfo>? = null
    var userInfo: WiItemUserInfo? = null
}
