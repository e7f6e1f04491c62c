// Stand-in backend: the wallpaper tab's endpoints (categories of wallpapers, skins and charging animations; paged items; shown-item tracking).
package backend

import com.google.gson.JsonObject

/**
 * Categories (wallpaper-categories: type 1 wallpapers, 2 skins, 3 charging animations) and their
 * items (wallpapers) are seeded; a shown item is recorded in wallpaper-shows.
 */
object WallpaperEndpoints : Endpoints {
    override fun register(server: Backend) {
        server.get("/open/widget/wallpaper/category") { call ->
            val type = call.requireParam("type")
            call.state.table("wallpaper-categories").filter { it.get("type").asString == type }
                .sortedByDescending { it.get("sort").asInt }
                .map { mapOf("id" to it.str("id"), "name" to it.str("name")) }
        }

        server.get("/open/widget/wallpaper/list") { call ->
            val categoryId = call.requireParam("categoryId")
            val rows = call.state.table("wallpapers").filter { it.str("categoryId") == categoryId }
                .sortedByDescending { it.get("sort").asInt }
            pagingOf(call, rows) { item ->
                mapOf(
                    "id" to item.str("id"),
                    "name" to item.str("name"),
                    "imagePic" to server.absolute(item.str("imagePic")),
                    "firstFrameImage" to server.absolute(item.str("firstFrameImage")),
                    "wallpaperType" to item.str("wallpaperType"),
                    "isAdvertising" to item.get("isAdvertising").asBoolean,
                )
            }
        }

        server.post("/open/widget/wallpaper/track") { call ->
            call.state.table("wallpaper-shows").add(JsonObject().apply {
                addProperty("type", call.param("type"))
                addProperty("categoryId", call.param("categoryId"))
                addProperty("position", call.param("position"))
                addProperty("at", now())
            })
            true
        }
    }
}
