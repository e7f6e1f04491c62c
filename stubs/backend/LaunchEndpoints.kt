// Stand-in backend: the launch chain's endpoints (device, install report, tourist login, user info, config, ads, materials, upgrade).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.util.UUID

/**
 * Devices get an id; the install report marks the device active and gives its channel; a tourist
 * login finds or makes the device's tourist user and issues a token bound to it; the rest read the
 * seeded documents (app, config, ad-config, risk) and tables (file-formats, materials, versions)
 * and record the reports (activeLogs, ecpmReports).
 */
object LaunchEndpoints : Endpoints {
    private const val DAY = 24L * 60 * 60 * 1000

    override fun register(server: Backend) {
        server.post("/open/common/user/device") { call ->
            val app = call.state.doc("app")
            val device = JsonObject().apply {
                addProperty("id", "dv" + UUID.randomUUID().toString().replace("-", "").take(16))
                addProperty("channel", call.header("channel") ?: app.str("defaultChannel") ?: "official")
                addProperty("userAgent", call.header("User-Agent"))
                addProperty("active", false)
                addProperty("createdAt", now())
            }
            call.state.table("devices").add(device)
            device.str("id")
        }

        server.get("/open/common/action/report/active") { call ->
            val device = call.device()
            if (!device.get("active").asBoolean) {
                device.addProperty("active", true)
                device.addProperty("activeAt", now())
            }
            mapOf("channel" to device.str("channel"))
        }

        server.post("/open/common/user/deviceLogin") { call ->
            val device = call.device()
            val deviceId = device.str("id")
            val users = call.state.table("users")
            val user = users.firstOrNull { it.str("deviceId") == deviceId && it.get("tourist").asBoolean }
                ?: newTourist(call, device).also { users.add(it) }
            val days = call.state.doc("app").get("tokenDays")?.asLong ?: 30
            val expireAt = System.currentTimeMillis() + days * DAY
            val token = UUID.randomUUID().toString().replace("-", "")
            call.state.table("tokens").add(JsonObject().apply {
                addProperty("token", token)
                addProperty("userId", user.get("id").asLong)
                addProperty("deviceId", deviceId)
                addProperty("expireAt", expireAt)
            })
            mapOf("token" to token, "expire" to now(time = expireAt))
        }

        server.get("/open/common/user/getUserInfo") { call ->
            val user = call.user()
            val app = call.state.doc("app")
            JsonObject().apply {
                for (key in listOf("tenantCode", "productId", "applicationId")) addProperty(key, app.str(key))
                for (key in listOf("id", "userName", "nickName", "mobile", "avatar", "memberFlag",
                    "lifelongFlag", "channel", "createDate", "startDate", "endDate")) user.get(key)?.let { add(key, it) }
            }
        }

        server.get("/open/common/config/list") { call ->
            val config = call.state.doc("config")
            JsonObject().apply {
                for (module in call.requireParam("moduleName").split(',').map { it.trim() })
                    config.get(module)?.let { add(module, it) }
            }
        }

        server.post("/open/common/advertise/config") { call ->
            val identity = call.param("userIdentity")?.toIntOrNull() ?: 0
            val ads = call.state.doc("ad-config")
            ads.get(if (identity == 1) "member" else "default") ?: JsonObject()
        }

        server.post("/open/common/user/activeLog") { call ->
            val user = call.user()
            val userId = user.get("id").asLong
            val asked = call.param("userId")?.toLongOrNull()
            if (asked != null && asked != userId) throw ApiError(403, "用户不匹配")
            val today = now("yyyy-MM-dd")
            val logs = call.state.table("activeLogs")
            if (logs.none { it.get("userId").asLong == userId && it.str("date") == today })
                logs.add(JsonObject().apply {
                    addProperty("userId", userId)
                    addProperty("date", today)
                })
            today
        }

        server.post("/open/common/action/report/ecpm") { call ->
            val ecpm = call.requireParam("ecpm").toBigDecimalOrNull()
                ?.takeIf { it >= BigDecimal.ZERO } ?: throw ApiError(400, "ecpm格式错误")
            call.state.table("ecpmReports").add(JsonObject().apply {
                addProperty("deviceId", call.header("deviceId"))
                addProperty("userId", runCatching { call.user().get("id").asLong }.getOrNull())
                addProperty("ecpm", ecpm)
                addProperty("time", now())
            })
            ""
        }

        server.get("/open/common/file/format") { call ->
            val type = call.param("fileType")
            call.state.table("file-formats").filter { type == null || it.str("fileType") == type }
        }

        server.get("/open/common/scene/material/list") { call ->
            val scene = call.requireParam("sceneId")
            call.state.table("materials")
                .filter { it.str("sceneId") == scene }
                .sortedBy { it.get("sort")?.asInt ?: 0 }
                .map { m -> m.deepCopy().apply { addProperty("showImage", server.absolute(m.str("showImage")) ?: "") } }
        }

        server.post("/open/common/risk/trial/auth") { call ->
            val risk = call.state.doc("risk")
            fun listed(key: String, value: String?) =
                value != null && (risk.get(key) as? JsonArray)?.any { it.asString == value } == true
            if (listed("blockedChannels", call.header("channel")) || listed("blockedDevices", call.header("deviceId")))
                throw ApiError(1004, "当前设备存在风险，暂不支持试用")
            ""
        }

        server.get("/open/common/app/upgrade/check") { call ->
            val version = call.requireParam("version").toIntOrNull() ?: throw ApiError(400, "version格式错误")
            val newer = call.state.table("versions").filter { it.get("versionCode").asInt > version }
            val latest = newer.maxByOrNull { it.get("versionCode").asInt }
            JsonObject().apply {
                addProperty("isNewVersion", latest == null)
                addProperty("needUpdateFlag", latest != null)
                addProperty("isForce", newer.any { it.get("force")?.asBoolean == true })
                if (latest != null) {
                    addProperty("versionCode", latest.get("versionCode").asInt)
                    addProperty("versionName", latest.str("versionName"))
                    addProperty("url", server.absolute(latest.str("url")))
                    addProperty("upgradeDesc", latest.str("upgradeDesc"))
                    addProperty("times", latest.get("times")?.asInt ?: 3)
                } else {
                    addProperty("versionCode", version)
                }
            }
        }
    }

    private fun newTourist(call: Call, device: JsonObject): JsonObject {
        val id = call.state.nextId("users", first = 10001)
        return JsonObject().apply {
            addProperty("id", id)
            addProperty("deviceId", device.str("id"))
            addProperty("tourist", true)
            addProperty("userName", "tourist$id")
            addProperty("nickName", "游客${id.toString().takeLast(4)}")
            addProperty("memberFlag", false)
            addProperty("lifelongFlag", false)
            addProperty("channel", device.str("channel"))
            addProperty("createDate", now())
        }
    }
}
