/*
 * Declares the contract between a ring popup presenter and its view. The presenter side asks for
 * the ring list, creates and checks orders, submits a setting and queries a ring. The view side
 * receives each result through a matching callback. Errors arrive with a tag and a throwable.
 */
package app.ring.popup

import mvp.IPresenter as ListCallback
import app.pay.PayCallback
import com.elvivan.module.ringring.bean.RingInfoBean
import com.elvivan.module.ringring.bean.RingOrderStatus
import com.elvivan.module.ringring.bean.RingPopWindowBean

class RingPopContract {

    /**
     * Typed with View2, so a presenter is bound to this contract's view.
     */
    interface Presenter : ListCallback<View2> {

        // 加载铃声列表
        fun loadRingList()

        // 创建订单
        fun createOrder(payType: String?, ringId: String?)

        // 查询订单结果
        fun loadOrderStatus()

        // 提交设置
        fun submitOrder(type: Int, ringId: String?)

        // 查询特定号码是否已设置铃声
        fun selectRing(ringId: Long, freezeToken: String)
    }


    interface View2 : PayCallback {

        // 显示需要购买的铃声组件信息
        fun showRingInfo(bean: RingInfoBean?)

        // 套餐信息回调
        fun ringInfoCallback(bean: RingInfoBean?)

        // 显示查询结果
        fun ringPopWindowCallback(data: RingPopWindowBean?)

        // 显示错误信息
        fun checkSubscribeFailed(error_tag: Int, throwable: Throwable)

        // 显示订单状态提示
        fun ringOrderStatusCallback(orderStatusInfo: RingOrderStatus?)

        // 显示结果码
        fun checkSubscribeSuccess(type: Int)

        /**
         * Redeclares paySuccess from PayCallback, so every View2 implementer must still provide
         * it.
         */
        override fun paySuccess()
    }

}
