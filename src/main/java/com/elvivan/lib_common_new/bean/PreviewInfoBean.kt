/*
 * One page of the preview pager, holding either a material or a draw ad; the ad and the removal
 * flag are @Transient, so Java serialization skips them.
 */
package com.elvivan.lib_common_new.bean

import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import me.charity.core.bean.MultipleFragmentEntity

/** 预览页的一页：dataType（与 fragmentType 相同）-4 视频、-5 图片、-2 draw 广告位 */
class PreviewInfoBean : MultipleFragmentEntity() {
    var id: Long = 0
    var dataType: Int = 0
    var reloadingBean: ReloadingBean? = null

    @Transient
    var gmDrawAd: TTDrawFeedAd? = null

    /** 广告加载失败的页，翻到时移除 */
    @Transient
    var isRemove: Boolean = false
}
