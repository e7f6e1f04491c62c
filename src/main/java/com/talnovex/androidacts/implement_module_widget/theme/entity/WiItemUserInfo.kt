/*
 * Plain nullable author strings, all null by default; @Keep stops the shrinker from renaming or
 * removing them.
 */
package com.talnovex.androidacts.implement_module_widget.theme.entity

import androidx.annotation.Keep

/**
 * 主题作者
 */
@Keep
class WiItemUserInfo {
    var authorId: String? = null
    var categoryId: String? = null
    var authorAvatar: String? = null
    var authorName: String? = null
    var authorDesc: String? = null
    var name: String? = null
    var useNum: String? = null
    var description: String? = null
}
