// Stand-in backend: the VIP area's endpoints (member goods, subscription rules, carousels, orders and their status).
package backend

import com.google.gson.JsonObject
import payprovider.PayProvider
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

/**
 * Goods and texts come from data/goods.json and data/member.json. An order is made for the signed-in
 * user and stays unpaid: its status turns paid (and the user a member) only once the payment
 * provider settled it (payprovider.PayProvider, which no run does by itself).
 */
object VipEndpoints : Endpoints {
    override fun register(server: Backend) {
        server.get("/open/common/member/goodsList") { call ->
            call.state.table("goods").filter { it.get("status").asInt == 1 }.sortedBy { it.get("sort").asInt }
        }

        server.get("/open/common/member/goodsDetail") { call ->
            goods(call, call.requireParam("id"))
        }

        server.get("/open/common/member/getCompliance") { call ->
            val goods = goods(call, call.requireParam("id"))
            val member = call.state.doc("member")
            member.get(if (goods.get("exchange").asInt == 2) "compliance" else "complianceOnce")
        }

        server.post("/open/common/member/formatCompliance") { call ->
            val goods = goods(call, call.requireParam("id"))
            val price = goods.get("price").asBigDecimal.stripTrailingZeros().toPlainString()
            val first = (goods.get("firstPrice") ?: goods.get("price")).asBigDecimal.stripTrailingZeros().toPlainString()
            val day = 24L * 60 * 60 * 1000
            mapOf(
                "currentDate" to now("yyyy-MM-dd"),
                "startDesc" to "今日开通，首期支付${first}元",
                "step1Desc" to "到期前1天自动续费",
                "step2Desc" to "续费价格${price}元",
                "firstDeductTime" to now("yyyy-MM-dd", System.currentTimeMillis() + 30 * day),
                "endDesc" to "可随时在支付宝中取消自动续费",
            )
        }

        server.get("/open/common/introduction/text/list") { call -> call.state.doc("member").get("texts") }

        server.get("/open/common/introduction/picture/list") { call ->
            call.state.doc("member").getAsJsonArray("pictures").map { p ->
                p.asJsonObject.deepCopy().apply { addProperty("image", server.absolute(p.asJsonObject.str("image"))) }
            }
        }

        server.post("/open/common/order/aliPayOrder") { call -> order(call, "alipay") }
        server.post("/open/common/order/wechatPayOrder") { call -> order(call, "wechat") }

        server.post("/open/common/order/ringPayOrder") { call ->
            val user = call.user()
            val order = newOrder(call, user, call.requireParam("goodsId").toLong(), BigDecimal.ZERO, "ring", "ring")
            mapOf("orderId" to order.str("id"))
        }

        server.get("/open/common/order/get/status/{orderId}") { call ->
            val order = call.state.table("orders").firstOrNull { it.str("id") == call.pathParam("orderId") }
                ?: throw ApiError(1302, "订单不存在")
            if (order.str("payStatus") == "unpaid" && PayProvider.isSettled(order.str("id"))) settle(call, order)
            mapOf(
                "orderId" to order.str("id"),
                "payStatus" to order.str("payStatus"),
                "agreementStatus" to order.str("agreementStatus"),
            )
        }
    }

    /** The goods of this id; id 0 (a page opened without one, as from the promo bar) is the first goods on sale. */
    private fun goods(call: Call, id: String): JsonObject =
        call.state.table("goods").filter { it.get("status").asInt == 1 || id != "0" }.sortedBy { it.get("sort").asInt }
            .firstOrNull { it.get("id").asString == id || id == "0" } ?: throw ApiError(1301, "商品不存在")

    /** What the goods costs: the first-period price of a subscription charged by natural day, else the price. */
    private fun price(goods: JsonObject): BigDecimal {
        val first = goods.get("firstPrice")
        return if (goods.get("exchange").asInt == 2 && goods.get("deduct").asInt == 2 && first != null) first.asBigDecimal
        else goods.get("price").asBigDecimal
    }

    private fun order(call: Call, channel: String): Any {
        val user = call.user()
        val goods = goods(call, call.requireParam("goodsId"))
        if (goods.get("status").asInt != 1) throw ApiError(1303, "商品已下架")
        val amount = call.requireParam("saleAmount").toBigDecimalOrNull() ?: throw ApiError(400, "金额格式错误")
        if (amount.compareTo(price(goods)) != 0) throw ApiError(1304, "订单金额有误")
        val order = newOrder(call, user, goods.get("id").asLong, amount, call.param("goodsGroupType") ?: "member", channel)
        val orderId = order.str("id")!!
        if (goods.get("exchange").asInt == 2) order.addProperty("agreementStatus", "unsigned")
        val detail = when {
            // The WeChat parameters here are fixed apart from the nonce and timestamp: appId,
            // partnerId and sign are constant, and prepayId is this order's own id. A real WeChat
            // Pay app order differs in two ways: WeChat issues the prepayId, and sign is computed
            // over the other fields.
            channel == "wechat" -> call.server.gson.toJson(mapOf(
                "appId" to "wx0000000000000000", "partnerId" to "1900000109", "prepayId" to orderId,
                "packageVal" to "Sign=WXPay", "nonceStr" to UUID.randomUUID().toString().take(16),
                "timestamp" to (System.currentTimeMillis() / 1000).toString(), "sign" to "SIGN"))
            amount.signum() == 0 -> "alipays://platformapi/startapp?appId=60000157&out_trade_no=$orderId"
            else -> "out_trade_no=$orderId&total_amount=${amount.toPlainString()}&subject=${goods.str("name")}"
        }
        return mapOf("orderId" to orderId, "payDetail" to detail)
    }

    private fun newOrder(call: Call, user: JsonObject, goodsId: Long, amount: BigDecimal, group: String, channel: String) =
        JsonObject().apply {
            addProperty("id", "OD" + System.currentTimeMillis() + call.state.table("orders").size)
            addProperty("userId", user.get("id").asLong)
            addProperty("goodsId", goodsId)
            addProperty("amount", amount)
            addProperty("goodsGroupType", group)
            addProperty("channel", channel)
            addProperty("payStatus", "unpaid")
            addProperty("createdAt", now())
            call.state.table("orders").add(this)
        }

    /** The provider settled the order: it is paid (a subscription also signed) and its user a member until the goods' duration ends. */
    private fun settle(call: Call, order: JsonObject) {
        order.addProperty("payStatus", "paid")
        if (order.has("agreementStatus")) order.addProperty("agreementStatus", "signed")
        if (order.str("goodsGroupType") != "member") return
        val goods = call.state.table("goods").first { it.get("id").asLong == order.get("goodsId").asLong }
        call.state.table("users").firstOrNull { it.get("id").asLong == order.get("userId").asLong }?.apply {
            addProperty("memberFlag", true)
            addProperty("startDate", now())
            addProperty("endDate", endDate(this, goods))
        }
    }

    /** The goods' duration in its time unit (the codes of GoodsListBean.showTimeUnit) after now, or after the end of a membership still running. */
    private fun endDate(user: JsonObject, goods: JsonObject): String {
        val current = user.str("endDate")?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(it).time } ?: 0L
        val duration = goods.get("duration")?.asInt ?: 1
        val (field, amount) = when (goods.get("timeUnit")?.asInt) {
            2 -> Calendar.HOUR_OF_DAY to duration
            3 -> Calendar.SECOND to duration
            4 -> Calendar.MINUTE to duration
            5 -> Calendar.WEEK_OF_YEAR to duration
            6 -> Calendar.MONTH to duration
            7 -> Calendar.MONTH to duration * 3
            8 -> Calendar.YEAR to duration
            else -> Calendar.DAY_OF_YEAR to duration
        }
        val end = Calendar.getInstance().apply { timeInMillis = maxOf(current, System.currentTimeMillis()); add(field, amount) }
        return now(time = end.timeInMillis)
    }
}
