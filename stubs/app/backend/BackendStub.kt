// Stand-in for the app's backend server (REST API of ApiService, health probe): a local MockWebServer answering from an in-memory store seeded by stubs/app/backend/seed.json.
package stub.backend

import app.common.AppEnv

import com.squareup.moshi.Moshi

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

import okhttp3.HttpUrl.Companion.toHttpUrl

import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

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
        if (ProxySelector.getDefault() !is OssRoute) ProxySelector.setDefault(OssRoute(ProxySelector.getDefault()))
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
        ossObjects.clear()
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

    /** features: a stored moment as the app reads it: its author, whether I follow them, whether I like it. */
    private fun moment(m: Map<String, Any?>, me: String) = m + mapOf("author" to user(m["userId"] as String?),
        "followed" to (m["userId"] in follows(me)), "status" to mapOf("isLike" to (me in (m["likes"] as List<*>? ?: emptyList<Any>()))))

    /** features: the object storage (OSS) stand-in. The STS token names the host OSS_HOST; requests to it are sent through this server as an HTTP proxy. */
    const val OSS_HOST = "oss.stub"
    /** Objects completed by multipart uploads, by object key. */
    val ossObjects = mutableMapOf<String, ByteArray>()
    private val ossParts = mutableMapOf<String, MutableMap<Int, ByteArray>>()

    private class OssRoute(val next: ProxySelector?) : ProxySelector() {
        override fun select(uri: URI): List<Proxy> = server?.takeIf { uri.host?.endsWith(OSS_HOST) == true }
            ?.let { listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", it.port))) } ?: next?.select(uri) ?: listOf(Proxy.NO_PROXY)
        override fun connectFailed(uri: URI, sa: SocketAddress, e: IOException) { next?.connectFailed(uri, sa, e) }
    }

    /** Multipart upload as OSS answers it: initiate (?uploads), parts (PUT ?partNumber), complete (?uploadId). The proxied request line holds the full URL. */
    private fun oss(req: RecordedRequest): MockResponse {
        val url = req.requestLine.split(' ')[1].toHttpUrl()
        val key = url.encodedPath.trimStart('/')
        val id = url.queryParameter("uploadId")
        return when {
            url.queryParameterNames.contains("uploads") -> MockResponse().setBody("<InitiateMultipartUploadResult><UploadId>up-$key</UploadId></InitiateMultipartUploadResult>")
            req.method == "PUT" && id != null -> { ossParts.getOrPut(id) { sortedMapOf() }[url.queryParameter("partNumber")!!.toInt()] = req.body.readByteArray()
                MockResponse().setHeader("ETag", "\"${url.queryParameter("partNumber")}\"") }
            req.method == "POST" && id != null -> { ossObjects[key] = ossParts.remove(id).orEmpty().values.fold(ByteArray(0)) { a, b -> a + b }
                MockResponse().setBody("<CompleteMultipartUploadResult><Key>$key</Key></CompleteMultipartUploadResult>") }
            else -> MockResponse().setResponseCode(400)
        }
    }

    /** features: an error answer in the Resp envelope. */
    private fun fail(code: Int, msg: String) = MockResponse().setHeader("Content-Type", "application/json")
        .setBody(json.toJson(mapOf("code" to code, "msg" to msg, "data" to null)))

    private fun ok(data: Any?) = MockResponse().setHeader("Content-Type", "application/json")
        .setBody(json.toJson(mapOf("code" to 0, "msg" to "ok", "data" to data)))

    private fun answer(req: RecordedRequest): MockResponse {
        if (req.getHeader("Host")?.endsWith(OSS_HOST) == true) return oss(req) // features
        val url = req.requestUrl ?: return MockResponse().setResponseCode(400)
        val path = url.encodedPath.trim('/').removePrefix("api/")
        if (path == "health") return MockResponse().setBody("ok")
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
            "user/info", "user/card", "profile/avatar/big" -> user(q("userId") ?: q("showId")) ?: meUser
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
            // features: moments as the feed shows them (author, followed, my like), likes, comments, reads
            "moment/feed" -> mapOf("cursor" to 0, "list" to list("moments").map { moment(it, me) })
            "moment/user/own" -> mapOf("cursor" to 0, "list" to list("moments").filter { it["userId"] == (q("userId") ?: me) }.map { moment(it, me) })
            "moment/like", "moment/unlike" -> {
                val m = list("moments").first { (it["mid"] as Number).toInt() == (body?.get("mid") as Number).toInt() }
                @Suppress("UNCHECKED_CAST") val likes = m.getOrPut("likes") { mutableListOf<String>() } as MutableList<String>
                likes.remove(me); if (path == "moment/like") likes.add(me)
                @Suppress("UNCHECKED_CAST") (m.getOrPut("statistics") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>)["likeCount"] = likes.size.toLong()
                emptyMap<String, Any?>()
            }
            "profile/view" -> (user(q("userId") ?: q("showId")) ?: meUser).let { u ->
                u + mapOf("followed" to (u["userId"] in follows(me)), "follower" to (me in follows(u["userId"] as String)))
            }
            "search/general" -> mapOf("list" to list("users").filter { u -> q("keyword")!!.let { k -> (u["nickname"] as String).contains(k, true) || u["showId"] == k } }
                .map { u -> mapOf("type" to 1, "user" to u + mapOf("followed" to (u["userId"] in follows(me)), "follower" to (me in follows(u["userId"] as String)),
                    "room" to (rooms.firstOrNull { it["userId"] == u["userId"] } ?: mapOf("roomId" to "", "sessionId" to "", "cover" to "", "stream" to "", "status" to 0,
                        "like" to 0, "endTime" to 0, "user" to u, "followed" to (u["userId"] in follows(me)))))) })
            "ranklist/homepage/user", "ranklist/homepage/anchor" -> mapOf("ranks" to (if (path.endsWith("anchor")) rooms.map { it["user"] to it["like"] }
                else list("users").map { it to ((it["levelInfo"] as Map<*, *>?)?.get("totalExp") ?: 0) }).sortedByDescending { (it.second as Number).toLong() }
                .mapIndexed { i, (u, score) -> mapOf("index" to i + 1, "score" to score, "user" to u) }, "zoneList" to emptyList<Any>())
            "moment/comment/list" -> mapOf("cursor" to 0, "comments" to list("comments").filter { it["mid"].toString() == q("mid") && (it["parentId"] as Number? ?: 0).toInt() == 0 }
                .map { it + ("fromUser" to user(it["userId"] as String?)) })
            "moment/comment/publish" -> {
                val c = (body.orEmpty() + mapOf("cid" to (list("comments").size + 1), "userId" to me, "createTime" to System.currentTimeMillis() / 1000, "likeCount" to 0)).toMutableMap()
                list("comments").add(0, c)
                list("moments").first { it["mid"] == c["mid"] }.let { @Suppress("UNCHECKED_CAST") (it["statistics"] as MutableMap<String, Any?>)["commentCount"] = list("comments").count { x -> x["mid"] == c["mid"] }.toLong() }
                c + ("fromUser" to meUser)
            }
            "moment/comment/delete" -> { list("comments").removeIf { it["cid"] == body?.get("cid") && it["userId"] == me }; emptyMap<String, Any?>() }
            "medals", "medals/view" -> {
                val who = q("userId") ?: me
                fun held(m: Map<String, Any?>) = (m["holders"] as Map<*, *>?)?.get(who) as Map<*, *>?
                val all = list("medals").map { m -> m.filterKeys { it != "holders" } + mapOf("level" to (held(m)?.get("level") ?: 0), "exp" to (held(m)?.get("exp") ?: 0), "viewed" to true) }
                if (path == "medals") mapOf("achievements" to all.filter { it["type"] == 1L }, "events" to all.filter { it["type"] == 2L },
                    "count" to all.count { (it["level"] as Number).toInt() > 0 }, "user" to user(who))
                else all.firstOrNull { it["id"] == body?.get("id") }
            }
            "live/moment" -> mapOf("notice" to (q("userId") in (meUser["liveNotice"] as List<*>? ?: emptyList<Any>())), "hidden" to false,
                "sessions" to list("liveSessions").filter { it["userId"] == q("userId") })
            "live/notice/set" -> { @Suppress("UNCHECKED_CAST") (meUser.getOrPut("liveNotice") { mutableListOf<String>() } as MutableList<String>).let {
                it.remove(body?.get("userId")); if (body?.get("notice") == true) it.add(body["userId"] as String) }; emptyMap<String, Any?>() }
            "upload/ststoken" -> mapOf("accessKeyId" to "stub", "accessKeySecret" to "stub", "bucket" to "dormelor", "endpoint" to "http://$OSS_HOST",
                "expiration" to "", "pattern" to "", "prefix" to "${q("scene") ?: "misc"}/$me/", "suffix" to mapOf("image" to ""), "securityToken" to "stub",
                "serverTime" to System.currentTimeMillis() / 1000)
            "checkin/info" -> (meUser["checkin"] as Map<*, *>?)?.let { c -> val day = System.currentTimeMillis() / 86_400_000 * 86_400
                mapOf("startAt" to day - 86_400 * ((c["today"] as Number).toLong() - 1), "endAt" to day + 86_400 * 6, "wheelNum" to c["wheelNum"],
                    "checkinList" to (1..7).map { mapOf("day" to it, "isToday" to (it.toLong() == (c["today"] as Number).toLong()),
                        "received" to (it.toLong() in (c["received"] as List<*>).map { d -> (d as Number).toLong() }), "rewardList" to c["rewards"]) }) }
                ?: return fail(1, "no check-in")
            "security/check" -> body?.get("url").takeIf { (it as String?)?.startsWith("https://") == true }?.let { mapOf("url" to it) } ?: return fail(10001, "unsafe link")
            "report/type" -> mapOf("list" to listOf("Spam", "Abuse", "Fake profile").mapIndexed { i, n ->
                mapOf("id" to i + 1, "name" to n, "desc" to "", "reportTarget" to (q("reportTarget") ?: "1").toInt()) })
            "report/commit" -> { list("reports").add(body.orEmpty().toMutableMap().also { it["by"] = me }); emptyMap<String, Any?>() }
            // end features
            "moment/get" -> list("moments").firstOrNull { (it["mid"] as Number).toInt().toString() == q("mid") }
            "moment/publish" -> {
                val mid = (list("moments").maxOfOrNull { (it["mid"] as Number).toInt() } ?: 0) + 1
                val m = (body.orEmpty() + mapOf("mid" to mid, "userId" to me, "createTime" to System.currentTimeMillis() / 1000)).toMutableMap()
                list("moments").add(0, m)
                m + ("author" to meUser)
            }
            // IM: the app server only issues the IM token and the IM user info (the IM cloud is the SDK stand-in)
            "im/token" -> mapOf("token" to "im-$me")
            "im/user/info" -> imUser(q("numId"))
            "im/batch/user/info" -> mapOf("list" to url.queryParameterValues("numIds").flatMap { it.orEmpty().split(',') }.mapNotNull(::imUser))
            else -> db["answers"].let { it as Map<*, *> }[path] ?: emptyMap<String, Any?>()
        })
    }
}
