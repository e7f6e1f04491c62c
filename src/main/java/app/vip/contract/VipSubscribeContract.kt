/*
 * Pairs the VIP subscription presenter with its view: the presenter loads goods, goods details,
 * subscriptions and agreement checks, and results come back through show methods and payment
 * callbacks.
 */
package app.vip.contract

import app.pay.PayCallback
import mvp.IPresenter as BasePresenter
import com.elvivan.lib_vip.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.bean.SubscribeRuleBean

class VipSubscribeContract {
    interface VipSubscribePresenter : BasePresenter<VipSubscribeView> {
        /**
         * 加载商品列表
         */
        fun loadGoodsList()

        /**
         * 加载规则弹窗信息
         */
        fun loadGoodsDetail(id: Long)

        /**
         * 订阅商品
         */
        fun subscribe(type: String, businessId: Long, businessExt: String)

        /**
         * 检测规则
         */
        fun requestAgreement(id: Long, type: String)
    }

    /**
     * Single-result show methods take null; showGoodsList takes a non-null list that may be empty.
     */
    interface VipSubscribeView : PayCallback {
        fun showSubscribeRule(rule: SubscribeRuleBean?)
        fun showGoods(goods: GoodsListBean?)
        fun showRulePopWindow(info: RulePopWindowInfoBean?)

        fun showGoodsList(goodsList: List<GoodsListBean>)
    }
}
