package app.vip.contract

import app.pay.PayCallback
import app.pay.PayRequest
import com.elvivan.lib_vip.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.bean.SubscribeRuleBean

class SubscribeContract {
    /**
     * The presenter is bound to SubscribeView through PayRequest, so any view passed to it must
     * also handle PayCallback payment results.
     */
    interface SubscribePresenter : PayRequest<SubscribeView> {
        /**
         * 订阅
         * @param type 订阅类型
         * @param businessId 与订阅类型对应的业务id
         * @param businessExt 订阅附加信息
         */
        fun subscribe(type: String, businessId: Long, businessExt: String)

        /**
         * 设置订阅状态。如设置自动续费。此时，需要传递商品的id和商品的类型。
         * @param id 商品id
         * @param type 商品类型
         * @param flag 设置的状态。true：自动续费关闭状态->自动续费开启状态。false：自动续费开启状态 -> 自动续费关闭状态。
         */
        fun setSubscribeState(id: Long, type: String, flag: Boolean)

        /**
         * 取消订阅
         * @param id 商品id
         * @param type 商品类型
         */
        fun cancelSubscribe(id: Long, type: String)
    }

    interface SubscribeView : PayCallback {
        fun showSubscribeRule(rule: SubscribeRuleBean?)
        /**
         * goods may be null; flag is delivered in the same call.
         */
        fun showGoodsAndFlag(goods: GoodsListBean?, flag: Boolean)
        fun showRulePopWindow(info: RulePopWindowInfoBean?)
    }
}
