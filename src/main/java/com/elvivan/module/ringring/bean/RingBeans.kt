/*
 * Plain mutable holders for a plan with its subscribe page and order, a subscribe-page result, an
 * order's sign status, and a popup image.
 */
package com.elvivan.module.ringring.bean

/** 彩铃套餐：商品、订阅页地址、设备号与当前订单号 */
class RingInfoBean {
    var id: Long = 0
    var goodsType: String = ""
    var belong: String? = null
    var bizType: String? = null
    var subscribeUrl: String = ""
    var deviceNo: String? = null
    var orderNo: String? = null
}

/** 运营商页面回传的结果：code 0 成功、-2 无订阅资格；isCanGoBack 页面可回退 */
class RingMemberSubscribeResultBean {
    /**
     * Starts at -1, which is neither 0 nor -2.
     */
    var code: Int = -1
    var isCanGoBack: Boolean = false
}

/** 彩铃订单的签约状态，terminated 为已退订 */
class RingOrderStatus {
    var signStatus: String? = null
}

/** 进入订阅页前的弹窗图片 */
class RingPopWindowBean {
    var popupImage: String? = null
}
