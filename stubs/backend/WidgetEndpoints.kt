// Stand-in backend: the widget tab's endpoints (head, categories, read marks, paged widget lists, weather, hot search).
package backend

import com.google.gson.JsonObject

/**
 * The widget tab reads its head (banners, shortcut chips) and categories from the seeded documents
 * and tables (widget-head, widget-categories, widgets); a category's red dot goes once the device
 * marks it read; the widget list is paged; weather answers the forecast and address of the city in
 * widget-weather nearest the location asked for, hot search from widget-weibo.
 */
object WidgetEndpoints : Endpoints {
    override fun register(server: Backend) {
        server.get("/open/widget/component/head") { call ->
            call.state.doc("widget-head").deepCopy().apply {
                listOf("bannerInfo", "region").forEach { part -> getAsJsonArray(part)?.forEach { withPicture(server, it.asJsonObject) } }
            }
        }

        server.get("/open/widget/component/category") { call ->
            val reads = call.state.table("widgetReads").filter { it.str("device") == call.header("deviceId") }
                .map { it.str("id") }
            call.state.table("widget-categories").map { category ->
                // a category without a dot counts as read
                val dot = category.str("isShowDot") == "true"
                category.deepCopy().apply { addProperty("isRead", !dot || category.str("id") in reads) }
            }
        }

        server.post("/open/widget/component/read") { call ->
            val id = call.requireParam("id")
            if (call.state.table("widget-categories").none { it.str("id") == id }) throw ApiError(404, "no category $id")
            call.state.table("widgetReads").add(JsonObject().apply {
                addProperty("id", id)
                addProperty("device", call.header("deviceId"))
            })
            true
        }

        server.get("/open/widget/component/list") { call ->
            val category = call.param("categoryId")
            val page = call.param("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val limit = call.param("limit")?.toIntOrNull()?.coerceAtLeast(1) ?: 10
            val all = call.state.table("widgets").filter { category.isNullOrEmpty() || it.str("categoryId") == category }
            val list = all.drop((page - 1) * limit).take(limit).map { withPicture(server, it.deepCopy()) }
            mapOf(
                "list" to list, "total" to all.size, "hasnextpage" to (page * limit < all.size),
                "hasprepage" to (page > 1), "nothing" to all.isEmpty(),
            )
        }

        server.get("/open/widget/weather/now") { call ->
            val (lon, lat) = coordinates(call.requireParam("location")) ?: throw ApiError(400, "bad location")
            val day = call.requireParam("day").toIntOrNull() ?: throw ApiError(400, "bad day")
            // the forecast and address of the city nearest the location asked for
            val city = call.state.table("widget-weather").minByOrNull { row ->
                coordinates(row.str("location")!!)!!.let { (x, y) -> (x - lon) * (x - lon) + (y - lat) * (y - lat) }
            } ?: throw ApiError(404, "no weather")
            val weather = city.deepCopy()
            val days = weather.getAsJsonArray("weatherdays")
            while (days.size() > day) days.remove(days.size() - 1)
            weather
        }

        server.get("/open/widget/life/weiboInfo") { call -> call.state.doc("widget-weibo") }
    }

    /** "longitude,latitude" as numbers; null when it is not that. */
    private fun coordinates(location: String): Pair<Double, Double>? =
        location.split(',').mapNotNull { it.trim().toDoubleOrNull() }.takeIf { it.size == 2 }?.let { it[0] to it[1] }

    /** A picture as the app loads it: a url on this server. */
    private fun withPicture(server: Backend, item: JsonObject) =
        item.apply { addProperty("picture", server.absolute(item.str("picture"))) }
}
