// Stand-in for the app's backend server (REST API of ApiService, health probe): a local MockWebServer answering from an in-memory store seeded by stubs/app/backend/seed.json.
package stub.backend

import app.common.AppEnv

import com.squareup.moshi.Moshi

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

import java.io.File
import java.net.InetAddress

/**
 * `BackendStub.start()` serves the API on 127.0.0.1 (free port), sets AppEnv's setting
 * "app.backend" to it and returns the base URL. Answers use the Resp envelope
 * {"code":0,"msg":"ok","data":...}. What the app posts is kept in memory: logins open a session
 * (Token header), profile updates, follows, moments and gift spending change the store that later
 * reads answer from; every POST body is also recorded under its path ([posted]).
 * The seed file is the system property "app.backend.seed", else stubs/app/backend/seed.json.
 */
object BackendStub {
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private var server: MockWebServer? = null
    private var db: MutableMap<String, Any?> = mutableMapOf()
    private val sessions = mutableMapOf<String, String>()
    private val linkRequests = mutableSetOf<String>()

    // live: the push channel of app.data.stream (WebSocket at "ws", frames of 4 little-endian UInts length/type/seq/flag + JSON):
    // requests (type < 90000) are answered with "{}" under their seq; push(type, json) sends a push to every open socket.
    private val sockets = mutableListOf<okhttp3.WebSocket>()
    val socketCount get() = synchronized(sockets) { sockets.size }
    fun push(type: Int, json: String) = synchronized(sockets) { sockets.forEach { it.send(frame(type, 0, json)) } }
    private fun frame(type: Int, seq: Int, json: String): okio.ByteString {
        val b = json.toByteArray()
        val buf = java.nio.ByteBuffer.allocate(16 + b.size).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        buf.putInt(16 + b.size).putInt(type).putInt(seq).putInt(0).put(b)
        return okio.ByteString.of(*buf.array())
    }
    private fun socket() = MockResponse().withWebSocketUpgrade(object : okhttp3.WebSocketListener() {
        override fun onOpen(webSocket: okhttp3.WebSocket, response: okhttp3.Response) { synchronized(sockets) { sockets.add(webSocket) } }
        override fun onMessage(webSocket: okhttp3.WebSocket, bytes: okio.ByteString) {
            val b = bytes.asByteBuffer().order(java.nio.ByteOrder.LITTLE_ENDIAN)
            if (b.remaining() >= 16) { b.int; val type = b.int; val seq = b.int; if (type < 90000) webSocket.send(frame(type, seq, "{}")) }
        }
        override fun onClosing(webSocket: okhttp3.WebSocket, code: Int, reason: String) { synchronized(sockets) { sockets.remove(webSocket) } }
        override fun onFailure(webSocket: okhttp3.WebSocket, t: Throwable, response: okhttp3.Response?) { synchronized(sockets) { sockets.remove(webSocket) } }
    })
    val posted = mutableMapOf<String, MutableList<Any?>>()

    @Synchronized
    @JvmOverloads
    fun start(seed: File = seedFile()): String {
        server?.let { return it.url("/").toString() }
        @Suppress("UNCHECKED_CAST")
        db = norm(json.fromJson(seed.readText())) as MutableMap<String, Any?>
        val s = MockWebServer()
        s.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = synchronized(this@BackendStub) { answer(request) }
        }
        s.start(InetAddress.getByName("127.0.0.1"), 0)
        server = s
        val base = s.url("/").toString()
        System.setProperty(AppEnv.SETTING, base)
        AppEnv.reload()
        return base
    }

    @Synchronized
    fun stop() {
        server?.shutdown()
        server = null
        sessions.clear()
        posted.clear()
        linkRequests.clear()
        synchronized(sockets) { sockets.forEach { it.cancel() }; sockets.clear() }
    }

    /** JSON numbers come as Double: whole ones become Long, maps and lists mutable. */
    private fun norm(v: Any?): Any? = when (v) {
        is Double -> if (v % 1.0 == 0.0 && Math.abs(v) < 1e15) v.toLong() else v
        is Map<*, *> -> v.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key as String to norm(it.value) }
        is List<*> -> v.mapTo(ArrayList()) { norm(it) }
        else -> v
    }

    private fun seedFile() = File(System.getProperty("app.backend.seed") ?: "stubs/app/backend/seed.json")

    @Suppress("UNCHECKED_CAST")
    private fun list(name: String) = db.getOrPut(name) { mutableListOf<Any?>() } as MutableList<MutableMap<String, Any?>>

    @Suppress("UNCHECKED_CAST")
    private fun follows(userId: String) =
        (db.getOrPut("follows") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>)
            .getOrPut(userId) { mutableListOf<String>() } as MutableList<String>

    private fun user(id: String?) = list("users").firstOrNull { it["userId"] == id || it["showId"] == id || it["numId"].toString().removeSuffix(".0") == id }

    /** A room as FeedItem: its anchor expanded into "user". */
    private fun room(r: MutableMap<String, Any?>, me: String) = r + mapOf("user" to user(r["userId"] as String?), "followed" to (r["userId"] in follows(me)))

    private fun login(u: MutableMap<String, Any?>): Map<String, Any?> {
        val token = "token-" + u["userId"]
        sessions[token] = u["userId"] as String
        return mapOf("token" to token, "userId" to u["userId"], "expire" to 86400, "signup" to false)
    }

    /** {user, ext} of the user with that numeric IM id; a user's "imExt" map (e.g. "sys:notice") becomes ext. */
    private fun imUser(numId: String?): Map<String, Any?>? = list("users").firstOrNull { (it["numId"] as Number?)?.toLong()?.toString() == numId?.trim() }
        ?.let { mapOf("user" to it, "ext" to (it["imExt"] ?: emptyMap<String, String>())) }

    private fun ok(data: Any?) = MockResponse().setHeader("Content-Type", "application/json")
        .setBody(json.toJson(mapOf("code" to 0, "msg" to "ok", "data" to data)))

    private fun answer(req: RecordedRequest): MockResponse {
        val url = req.requestUrl ?: return MockResponse().setResponseCode(400)
        val path = url.encodedPath.trim('/').removePrefix("api/")
        if (path == "health") return MockResponse().setBody("ok")
        if (path == "ws") return socket()
        val q = { name: String -> url.queryParameter(name) }
        val token = req.getHeader("Token").orEmpty()
        val me = sessions[token] ?: user(token)?.get("userId") as String? ?: list("users").first()["userId"] as String
        val meUser = user(me)!!
        @Suppress("UNCHECKED_CAST")
        val body = if (req.method == "POST" && req.bodySize > 0) norm(json.fromJson(req.body.readUtf8())) as? MutableMap<String, Any?> else null
        if (req.method == "POST") posted.getOrPut(path) { mutableListOf() }.add(body)
        val rooms = list("rooms").map { room(it, me) }
        return ok(when (path) {
            "login/mock", "login/phone/submit", "google/auth", "facebook/auth", "refresh_token" ->
                login(list("users").firstOrNull { it["phone"] != null && it["phone"] == body?.get("phone") } ?: user(q("id")) ?: meUser)
            "logout" -> { sessions.remove(token); emptyMap<String, Any?>() }
            "profile/self", "user/me" -> meUser
            "profile/view", "user/info", "user/card", "profile/avatar/big" -> user(q("userId") ?: q("showId")) ?: meUser
            "profile/update" -> { body?.forEach { (k, v) -> if (v != null) meUser[k] = v }; emptyMap<String, Any?>() }
            "user/follow", "user/unfollow", "follow/remove" -> {
                val other = body?.get("userId") as String? ?: body?.get("user_id") as String?
                if (other != null) { follows(me).remove(other); if (path == "user/follow") follows(me).add(other) }
                emptyMap<String, Any?>()
            }
            "follow/list/all" -> mapOf("list" to follows(me).map { mapOf("userId" to it) })
            "follow/list", "follow/list/view" -> {
                val who = q("userId") ?: me
                val ids = when (q("type")) {
                    "3" -> list("users").map { it["userId"] as String }.filter { who in follows(it) }
                    "1" -> follows(who).filter { who in follows(it) }
                    else -> follows(who)
                }
                mapOf("cursor" to "", "list" to ids.mapNotNull { user(it) }.map {
                    mapOf("user" to it, "followed" to (it["userId"] in follows(me)), "follower" to (me in follows(it["userId"] as String)),
                        "focus" to false, "chummy" to false, "remark" to "")
                })
            }
            "feedv2/foryou" -> mapOf("normalList" to rooms.map { mapOf("room" to it) })
            "feedv2/discover" -> mapOf("discoverList" to rooms.map { mapOf("room" to it) })
            "feedv2/rocket", "feedv2/follow/recommend", "feedv2/recommend/living", "feed/popular" -> mapOf("list" to rooms)
            "feed/follow", "feed/follow/live", "pk/live" -> mapOf("cursor" to 0, "list" to rooms.filter { it["followed"] == true })
            "live/room", "live/room/extended" -> {
                val r = rooms.firstOrNull { it["roomId"] == q("id") || it["userId"] == (q("userId") ?: q("linkUserId")) }
                if (path == "live/room") r else r?.let { mapOf("room" to it, "me" to mapOf("perm" to 0)) }
            }
            "live/room/me" -> mapOf("me" to mapOf("perm" to 0))
            "entrance/banner" -> mapOf("list" to list("banners"))
            "gift/list", "props/gift/list" -> mapOf("pages" to listOf(mapOf("pageId" to 1, "pageName" to "Gift", "key" to "gift", "gifts" to list("gifts"))))
            "room/gift/list" -> mapOf("pages" to listOf(mapOf("pageId" to 1, "gifts" to list("gifts").map { it["id"] })))
            "wallet/info", "wallet/detail" -> meUser["wallet"]
            "gift/send", "testroom/gift/send" -> {
                val gift = list("gifts").firstOrNull { (it["id"] as Number?)?.toInt() == (body?.get("giftId") as Number?)?.toInt() }
                val cost = ((gift?.get("diamond") as Number?)?.toLong() ?: 0L) * ((body?.get("giftCount") as Number?)?.toLong() ?: 1L)
                @Suppress("UNCHECKED_CAST") val wallet = meUser.getOrPut("wallet") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
                val diamonds = (wallet["diamond"] as Number?)?.toLong() ?: 0L
                if (gift == null || diamonds < cost) return MockResponse().setHeader("Content-Type", "application/json")
                    .setBody(json.toJson(mapOf("code" to 20001, "msg" to "not enough diamonds", "data" to null)))
                wallet["diamond"] = diamonds - cost
                mapOf("wallet" to wallet)
            }
            "moment/feed" -> mapOf("cursor" to 0, "list" to list("moments").map { it + ("author" to user(it["userId"] as String?)) })
            "moment/user/own" -> mapOf("cursor" to 0, "list" to list("moments").filter { it["userId"] == (q("userId") ?: me) }
                .map { it + ("author" to user(it["userId"] as String?)) })
            "moment/get" -> list("moments").firstOrNull { (it["mid"] as Number).toInt().toString() == q("mid") }
            "moment/publish" -> {
                val mid = (list("moments").maxOfOrNull { (it["mid"] as Number).toInt() } ?: 0) + 1
                val m = (body.orEmpty() + mapOf("mid" to mid, "userId" to me, "createTime" to System.currentTimeMillis() / 1000)).toMutableMap()
                list("moments").add(0, m)
                m + ("author" to meUser)
            }
            // live: viewer side of a room (audio link requests; chat keeps the room's messages)
            "link/user/status" -> mapOf("requested" to (me in linkRequests), "user" to mapOf("user" to meUser, "score" to 0),
                "requesters" to linkRequests.mapNotNull { user(it) }.map { mapOf("user" to it, "score" to 0) })
            "link/user/request" -> { linkRequests.add(me); emptyMap<String, Any?>() }
            "link/user/cancel" -> { linkRequests.remove(me); emptyMap<String, Any?>() }
            "chat/send" -> { list("chats").add(((body ?: emptyMap()) + ("userId" to me)).toMutableMap()); mapOf("wallet" to meUser["wallet"]) }
            // IM: the app server only issues the IM token and the IM user info (the IM cloud is the SDK stand-in)
            "im/token" -> mapOf("token" to "im-$me")
            "im/user/info" -> imUser(q("numId"))
            "im/batch/user/info" -> mapOf("list" to url.queryParameterValues("numIds").flatMap { it.orEmpty().split(',') }.mapNotNull(::imUser))
            else -> db["answers"].let { it as Map<*, *> }[path] ?: emptyMap<String, Any?>()
        })
    }
}
