/*
 * Holds one goods entry for a list adapter that shows several row types, and the row type comes
 * from dataType. The derived getters turn nullable fields into non-null values that the UI can
 * read directly.
 */
package com.elvivan.lib_vip.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.math.BigDecimal
import java.math.BigInteger

class GoodsListBean : MultiItemEntity {
    var channel: String? = ""  // 渠道
    var countFlag: Int = 0 // 是否计费 0 不计费   1,计费
    var countNo: Long = 0 //计费编码
    var couponAmount: BigDecimal? = null   // 减免金额
    var couponId: Long = 0 //APP 使用优惠券 优惠券id
    var dataType: Int = 2 //列表项类型
    var deduct: Int = 0 // 是否按自然日扣费 1不按自然日 2按自然日
    var defaultFlag: Int = 0
    var discountPrice: Int = 0 //APP 使用优惠券 折后价格

    var price: BigDecimal? = BigDecimal(0)
    var exchange: Int = 1 //2 表示订阅商品

    var description: String? = ""  //购买流程（说明）用待支付
    var doctrine: String? = "" //流程介绍
    var duration: Int = 0 // 续费周期时长； PayPeriod 月和年 有时长， 天无时长
    var equity_code_id: Long = 0 //请求兑换码专用

    var firstDuration: Int = 0
    var firstPrice: BigDecimal? = null

    var goodsType: String? = null

    var id: Long = 0

    var images: String? = ""
    var innerName: String? = ""
    var is_check: Int = 0
    var lifelongFlag: Int = 0 // 是否终身  0 否 1 终身 (default 0 )
    var select_flag: Int = 0 // 是否默认按钮选中 0 末选中 1,选中
    var sort: Int = 0

    /**
     * 续费周期
     */
    var payPeriod: String? = ""
    var payType: String? = "" // 支付类型  3 月， 2 天数
    var showPrice: String? = ""
    var status: Int = 0 //状态0：失效（下架）1：生效（上架）
    var tags: String? = ""
    var timeUnit: Int = 1
    var name: String? = ""
    var tagsSub: String? = ""  // 促销活动文字提示

    /**
     * The multi-type adapter picks the row layout from this value, so changing dataType changes
     * which layout the item uses; it defaults to 2.
     */
    override val itemType: Int
        get() = dataType

    /**
     * A null couponAmount is read as zero, so callers always get a value.
     */
    val discountAmount: BigDecimal get() = couponAmount?:BigDecimal(BigInteger.ZERO)

    val gType: String get() = goodsType?:""

    /**
     * Subscription goods (exchange 2) charged by natural day (deduct 2) use firstPrice, and every
     * other case uses price. For example, exchange 2, deduct 2 and firstPrice null gives zero,
     * even when price is set.
     */
    val realPrice: BigDecimal get() {
        return if(isSubscribe){
            if (deduct == 2) {
                firstPrice
            } else {
                price
            }
        }else{
            price
        }?:BigDecimal(BigInteger.ZERO)
    }

    val isSubscribe: Boolean get() {
        return exchange==2
    }

    /**
     * Maps the timeUnit codes 1 to 8 to Chinese unit labels. Any code not listed, including 0,
     * shows the same day label as 1.
     */
    val showTimeUnit: String get() {
        return when(timeUnit){
            1->"天"
            2->"小时"
            3->"秒"
            4->"分"
            5->"周"
            6->"月"
            7->"季"
            8->"年"
            else-> "天"
        }
    }


}
