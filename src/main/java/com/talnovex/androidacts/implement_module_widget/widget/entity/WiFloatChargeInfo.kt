/*
 * Lets a multi-type adapter pick each page's layout: itemType returns type unchanged.
 */
package com.talnovex.androidacts.implement_module_widget.widget.entity

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 充电动画浮层的一页：type 0 充电视图，1 过渡视图；fromType "Lock" 为锁屏
 */
@Keep
class WiFloatChargeInfo(
    var fromType: String? = null,
    var hasVoice: Boolean = false,
    var type: Int = 0
) : MultiItemEntity {
    override val itemType: Int
        get() = type
}
