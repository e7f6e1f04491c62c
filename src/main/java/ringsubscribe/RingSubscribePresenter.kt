/*
 * Runs the ring-subscription requests for one view, each bound to the view's lifecycle owner.
 * Every request reports to its own view callback, and most pass null on failure so the view can
 * reset. The subscribe request and the result check both report failures through
 * checkSubscribeFailed with a type code, where 1 means opening.
 */
package ringsubscribe

import app.request.RequestBuilder
import app.request.asResponse
import app.ring.popup.RingPopContract
import com.elvivan.module.ringring.bean.RingInfoBean
import com.elvivan.module.ringring.bean.RingOrderStatus
import com.elvivan.module.ringring.bean.RingPopWindowBean
import com.rxjava.rxlife.life
import javax.inject.Inject
import mvp.BasePresenter

/**
 * 彩铃订阅：套餐信息、会员权益开通、进入页前的弹窗、开通/退订结果校验与退订订单状态
 */
class RingSubscribePresenter @Inject constructor() : BasePresenter<RingPopContract.View2>() {

    /** 可订阅的套餐；已开通彩铃时没有套餐（null） */
    fun loadRing() {
        RequestBuilder.get("/open/common/ring/info")
            .asResponse<RingInfoBean>()
            .life(view.bindLifecycleOwner())
            .subscribe({ view?.showRingInfo(it) }, {
                // The message is shown first, then null is passed so the view can clear the offer.
                view?.showFailed(it.message.orEmpty())
                view?.showRingInfo(null)
            })
    }

    /** 用会员权益为 functionId 的功能开通彩铃 */
    fun subscribe(functionId: Long, bizType: String?) {
        // Sent as a JSON body, unlike the other requests here. A failure is reported as a failed
        // opening, type 1, which is the same code checkSubscribe uses.
        RequestBuilder.postJson("/open/common/ring/member/subscribe")
            .add("functionId", functionId)
            .add("bizType", bizType)
            .asResponse<String>()
            .life(view.bindLifecycleOwner())
            .subscribe({ view?.paySuccess() }, { view?.checkSubscribeFailed(1, it) })
    }

    fun requestPopWindow(functionPage: String?, function: String?) {
        RequestBuilder.get("/open/common/ring/popup")
            .add("functionPage", functionPage)
            .add("function", function)
            .asResponse<RingPopWindowBean>()
            .life(view.bindLifecycleOwner())
            .subscribe({ view?.ringPopWindowCallback(it) }, { view?.ringPopWindowCallback(null) })
    }

    /** type 1 开通、-1 退订；开通时带订单号 */
    fun checkSubscribe(type: Int, orderNo: String?) {
        // The given type is echoed back in both callbacks, so one view handler serves both opening
        // and cancelling.
        RequestBuilder.get("/open/common/ring/subscribe/check")
            .add("type", type)
            .add("orderNo", orderNo)
            .asResponse<String>()
            .life(view.bindLifecycleOwner())
            .subscribe({ view?.checkSubscribeSuccess(type) }, { view?.checkSubscribeFailed(type, it) })
    }

    fun queryOrderStatus() {
        RequestBuilder.get("/open/common/ring/order/status")
            .asResponse<RingOrderStatus>()
            .life(view.bindLifecycleOwner())
            .subscribe({ view?.ringOrderStatusCallback(it) }, { view?.ringOrderStatusCallback(null) })
    }

    /**
     * After login, the plan info is fetched again.
     */
    fun onLoginSuccess() = loadRing()
}
