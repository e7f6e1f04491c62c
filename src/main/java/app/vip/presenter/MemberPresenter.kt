/*
 * The opt-in is needed because typeOf().javaType is an experimental standard library API. The
 * presenter drives a membership purchase screen: it loads the goods list and one goods detail,
 * fetches the subscription rule for a chosen payment, and requests the agreement popup content.
 * Every request is bound to the view's lifecycle owner. On failure, the list reports an error
 * message, while detail, rule and agreement pass null to the view. So showGoods, showSubscribeRule
 * and showRulePopWindow must accept null.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package app.vip.presenter

import app.request.errorMessage
import app.pay.PayPresenter
import app.request.RequestBuilder
import app.vip.contract.VipSubscribeContract
import com.elvivan.lib_vip.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.bean.SubscribeRuleBean
import com.rxjava.rxlife.life
import javax.inject.Inject
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class MemberPresenter @Inject constructor() : PayPresenter<VipSubscribeContract.VipSubscribeView>(), VipSubscribeContract.VipSubscribePresenter {

    override fun loadGoodsList() {
        view.showLoading("请稍后")
        RequestBuilder.get("/open/common/member/goodsList")
            .toObservableList(GoodsListBean::class.java)
            .life(view.bindLifecycleOwner())
            .subscribe({
                // hideLoading runs on both success and failure, so the loading shown above is
                // always dismissed.
                view.hideLoading()
                view.showGoodsList(it)
            }, {
                view.hideLoading()
                view.showFailed(it.errorMessage())
            })
    }


    /**
     * The type parameter is always sent as "1" here, unlike subscribe and requestAgreement, which
     * take it from the caller.
     */
    override fun loadGoodsDetail(id: Long) {
        RequestBuilder.get("/open/common/member/goodsDetail")
            .add("id", id)
            .add("type", "1")
            .toObservableResponse<GoodsListBean>(typeOf<GoodsListBean>().javaType)
            .life(view.bindLifecycleOwner())
            .subscribe({ view.showGoods(it) }, { view.showGoods(null) })
    }

    override fun subscribe(payType: String, id: Long, type: String) {
        RequestBuilder.get("/open/common/member/getCompliance")
            .add("payType", payType)
            .add("id", id)
            .add("type", type)
            .toObservableResponse<SubscribeRuleBean>(typeOf<SubscribeRuleBean>().javaType)
            .life(view.bindLifecycleOwner())
            .subscribe({
                // The response is stamped with this request's id, type and payType, so the rule
                // object carries the chosen goods and payment on to showSubscribeRule.
                it.goodsId = id
                it.gType = type
                it.payType = payType
                view.showSubscribeRule(it)
            }, { view.showSubscribeRule(null) })
    }

    /**
     * Unlike the other requests, this one posts its parameters as a JSON body. It shows a loading
     * indicator with an empty message, which both result branches dismiss.
     */
    override fun requestAgreement(id: Long, type: String) {
        view.showLoading("")
        RequestBuilder.postJson("/open/common/member/formatCompliance")
            .add("id", id)
            .add("type", type)
            .toObservableResponse<RulePopWindowInfoBean>(typeOf<RulePopWindowInfoBean>().javaType)
            .life(view.bindLifecycleOwner())
            .subscribe({
                view.hideLoading()
                view.showRulePopWindow(it)
            }, {
                view.hideLoading()
                view.showRulePopWindow(null)
            })
    }

}
