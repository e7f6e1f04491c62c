// Stand-in backend: the theme tab's endpoints (categories, paged theme lists, theme detail, the user's themes).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Themes come from the seeded tables theme-categories and themes (their images and icon-pack /
 * illustration zips are static files); a theme set by a user goes into user-themes, keyed by the
 * token's user, or "guest" without one.
 */
object ThemeEndpoints : Endpoints {
    override fun register(server: Backend) {
        server.get("/open/widget/theme/category") { call ->
            call.state.table("theme-categories").sortedByDescending { it.get("sort").asInt }
                .map { mapOf("id" to it.str("id"), "name" to it.str("name")) }
        }

        server.get("/open/widget/theme/list") { call ->
            val categoryId = call.param("categoryId")?.takeIf { it.isNotEmpty() }
            val authorId = call.param("authorId")?.takeIf { it.isNotEmpty() }
            val themes = call.state.table("themes")
                .filter { (categoryId == null || it.str("categoryId") == categoryId) && (authorId == null || it.str("authorId") == authorId) }
                .sortedByDescending { it.get("sort").asInt }
            pagingOf(call, themes) { card(server, it) }
        }

        server.get("/open/widget/theme/detail") { call ->
            val id = call.requireParam("id")
            val theme = call.state.table("themes").firstOrNull { it.str("id") == id } ?: throw ApiError(404, "主题不存在")
            detail(server, theme)
        }

        server.get("/open/widget/theme/user/list") { call ->
            val owner = owner(call)
            val themes = call.state.table("themes")
            val rows = call.state.table("user-themes").filter { it.str("owner") == owner }
                .sortedByDescending { it.get("id").asLong }
            pagingOf(call, rows) { row ->
                val theme = themes.first { it.str("id") == row.str("themeId") }
                card(server, theme) + mapOf("id" to row.get("id").asLong.toString(), "themeId" to theme.str("id"))
            }
        }

        server.post("/open/widget/theme/user/add") { call ->
            val owner = owner(call)
            val themeId = call.requireParam("themeId")
            if (call.state.table("themes").none { it.str("id") == themeId }) throw ApiError(404, "主题不存在")
            val rows = call.state.table("user-themes")
            if (rows.none { it.str("owner") == owner && it.str("themeId") == themeId }) {
                rows.add(JsonObject().apply {
                    addProperty("id", call.state.nextId("user-themes"))
                    addProperty("owner", owner)
                    addProperty("themeId", themeId)
                    addProperty("createdAt", now())
                })
            }
            true
        }

        server.post("/open/widget/theme/user/delete") { call ->
            val owner = owner(call)
            val ids = call.requireParam("ids").split(',').map { it.trim() }.toSet()
            call.state.table("user-themes").removeAll { it.str("owner") == owner && it.get("id").asLong.toString() in ids }
            true
        }

        server.post("/open/widget/theme/user/deleteAll") { call ->
            val owner = owner(call)
            call.state.table("user-themes").removeAll { it.str("owner") == owner }
            true
        }
    }

    private fun owner(call: Call): String =
        if (call.header("token") == null) "guest" else call.user().get("id").asLong.toString()

    private fun card(server: Backend, theme: JsonObject): Map<String, Any?> = mapOf(
        "id" to theme.str("id"),
        "themeId" to theme.str("id"),
        "name" to theme.str("name"),
        "thumbnailImage" to server.absolute(theme.str("thumbnailImage")),
        "authorName" to theme.str("authorName"),
        "authorAvatar" to server.absolute(theme.str("authorAvatar")),
        "useNum" to theme.str("useNum"),
        "expTime" to theme.str("expTime"),
        "wallpaperType" to theme.str("wallpaperType"),
    )

    private fun detail(server: Backend, theme: JsonObject): Map<String, Any?> = mapOf(
        "id" to theme.str("id"),
        "wallpaperType" to theme.str("wallpaperType"),
        "isAdvertising" to theme.get("isAdvertising").asBoolean,
        "gaosiImg" to server.absolute(theme.str("gaosiImg")),
        "bgImg" to server.absolute(theme.str("bgImg")),
        "bottomImg" to server.absolute(theme.str("bottomImg")),
        "coverImg" to theme.getAsJsonArray("coverImg").map { server.absolute(it.asString) },
        "themePaper" to server.absolute(theme.str("themePaper")),
        "themeIcon" to server.absolute(theme.str("themeIcon")),
        "illustration" to server.absolute(theme.str("illustration")),
        "userInfo" to mapOf(
            "authorId" to theme.str("authorId"),
            "categoryId" to theme.str("categoryId"),
            "authorName" to theme.str("authorName"),
            "authorAvatar" to server.absolute(theme.str("authorAvatar")),
            "authorDesc" to theme.str("authorDesc"),
            "name" to theme.str("name"),
            "useNum" to theme.str("useNum"),
            "description" to theme.str("description"),
        ),
    )
}

/** One page of rows as the app's paging bean: page (from 1) and limit params, default 10. */
fun pagingOf(call: Call, rows: List<JsonObject>, item: (JsonObject) -> Any?): Map<String, Any?> {
    val page = call.param("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
    val limit = call.param("limit")?.toIntOrNull()?.coerceAtLeast(1) ?: 10
    val from = (page - 1) * limit
    val list = rows.drop(from).take(limit).map(item)
    return mapOf(
        "list" to list,
        "total" to rows.size,
        "hasnextpage" to (from + limit < rows.size),
        "hasprepage" to (page > 1),
        "nothing" to rows.isEmpty(),
    )
}
