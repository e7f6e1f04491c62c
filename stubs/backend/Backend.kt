// Stand-in for the app's gateway backend: a small HTTP server on 127.0.0.1 answering the app's endpoints from its own state.
package backend

/*
 * Adding endpoints: in your own file here write `object MyAreaEndpoints : Endpoints { override fun
 * register(server: Backend) { server.get("/open/x/list") { call -> ... } } }` and add one line
 * `MyAreaEndpoints,` to ENDPOINTS in Registry.kt. A handler returns the answer's data (anything Gson
 * writes; sent as {"code":0,"msg":"success","data":...}) or throws ApiError(code, msg) for a failed
 * answer. call.param/header/pathParam/user()/device() read the request; server.state holds the
 * tables and documents seeded from the data folder (stubs/backend/data/<name>.json).
 */

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** One area's endpoints; listed in ENDPOINTS (Registry.kt). */
interface Endpoints {
    fun register(server: Backend)
}

/** A failed answer: sent as {"code": code, "msg": msg, "data": data}. */
class ApiError(val code: Int, val msg: String, val data: Any? = null) : RuntimeException(msg)

typealias Handler = (Call) -> Any?

/** The server; start() binds 127.0.0.1 (port 0 = a free port), baseUrl is what the app points at. */
class Backend(dataDir: File = defaultDataDir()) {
    val state = State(dataDir)
    val gson: Gson = GsonBuilder().create()
    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    init {
        ENDPOINTS.forEach { it.register(this) }
    }

    val port: Int get() = server?.address?.port ?: error("backend not started")
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun get(path: String, handler: Handler) = route("GET", path, handler)
    fun post(path: String, handler: Handler) = route("POST", path, handler)

    /** A route for one method; path segments written {name} match any one segment. */
    fun route(method: String, path: String, handler: Handler) {
        routes.add(Route(method, path.trim('/').split('/'), handler))
    }

    fun start(port: Int = 0): Backend {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val e = Executors.newSingleThreadExecutor { r -> Thread(r, "backend").apply { isDaemon = true } }
        s.executor = e
        s.createContext("/") { exchange -> exchange.use { handle(it) } }
        s.start()
        server = s
        executor = e
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
    }

    /** A url on this server for a data path such as "static/a.png"; absolute urls stay as they are. */
    fun absolute(path: String?): String? =
        if (path.isNullOrEmpty() || path.startsWith("http")) path else baseUrl + path.trimStart('/')

    private fun handle(exchange: HttpExchange) {
        val segments = exchange.requestURI.path.trim('/').split('/')
        val method = exchange.requestMethod
        var status = 200
        val answer = JsonObject()
        try {
            val match = routes.firstNotNullOfOrNull { r -> r.match(method, segments)?.let { r to it } }
                ?: throw ApiError(404, "no such endpoint: $method ${exchange.requestURI.path}")
            val call = Call(this, exchange, match.second)
            val data = match.first.handler(call)
            if (data is RawAnswer) {
                exchange.responseHeaders.set("Content-Type", data.contentType)
                exchange.sendResponseHeaders(200, data.bytes.size.toLong())
                exchange.responseBody.write(data.bytes)
                return
            }
            answer.addProperty("code", 0)
            answer.addProperty("msg", "success")
            answer.add("data", if (data == null) JsonNull.INSTANCE else gson.toJsonTree(data))
        } catch (e: ApiError) {
            if (e.code == 404) status = 404
            answer.addProperty("code", e.code)
            answer.addProperty("msg", e.msg)
            answer.add("data", if (e.data == null) JsonNull.INSTANCE else gson.toJsonTree(e.data))
        } catch (e: Exception) {
            status = 500
            answer.addProperty("code", 500)
            answer.addProperty("msg", "server error: $e")
        }
        val bytes = gson.toJson(answer).toByteArray(StandardCharsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private class Route(val method: String, val segments: List<String>, val handler: Handler) {
        fun match(m: String, path: List<String>): Map<String, String>? {
            if (m != method || path.size != segments.size) return null
            val params = HashMap<String, String>()
            for (i in segments.indices) {
                val s = segments[i]
                if (s.startsWith("{") && s.endsWith("}")) params[s.substring(1, s.length - 1)] = path[i]
                else if (s != path[i]) return null
            }
            return params
        }
    }

    companion object {
        /** The data folder: system property backend.data, else stubs/backend/data under the working folder. */
        fun defaultDataDir() = File(System.getProperty("backend.data", "stubs/backend/data"))

        /** Runs the backend alone: `backend.BackendKt [port]` prints its base url and serves until killed. */
        @JvmStatic
        fun main(args: Array<String>) {
            val b = Backend().start(args.firstOrNull()?.toInt() ?: 0)
            println(b.baseUrl)
        }
    }
}

/** An answer sent as it is (files), not in the envelope. */
class RawAnswer(val bytes: ByteArray, val contentType: String)

/** GET /static/{name}: files of <data folder>/static (images and packages the data points at). */
object StaticFiles : Endpoints {
    override fun register(server: Backend) {
        server.get("/static/{name}") { call ->
            val name = call.pathParam("name")
            val bytes = call.state.file("static/$name") ?: throw ApiError(404, "no such file")
            RawAnswer(bytes, java.net.URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream")
        }
    }
}

/** One request: its params (query, then JSON or form body), headers and path params. */
class Call(val server: Backend, private val exchange: HttpExchange, private val pathParams: Map<String, String>) {
    val query: Map<String, String> = parseForm(exchange.requestURI.rawQuery)
    val body: JsonObject = readBody()

    val state: State get() = server.state

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)?.takeIf { it.isNotEmpty() }

    fun pathParam(name: String): String = pathParams[name] ?: throw ApiError(400, "missing path param $name")

    fun param(name: String): String? = query[name] ?: body.get(name)?.takeUnless { it.isJsonNull }
        ?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

    fun requireParam(name: String): String = param(name)?.takeIf { it.isNotEmpty() }
        ?: throw ApiError(400, "缺少参数$name")

    /** The device named by the deviceId header; ApiError 1001 when unknown. */
    fun device(): JsonObject {
        val id = header("deviceId") ?: throw ApiError(1001, "设备未注册")
        return state.table("devices").firstOrNull { it.str("id") == id } ?: throw ApiError(1001, "设备未注册")
    }

    /** The user whose unexpired token is in the token header; ApiError 401 otherwise. */
    fun user(): JsonObject {
        val token = header("token") ?: throw ApiError(401, "请先登录")
        val t = state.table("tokens").firstOrNull { it.str("token") == token }
            ?: throw ApiError(401, "登录已失效，请重新登录")
        if (t.get("expireAt").asLong < System.currentTimeMillis()) throw ApiError(401, "登录已失效，请重新登录")
        return state.table("users").firstOrNull { it.get("id").asLong == t.get("userId").asLong }
            ?: throw ApiError(401, "用户不存在")
    }

    private fun readBody(): JsonObject {
        val text = exchange.requestBody.readBytes().toString(StandardCharsets.UTF_8)
        if (text.isBlank()) return JsonObject()
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        if (type.contains("json")) return JsonParser.parseString(text).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
        if (type.contains("x-www-form-urlencoded"))
            return JsonObject().apply { parseForm(text).forEach { (k, v) -> addProperty(k, v) } }
        return JsonObject()
    }

    private fun parseForm(raw: String?): Map<String, String> {
        if (raw.isNullOrEmpty()) return emptyMap()
        return raw.split('&').filter { it.isNotEmpty() }.associate {
            val i = it.indexOf('=')
            val k = if (i < 0) it else it.substring(0, i)
            val v = if (i < 0) "" else it.substring(i + 1)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
    }
}

/**
 * The backend's state, in memory: tables (lists of JSON objects) and documents, each seeded on
 * first use from <data folder>/<name>.json (a missing file seeds an empty table / object).
 */
class State(val dataDir: File) {
    private val tables = HashMap<String, MutableList<JsonObject>>()
    private val docs = HashMap<String, JsonObject>()

    @Synchronized
    fun table(name: String): MutableList<JsonObject> = tables.getOrPut(name) {
        val seed = read(name)
        if (seed is JsonArray) seed.map { it.asJsonObject }.toMutableList() else mutableListOf()
    }

    @Synchronized
    fun doc(name: String): JsonObject = docs.getOrPut(name) {
        val seed = read(name)
        if (seed is JsonObject) seed else JsonObject()
    }

    /** The next numeric id of a table whose rows have a numeric "id" (from `first` up). */
    fun nextId(name: String, first: Long = 1): Long =
        maxOf(first, (table(name).maxOfOrNull { it.get("id").asLong } ?: 0) + 1)

    /** A data file's bytes (e.g. static/x.png), or null. */
    fun file(path: String): ByteArray? {
        val f = File(dataDir, path).canonicalFile
        return if (f.path.startsWith(dataDir.canonicalPath) && f.isFile) f.readBytes() else null
    }

    private fun read(name: String): JsonElement? {
        val f = File(dataDir, "$name.json")
        return if (f.isFile) JsonParser.parseString(f.readText()) else null
    }
}

fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

fun now(pattern: String = "yyyy-MM-dd HH:mm:ss", time: Long = System.currentTimeMillis()): String =
    SimpleDateFormat(pattern, Locale.ROOT).format(Date(time))
