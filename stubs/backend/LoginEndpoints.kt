// Stand-in backend: the login and entitlement area's endpoints (SMS code, mobile login that also binds a signed-in tourist, one-key login, account closure, entitlement checks before use and after making).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID
import kotlin.random.Random

/**
 * No SMS is sent: the code issued for a number is kept in the table smsCodes, where a test reads it.
 * One-key login needs the carrier's verification, which is not reachable: it is refused. The
 * entitlement check is the licence check and always refuses (code 1010600009 with useAds for the
 * functions in data/auth.json, which may be unlocked by a rewarded ad, else 1010600008).
 */
object LoginEndpoints : Endpoints {
    private const val CODE_MINUTES = 5L
    private const val DAY = 24L * 60 * 60 * 1000

    override fun register(server: Backend) {
        server.post("/open/common/user/sendCode") { call ->
            val mobile = mobile(call)
            val codes = call.state.table("smsCodes")
            codes.removeAll { it.str("mobile") == mobile }
            codes.add(JsonObject().apply {
                addProperty("mobile", mobile)
                addProperty("code", (100000 + Random.nextInt(900000)).toString())
                addProperty("expireAt", System.currentTimeMillis() + CODE_MINUTES * 60 * 1000)
            })
            ""
        }

        // Logs in the number's user; a tourist signed in on this device becomes that user when the
        // number has none yet, so what the tourist bought stays with the account.
        server.post("/open/common/user/mobileLogin") { call ->
            val mobile = mobile(call)
            checkCode(call, mobile)
            val users = call.state.table("users")
            val user = users.firstOrNull { it.str("mobile") == mobile }
                ?: runCatching { call.user() }.getOrNull()?.takeIf { it.get("tourist").asBoolean }
                ?: JsonObject().apply {
                    addProperty("id", call.state.nextId("users", first = 10001))
                    addProperty("userName", "user$mobile")
                    addProperty("memberFlag", false)
                    addProperty("lifelongFlag", false)
                    addProperty("channel", call.header("channel") ?: "official")
                    addProperty("createDate", now())
                    users.add(this)
                }
            user.addProperty("mobile", mobile)
            user.addProperty("nickName", mobile.take(3) + "****" + mobile.takeLast(4))
            user.addProperty("tourist", false)
            token(call, user)
        }

        server.post("/open/common/user/oneKeyLogin") { throw ApiError(1204, "一键登录不可用，请使用验证码登录") }

        server.post("/open/common/user/close") { call ->
            val user = call.user()
            val id = user.get("id").asLong
            call.state.table("tokens").removeAll { it.get("userId").asLong == id }
            call.state.table("users").remove(user)
            ""
        }

        server.post("/open/common/auth") { call ->
            call.user()
            val functionId = call.requireParam("functionId").toLong()
            val ads = call.state.doc("auth").getAsJsonArray("adsFunctions") ?: JsonArray()
            if (ads.any { it.asLong == functionId }) throw ApiError(1010600009, "权益不足", mapOf("useAds" to true))
            throw ApiError(1010600008, "权益不足")
        }

        server.post("/open/common/exchange/function") { call ->
            val user = call.user()
            call.state.table("exchanges").add(JsonObject().apply {
                addProperty("userId", user.get("id").asLong)
                addProperty("functionId", call.requireParam("functionId").toLong())
                addProperty("useType", call.requireParam("useType"))
                addProperty("time", now())
            })
            ""
        }

        // After making: a material stays locked until the user unlocked it with integral.
        server.post("/open/face/material/make/after") { call ->
            val user = call.user()
            val materialId = call.param("materialId")?.toLongOrNull() ?: return@post JsonObject()
            if (unlocked(call, user, materialId)) return@post JsonObject()
            val cost = integralCost(call)
            throw ApiError(1010600008, "素材未解锁", mapOf(
                "useIntegral" to true, "integralEnough" to (integral(user) >= cost), "integralAmount" to cost))
        }

        server.post("/open/common/exchange/material") { call ->
            val user = call.user()
            val materialId = call.requireParam("materialId").toLong()
            if (call.requireParam("useType") != "integral") throw ApiError(400, "不支持的解锁方式")
            if (!unlocked(call, user, materialId)) {
                val cost = integralCost(call)
                if (integral(user) < cost) throw ApiError(1010600010, "积分不足")
                user.addProperty("integral", integral(user) - cost)
                call.state.table("unlocks").add(JsonObject().apply {
                    addProperty("userId", user.get("id").asLong)
                    addProperty("materialId", materialId)
                    addProperty("time", now())
                })
            }
            ""
        }

        server.get("/open/common/integral/get/recommend") { call ->
            val user = call.user()
            mapOf("num" to (call.param("num")?.toLongOrNull() ?: 0), "integral" to integral(user))
        }

        server.post("/open/common/auth/function/log") { call ->
            call.state.table("functionLogs").add(JsonObject().apply {
                addProperty("userId", runCatching { call.user().get("id").asLong }.getOrNull())
                addProperty("functionId", call.requireParam("functionId").toLong())
                addProperty("resultFlag", call.param("resultFlag")?.toIntOrNull() ?: 0)
                addProperty("time", now())
            })
            ""
        }
    }

    private fun integral(user: JsonObject): Long = user.get("integral")?.asLong ?: 0

    private fun integralCost(call: Call): Long = call.state.doc("auth").get("materialIntegral")?.asLong ?: 20

    private fun unlocked(call: Call, user: JsonObject, materialId: Long) = call.state.table("unlocks")
        .any { it.get("userId").asLong == user.get("id").asLong && it.get("materialId").asLong == materialId }

    private fun mobile(call: Call): String {
        val mobile = call.param("mobile").orEmpty()
        if (!Regex("1\\d{10}").matches(mobile)) throw ApiError(1201, "请输入正确的手机号")
        return mobile
    }

    private fun checkCode(call: Call, mobile: String) {
        val code = call.param("code").orEmpty()
        val codes = call.state.table("smsCodes")
        val issued = codes.firstOrNull { it.str("mobile") == mobile && it.get("expireAt").asLong > System.currentTimeMillis() }
        if (issued == null || issued.str("code") != code) throw ApiError(1202, "验证码错误")
        codes.remove(issued)
    }

    private fun token(call: Call, user: JsonObject): Map<String, String?> {
        val days = call.state.doc("app").get("tokenDays")?.asLong ?: 30
        val expireAt = System.currentTimeMillis() + days * DAY
        val token = UUID.randomUUID().toString().replace("-", "")
        call.state.table("tokens").add(JsonObject().apply {
            addProperty("token", token)
            addProperty("userId", user.get("id").asLong)
            addProperty("deviceId", call.header("deviceId"))
            addProperty("expireAt", expireAt)
        })
        return mapOf("token" to token, "expire" to now(time = expireAt))
    }
}
