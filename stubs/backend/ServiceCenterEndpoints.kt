// Stand-in backend: the service-center and ring endpoints (subscribe info, record-screen whitelist, agreements, scene categories, collections, previews, ring package/popup/checks/order status).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.nio.charset.StandardCharsets

/**
 * Reads data/servicecenter.json (agreements, screen whitelist, categories by scene, collection and
 * preview materials, the ring package, popup and unsubscribe page) and keeps each user's ring
 * subscription in the table "rings" ({userId, status, signStatus, orderNo}).
 */
object ServiceCenterEndpoints : Endpoints {
    override fun register(server: Backend) {
        server.get("/open/common/user/subscribeInfo") { call ->
            val ring = ring(call)
            val doc = call.state.doc("servicecenter").getAsJsonObject("ring")
            mapOf(
                "userRingStatus" to (ring?.get("status")?.asBoolean == true),
                "ringUnsubscribeUrl" to doc.str("unsubscribeUrl"),
                "goodsType" to (doc.getAsJsonObject("info").get("goodsType")?.asString?.toIntOrNull() ?: 0),
            )
        }

        server.get("/open/common/user/screenWhite") { call ->
            val user = call.user()
            val white = call.state.doc("servicecenter").getAsJsonArray("screenWhiteUsers")
            mapOf("screenwhite" to if (white.any { it.asLong == user.get("id").asLong }) 1 else 0)
        }

        server.get("/open/common/agreement") { call ->
            val type = call.requireParam("type")
            val text = call.state.doc("servicecenter").getAsJsonObject("agreements").str(type)
                ?: throw ApiError(404, "no such agreement")
            RawAnswer("<html><body>$text</body></html>".toByteArray(StandardCharsets.UTF_8), "text/html; charset=utf-8")
        }

        server.get("/open/common/scene/category/list") { call ->
            val scene = call.requireParam("sceneId")
            call.state.doc("servicecenter").getAsJsonObject("categories").get(scene) ?: JsonArray()
        }

        server.get("/open/common/scene/special/material/list") { call ->
            val special = call.requireParam("specialId")
            val page = call.param("page")?.toIntOrNull() ?: 1
            val limit = call.param("limit")?.toIntOrNull() ?: 20
            val all = materials(call, "specialMaterials").filter { it.str("specialId") == special }
            val from = ((page - 1) * limit).coerceAtMost(all.size)
            val to = (from + limit).coerceAtMost(all.size)
            mapOf(
                "list" to all.subList(from, to).map { m ->
                    if (m.get("dataType")?.asInt == -2) mapOf("dataType" to -2) else mapOf("dataType" to 1, "reloadingBean" to m)
                },
                "hasnextpage" to (to < all.size),
                "hasprepage" to (from > 0),
                "total" to all.size,
            )
        }

        // The batch before (loadType 2) or after (3) the given material, or around it (1), within its category or store type.
        server.get("/open/common/scene/material/preview/list") { call ->
            val category = call.param("categoryId")?.toLongOrNull()
            val store = call.param("storeType")
            val all = materials(call, "previewMaterials").filter {
                if (store != null) it.str("storeType") == store else it.get("categoryId")?.asLong == category
            }
            val at = all.indexOfFirst { it.get("materialId").asLong == call.requireParam("materialId").toLong() }
            val size = 30
            val (from, to) = when (call.param("loadType")) {
                "2" -> maxOf(0, at - size) to maxOf(0, at)
                "3" -> minOf(all.size, at + 1) to minOf(all.size, at + 1 + size)
                else -> maxOf(0, at) to minOf(all.size, maxOf(0, at) + size)
            }
            mapOf(
                "list" to all.subList(from, to).map { m ->
                    val type = m.get("dataType")?.asInt ?: -5
                    mapOf("id" to m.get("materialId").asLong, "dataType" to type, "fragmentType" to type, "reloadingBean" to m)
                },
                "canLoad" to (from > 0),
                "canMore" to (to < all.size),
            )
        }

        // The package to subscribe; none (null) for a user whose ring is open.
        server.get("/open/common/ring/info") { call ->
            if (ring(call)?.get("status")?.asBoolean == true) return@get null
            call.state.doc("servicecenter").getAsJsonObject("ring").getAsJsonObject("info").deepCopy().apply {
                addProperty("deviceNo", call.header("deviceId"))
            }
        }

        server.get("/open/common/ring/popup") { call ->
            call.user()
            call.state.doc("servicecenter").getAsJsonObject("ring").get("popup")
        }

        // The operator page reported a result: 1 checks the ring order and opens the ring, -1 closes it.
        server.get("/open/common/ring/subscribe/check") { call ->
            val user = call.user()
            val ring = ring(call) ?: JsonObject().apply {
                addProperty("userId", user.get("id").asLong)
                call.state.table("rings").add(this)
            }
            when (call.requireParam("type")) {
                "1" -> {
                    val orderNo = call.requireParam("orderNo")
                    val order = call.state.table("orders").firstOrNull {
                        it.str("id") == orderNo && it.get("userId").asLong == user.get("id").asLong
                    } ?: throw ApiError(1401, "订单不存在")
                    order.addProperty("payStatus", "paid")
                    order.addProperty("agreementStatus", "signed")
                    ring.addProperty("status", true)
                    ring.addProperty("signStatus", "signed")
                    ring.addProperty("orderNo", orderNo)
                }
                "-1" -> {
                    if (ring.get("status")?.asBoolean != true) throw ApiError(1402, "未开通彩铃")
                    ring.addProperty("status", false)
                    ring.addProperty("signStatus", "terminated")
                }
                else -> throw ApiError(400, "type错误")
            }
            ""
        }

        server.get("/open/common/ring/order/status") { call ->
            mapOf("signStatus" to ring(call)?.str("signStatus"))
        }

        // A member opens the ring with the membership's benefit.
        server.post("/open/common/ring/member/subscribe") { call ->
            val user = call.user()
            if (user.get("memberFlag")?.asBoolean != true) throw ApiError(1403, "开通会员后可领取彩铃权益")
            val ring = ring(call) ?: JsonObject().apply {
                addProperty("userId", user.get("id").asLong)
                call.state.table("rings").add(this)
            }
            ring.addProperty("status", true)
            ring.addProperty("signStatus", "signed")
            ""
        }
    }

    private fun ring(call: Call): JsonObject? {
        val userId = call.user().get("id").asLong
        return call.state.table("rings").firstOrNull { it.get("userId").asLong == userId }
    }

    private fun materials(call: Call, name: String): List<JsonObject> =
        call.state.doc("servicecenter").getAsJsonArray(name).map { m ->
            m.asJsonObject.deepCopy().apply {
                addProperty("showImage", call.server.absolute(str("showImage")) ?: "")
                str("coverImage")?.let { addProperty("coverImage", call.server.absolute(it)) }
            }
        }
}
