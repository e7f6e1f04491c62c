/*
 * Holds the state of each icon in a theme icon list; isInstall and isSelected both start false.
 */
package com.talnovex.androidacts.implement_module_widget.theme.entity

import androidx.annotation.Keep

/**
 * 主题图标包里的一个图标：name 为应用名，path 为解压后的文件
 */
@Keep
class WiThemeIconInfo {
    var name: String? = null
    var path: String? = null
    var packageName: String? = null
    var isInstall: Boolean = false
    var isSelected: Boolean = false
}
