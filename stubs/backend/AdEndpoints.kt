// Stand-in backend: the reward-unlock endpoints (how long an unlock of each ad type lasts; the server's time of a watched ad).
package backend

import com.google.gson.JsonObject

/**
 * Unlock intervals (seconds) per ad type come from the seeded table ad-intervals; each reported
 * watched ad is logged in ad-calls and answered with the server's time in epoch milliseconds.
 */
object AdEndpoints : Endpoints {
    override fun register(server: Backend) {
        server.get("/open/widget/advincentiverecord/list") { call ->
            call.state.table("ad-intervals").map { mapOf("type" to it.str("type"), "intervalTime" to it.get("intervalTime").asLong) }
        }

        server.post("/open/widget/advincentiverecord/call") { call ->
            val time = System.currentTimeMillis()
            call.state.table("ad-calls").add(JsonObject().apply {
                addProperty("id", call.state.nextId("ad-calls"))
                addProperty("token", call.header("token") ?: "")
                addProperty("time", time)
            })
            time.toString()
        }
    }
}
