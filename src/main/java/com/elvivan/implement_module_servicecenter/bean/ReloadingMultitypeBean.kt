/*
 * One entry of a multi-type list: itemType returns dataType, so the adapter picks the view type
 * from the value sent with the data.
 */
package com.elvivan.implement_module_servicecenter.bean

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elvivan.lib_common_new.bean.ReloadingBean

/** 合集列表的一项：素材，或 dataType 为 -2 的信息流广告位 */
class ReloadingMultitypeBean : MultiItemEntity {
    var dataType: Int = 0
    var reloadingBean: ReloadingBean? = null

    /**
     * transient, so Java serialization and Gson by default skip the ad object.
     */
    @Transient
    var gmNativeAd: TTFeedAd? = null

    override val itemType: Int
        get() = dataType
}
