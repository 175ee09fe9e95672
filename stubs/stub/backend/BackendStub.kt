// Stand-in for the app's backend server (REST API of ApiService, health probe): a local MockWebServer answering from an in-memory store seeded by stubs/stub/backend/seed.json.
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
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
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
 * The seed file is the system property "app.backend.seed", else stubs/stub/backend/seed.json.
 */
object BackendStub {
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private var server: MockWebServer? = null
    private var db: MutableMap<String, Any?> = mutableMapOf()
    private val sessions = mutableMapOf<String, String>()
    private val linkRequests = mutableSetOf<String>()
    val posted = mutableMapOf<String, MutableList<Any?>>()

    @Synchronized
    @JvmOverloads
    fun start(seed: File = seedFile()): String {
        server?.let { return it.url("/").toString() }
        @Suppress("UNCHECKED_CAST")
        db = norm(json.fromJson(seed.readText())) as MutableMap<String, Any?>
        // im: the same port on each start in one JVM (a given port binds with SO_REUSEADDR), as app singletons
        // (the message stream's nodes) keep the first URL
        if (port == 0) port = java.net.ServerSocket(0).use { it.localPort }
        val s = listOf(port, 0).firstNotNullOf { p ->
            MockWebServer().takeIf { runCatching { it.start(InetAddress.getByName("127.0.0.1"), p) }.isSuccess }
        }
        s.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = synchronized(this@BackendStub) { answer(request) }
        }
        port = s.port
        server = s
        if (ProxySelector.getDefault() !is OssRoute) ProxySelector.setDefault(OssRoute(ProxySelector.getDefault()))
        val base = s.url("/").toString()
        System.setProperty(AppEnv.SETTING, base)
        AppEnv.reload()
        return base
    }

    /** wallet: the store's canned answer of a path (seed "answers"), for a test to set what the server answers before the app asks. */
    @Suppress("UNCHECKED_CAST")
    fun answers() = db["answers"] as MutableMap<String, Any?>

    /** An error answer of the envelope. */
    private fun fail(code: Int, msg: String) = MockResponse().setHeader("Content-Type", "application/json")
        .setBody(json.toJson(mapOf("code" to code, "msg" to msg, "data" to null)))

    @Suppress("UNCHECKED_CAST")
    private fun ids(a: Map<String, Any?>, key: String) = a[key] as MutableList<Any?>

    private fun agencyOf(numId: Any?) = list("agencies").first { (it["numId"] as Number).toLong().toString() == numId.toString().removeSuffix(".0") }

    private fun trade(t: Map<String, Any?>) = mapOf("amount" to t["amount"], "time" to t["time"], "from" to user(t["from"] as String), "to" to user(t["to"] as String))

    /** wallet: an agency as GuildInfo: its chief expanded, its member count. */
    private fun agency(a: Map<String, Any?>) = a - setOf("members", "applying", "days") + mapOf("chiefInfo" to user(a["chiefId"] as String?), "memberNum" to (a["members"] as List<*>).size)

    /** Shuts the server down outside the lock: a request still being answered needs it to finish. */
    fun stop() {
        val s = synchronized(this) { server.also { server = null; sessions.clear(); posted.clear(); linkRequests.clear(); ossObjects.clear() } }
        s?.shutdown()
        sockets.forEach { it.close(1001, "stop") } // im:
        sockets.clear()
        joined.clear()
    }

    /** JSON numbers come as Double: whole ones become Long, maps and lists mutable. */
    private fun norm(v: Any?): Any? = when (v) {
        is Double -> if (v % 1.0 == 0.0 && Math.abs(v) < 1e15) v.toLong() else v
        is Map<*, *> -> v.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key as String to norm(it.value) }
        is List<*> -> v.mapTo(ArrayList()) { norm(it) }
        else -> v
    }

    private fun seedFile() = File(System.getProperty("app.backend.seed") ?: "stubs/stub/backend/seed.json")

    @Suppress("UNCHECKED_CAST")
    private fun list(name: String) = db.getOrPut(name) { mutableListOf<Any?>() } as MutableList<MutableMap<String, Any?>>

    /** The live sessions of user [userId]: those of the anchor's room "r-<userId>" (live/profile, live/moment, agency/my's last live of a member leaving without consent). */
    private fun sessionsOf(userId: String?) = list("liveSessions").filter { it["roomId"] == "r-$userId" }

    @Suppress("UNCHECKED_CAST")
    private fun follows(userId: String) =
        (db.getOrPut("follows") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>)
            .getOrPut(userId) { mutableListOf<String>() } as MutableList<String>

    private fun user(id: String?) = list("users").firstOrNull { it["userId"] == id || it["showId"] == id || it["numId"].toString().removeSuffix(".0") == id }

    /** A room as FeedItem: its anchor expanded into "user". */
    private fun room(r: MutableMap<String, Any?>, me: String) = r + mapOf("user" to user(r["userId"] as String?), "followed" to (r["userId"] in follows(me)))

    /** The user a token signs in (a session's, else a user's own id), else the first seeded user. */
    private fun who(token: String) = sessions[token] ?: user(token)?.get("userId") as String? ?: list("users").first()["userId"] as String

    /** The SMS code last sent to [phone] (sms/verify, phone/verify). */
    private fun smsCode(phone: Any?) = (db["smsCodes"] as Map<*, *>?)?.get(phone)

    /** A page of [all] from the cursor (how many came before) as the app asks it ([count] at most), under [key], with the cursor where the next page starts. */
    private fun page(all: List<Any?>, q: (String) -> String?, key: String = "list"): Map<String, Any?> {
        val from = q("cursor")?.toIntOrNull() ?: 0
        val page = all.drop(from).take(q("count")?.toIntOrNull() ?: all.size)
        return mapOf("cursor" to from + page.size, key to page)
    }

    /** testroom: the test room's coins by user (seed "testRoomCoins"). */
    @Suppress("UNCHECKED_CAST")
    private fun testCoins() = db.getOrPut("testRoomCoins") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>

    /** The anchor room (kept in "anchorRooms") with that room id. */
    private fun anchorRoom(roomId: Any?) = (db["anchorRooms"] as Map<*, *>?)?.values?.map { it as Map<*, *> }?.firstOrNull { it["roomId"] == roomId }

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

    /** feat7: whether [me] may see moment [m]: its author always, others by its visibility (0/absent all, 2 friends = mutual follows, 1 only the author). */
    private fun seen(m: Map<String, Any?>, me: String) = m["userId"] == me || when ((m["visibleStatus"] as Number?)?.toInt() ?: 0) {
        0 -> true; 2 -> me in follows(m["userId"] as String) && m["userId"] in follows(me); else -> false }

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

    private fun ok(data: Any?) = MockResponse().setHeader("Content-Type", "application/json")
        .setBody(json.toJson(mapOf("code" to 0, "msg" to "ok", "data" to out(data))))

    /** What goes out of the store: its maps less the "password" that users (sign-up) and sellers keep. */
    private fun out(v: Any?): Any? = when (v) { is Map<*, *> -> v.filterKeys { it != "password" }.mapValues { out(it.value) }; is List<*> -> v.map(::out); else -> v }

    private fun answer(req: RecordedRequest): MockResponse {
        if (req.getHeader("Host")?.endsWith(OSS_HOST) == true) return oss(req) // features
        val url = req.requestUrl ?: return MockResponse().setResponseCode(400)
        val path = url.encodedPath.trim('/').removePrefix("api/")
        if (path == "health") return MockResponse().setBody("ok")
        if (path == "ws") return MockResponse().withWebSocketUpgrade(wsListener(who(url.queryParameter("token").orEmpty()))).also { posted.getOrPut("ws") { mutableListOf() }.add(url.queryParameter("token")) } // im:
        val q = { name: String -> url.queryParameter(name) }
        val token = req.getHeader("Token").orEmpty()
        val me = who(token)
        val meUser = user(me)!!
        @Suppress("UNCHECKED_CAST")
        val body = if (req.method == "POST" && req.bodySize > 0) norm(json.fromJson(req.body.readUtf8())) as? MutableMap<String, Any?> else null
        if (req.method == "POST") posted.getOrPut(path) { mutableListOf() }.add(body)
        val rooms = list("rooms").map { room(it, me) }
        if (path.startsWith("static/game/")) return MockResponse().setBody(okio.Buffer().write(gamePage(path))) // anchor: game packages
        anchor(path, q, body, me)?.let { return it as? MockResponse ?: ok(it) }
        return ok(when (path) {
            // core: phone accounts (check, SMS code, password or code login, sign-up, bind), web sign-in (connect), home pop-ups
            "login/phone/check" -> mapOf("status" to if (list("users").any { it["phone"] == body?.get("phone") }) 1 else 0)
            "sms/verify", "phone/verify" -> {
                @Suppress("UNCHECKED_CAST") (db.getOrPut("smsCodes") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>).put(body?.get("phone") as String? ?: me, "123456")
                emptyMap<String, Any?>()
            }
            "login/phone/submit", "phone/bind" -> {
                val phone = body?.get("phone") as String?
                val code = body?.get("code") as String?
                if (code != null && code != smsCode(phone)) return fail(10010, "invalid verification code")
                if (path == "phone/bind") { meUser["phone"] = phone; return ok(emptyMap<String, Any?>()) }
                val known = list("users").firstOrNull { it["phone"] != null && it["phone"] == phone }
                if (known == null && code == null) return fail(10011, "phone not registered")
                // core7: a code login (sign-up, forgot password) sets the password; a password login must match the one set
                if (code != null) known?.set("password", body?.get("password"))
                else if (known?.get("password") != null && known["password"] != body?.get("password")) return fail(10012, "wrong password")
                val people = list("users").filter { it["imExt"] == null } // the system accounts (imExt) aren't people
                val u = known ?: mutableMapOf<String, Any?>("userId" to "u${people.size + 1}", "numId" to 100001L + people.size, "phone" to phone,
                    "nickname" to "user${phone.orEmpty().takeLast(4)}", "level" to 1, "wallet" to mutableMapOf("diamond" to 0L), "password" to body?.get("password")).also { list("users").add(it) }
                login(u) + ("signup" to (known == null))
            }
            "connect/auth" -> mapOf("authUrl" to url.resolve("/connect/authorize?provider=${body?.get("id")}").toString())
            // the provider's page: signs the last seeded account in and sends the browser back to the app's scheme
            "connect/authorize" -> return login(list("users").last { it["imExt"] == null }).let {
                MockResponse().setResponseCode(302).setHeader("Location", "kakolive://login?token=${it["token"]}&userId=${it["userId"]}&expire=${it["expire"]}")
            }
            "popup/homepage" -> mapOf("popups" to list("popups"))
            "feedv2/rocket" -> mapOf("list" to list("rockets"))
            "redpacket2/rooms" -> mapOf("exist" to (body?.get("roomId") as List<*>?).orEmpty().filter { id -> list("rooms").any { it["roomId"] == id && it["redPacket"] == true } })
            "privacy/setting" -> meUser["privacy"]
            "privacy/update" -> { @Suppress("UNCHECKED_CAST") (meUser.getOrPut("privacy") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>).putAll(body.orEmpty()); emptyMap<String, Any?>() }
            "user/blacklist" -> mapOf("cursor" to "", "list" to (meUser["blocked"] as List<*>? ?: emptyList<Any>()).mapNotNull { user(it as String) })
            "user/blacklist/add", "user/blacklist/remove" -> {
                @Suppress("UNCHECKED_CAST") val blocked = meUser.getOrPut("blocked") { mutableListOf<String>() } as MutableList<String>
                blocked.remove(body?.get("userId")); if (path.endsWith("add")) blocked.add(body?.get("userId") as String)
                emptyMap<String, Any?>()
            }
            // the accounts bound to the signed-in user: the phone, plus the third-party ones the store keeps under "binds"
            "account/binds" -> mapOf("list" to listOfNotNull(meUser["phone"]?.let { mapOf("id" to "mobi", "name" to it) }) + (meUser["binds"] as List<*>? ?: emptyList<Any>()))
            // accounts: a password reset by SMS code (blank phone: the signed-in user's), a phone change (the old phone's code, then the new one's),
            // third-party binds (the provider's page keeps the bind), the avatar
            "phone/change/pwd" -> {
                val phone = body?.get("phone") as String?
                if (body?.get("code") != smsCode(phone)) return fail(10010, "invalid verification code")
                (list("users").firstOrNull { it["phone"] != null && it["phone"] == phone } ?: meUser)["password"] = body?.get("password"); emptyMap<String, Any?>()
            }
            "phone/change/auth" -> if (body?.get("code") != smsCode(meUser["phone"])) return fail(10010, "invalid verification code") else mapOf("state" to "rebind-$me")
            "phone/change/bind" -> { if (body?.get("code") != smsCode(body?.get("phone"))) return fail(10010, "invalid verification code")
                meUser["phone"] = body?.get("phone"); emptyMap<String, Any?>() }
            "connect/bind" -> mapOf("authUrl" to url.resolve("/connect/authorize/bind?provider=${body?.get("id")}&userId=$me").toString())
            "connect/authorize/bind" -> return user(q("userId"))!!.let { u -> @Suppress("UNCHECKED_CAST") (u.getOrPut("binds") { mutableListOf<Any?>() } as MutableList<Any?>)
                .add(mapOf("id" to q("provider"), "name" to u["nickname"])); MockResponse().setResponseCode(302).setHeader("Location", "kakolive://bind?provider=${q("provider")}") }
            "connect/unbind" -> { (meUser["binds"] as MutableList<Any?>?)?.removeAll { (it as Map<*, *>)["id"] == body?.get("id") }; emptyMap<String, Any?>() }
            "profile/update/avatar" -> { meUser["avatar"] = body?.get("path"); mapOf("result" to meUser["avatar"], "status" to 0) }
            // core end
            // core7: the device's push token (FCM) kept on the signed-in user, for pushes to reach them
            "client/sync" -> { meUser["pushToken"] = body?.get("pushToken"); emptyMap<String, Any?>() }
            // core7 end
            "login/mock", "login/phone/submit", "google/auth", "facebook/auth", "refresh_token" ->
                login(list("users").firstOrNull { it["phone"] != null && it["phone"] == body?.get("phone") } ?: user(q("id")) ?: meUser)
            "logout" -> { if (sessions.remove(token) == null) return MockResponse().setResponseCode(401); emptyMap<String, Any?>() }
            "profile/self", "user/me" -> meUser
            "user/info", "user/card", "profile/avatar/big" -> user(q("userId") ?: q("showId")) ?: meUser
            "profile/update" -> { body?.forEach { (k, v) -> if (v != null) meUser[k] = v }; emptyMap<String, Any?>() }
            "user/follow", "user/unfollow", "follow/remove" -> {
                val other = body?.get("userId") as String? ?: body?.get("user_id") as String?
                if (other != null) { follows(me).remove(other); if (path == "user/follow") follows(me).add(other) }
                // a follow of a room's anchor from the room is told to the room
                if (path == "user/follow" && list("rooms").any { it["roomId"] == body?.get("roomId") && it["userId"] == other }) pushRoom(90012, body?.get("roomId"), me, mapOf("follow" to true))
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
                        "focus" to false, "chummy" to false, "remark" to "") + ((meUser["followMarks"] as Map<*, *>?)?.get(it["userId"]) as Map<String, Any?>? ?: emptyMap<String, Any?>())
                })
            }
            "feedv2/foryou" -> mapOf("normalList" to listOf(mapOf("banner" to list("banners"))) + rooms.map { mapOf("room" to it) })
            "feedv2/discover" -> mapOf("discoverList" to listOf(mapOf("banner" to list("banners"))) + rooms.map { mapOf("room" to it) })
            "feedv2/follow/recommend", "feedv2/recommend/living", "feed/popular" -> mapOf("list" to rooms)
            "feed/follow", "feed/follow/live", "pk/live" -> mapOf("cursor" to 0, "list" to rooms.filter { it["followed"] == true })
            "live/room", "live/room/extended" -> {
                val r = rooms.firstOrNull { it["roomId"] == q("id") || it["userId"] == (q("userId") ?: q("linkUserId")) }
                if (path == "live/room") r else r?.let { mapOf("room" to it, "me" to mapOf("perm" to 0)) }
            }
            "live/room/me" -> mapOf("me" to mapOf("perm" to 0))
            "entrance/banner" -> mapOf("list" to list("banners"))
            "gift/list" -> mapOf("pages" to listOf(mapOf("pageId" to 1, "pageName" to "Gift", "key" to "gift", "gifts" to list("gifts")), // panel8: backpack and interaction pages
                mapOf("pageId" to 2, "pageName" to "Backpack", "key" to "knapsack"), mapOf("pageId" to 3, "pageName" to "Interaction", "key" to "ability")))
            "room/gift/list" -> mapOf("pages" to listOf(mapOf("pageId" to 1, "gifts" to list("gifts").map { it["id"] }), mapOf("pageId" to 2), mapOf("pageId" to 3)))
            "wallet/info", "wallet/detail" -> meUser["wallet"]
            "gift/send", "testroom/gift/send" -> {
                val gift = list("gifts").firstOrNull { (it["id"] as Number?)?.toInt() == (body?.get("giftId") as Number?)?.toInt() }
                val count = ((body?.get("giftCount") as Number?)?.toLong() ?: 1L) * ((body?.get("receivers") as List<*>?)?.size ?: 1).coerceAtLeast(1) // each receiver gets the gifts
                val cost = ((gift?.get("diamond") as Number?)?.toLong() ?: 0L) * count
                val test = testCoins() // testroom: a test room's gift takes its own coins
                @Suppress("UNCHECKED_CAST") val wallet = if (path == "gift/send") meUser.getOrPut("wallet") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?> else mutableMapOf("diamond" to test[me])
                val diamonds = (wallet["diamond"] as Number?)?.toLong() ?: 0L
                if (gift == null || diamonds < cost) return fail(20001, "not enough diamonds")
                wallet["diamond"] = diamonds - cost
                if (path != "gift/send") test[me] = diamonds - cost
                list("giftsSent").add(mutableMapOf("roomId" to body?.get("roomId"), "count" to count, "diamond" to cost)) // live/gift/stat reads them
                // the room sees the gift go to each receiver (none: the anchor), with its combo's total so far
                val roomId = body?.get("roomId")
                val total = posted[path]!!.sumOf { b -> ((b as Map<*, *>?)?.takeIf { it["comboId"] == body?.get("comboId") }?.get("giftCount") as Number?)?.toLong() ?: 0L }
                (body?.get("receivers") as List<*>?).orEmpty().ifEmpty { listOf(list("rooms").firstOrNull { it["roomId"] == roomId }?.get("userId")) }.forEach {
                    pushRoom(90004, roomId, me, mapOf("toUser" to user(it as String?), "giftId" to gift["id"], "gift" to gift, "giftCount" to body?.get("giftCount"),
                        "comboId" to body?.get("comboId"), "totalCount" to total)) }
                mapOf("wallet" to wallet)
            }
            // features: moments as the feed shows them (author, followed, my like), likes, comments, reads
            "moment/feed" -> mapOf("cursor" to 0, "list" to list("moments").filter { seen(it, me) }.map { moment(it, me) })
            // a user's moments page by page: [cursor] is how many came before, the answer's cursor where the next page starts
            "moment/user/own" -> page(list("moments").filter { it["userId"] == (q("userId") ?: me) && seen(it, me) }.map { moment(it, me) }, q)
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
                .map { it + mapOf("fromUser" to user(it["userId"] as String?), "isLike" to (me in (it["likes"] as List<*>?).orEmpty()), // moments: my like, the replies kept under it
                    "replyCount" to list("comments").count { r -> (r["parentId"] as Number?)?.toLong() == (it["cid"] as Number).toLong() }) })
            "moment/comment/publish" -> {
                val c = (body.orEmpty() + mapOf("cid" to (list("comments").size + 1), "userId" to me, "createTime" to System.currentTimeMillis() / 1000, "likeCount" to 0)).toMutableMap()
                list("comments").add(0, c)
                list("moments").first { it["mid"] == c["mid"] }.let { @Suppress("UNCHECKED_CAST") (it["statistics"] as MutableMap<String, Any?>)["commentCount"] = list("comments").count { x -> x["mid"] == c["mid"] }.toLong() }
                c + ("fromUser" to meUser)
            }
            "moment/comment/delete" -> { list("comments").removeIf { it["cid"] == body?.get("cid") && it["userId"] == me }; emptyMap<String, Any?>() }
            // moments: the moments a user liked (kept in their "likes"), paged as moment/user/own; a comment's replies (its parentId), paged by cursor;
            // the author's edit of a moment's text; a comment's likes (likeCount, my isLike). moment/read: no read shows it, the empty ok stays
            "moment/user/like" -> page(list("moments").filter { (q("userId") ?: me) in (it["likes"] as List<*>?).orEmpty() && seen(it, me) }.map { moment(it, me) }, q)
            "moment/comment/reply" -> page(list("comments").filter { it["mid"].toString() == q("mid") && (it["parentId"] as Number?)?.toLong().toString() == q("parentId") }
                .map { it + mapOf("fromUser" to user(it["userId"] as String?), "isLike" to (me in (it["likes"] as List<*>?).orEmpty())) }, q, "comments")
            "moment/modify" -> list("moments").firstOrNull { (it["mid"] as Number).toInt() == (body?.get("mid") as Number?)?.toInt() && it["userId"] == me }
                ?.let { m -> m.putAll(body!!.filterKeys { it in setOf("title", "desc", "characterInfo", "descExtra") }.filterValues { it != null }); moment(m, me) } ?: return fail(15002, "moment not found")
            "moment/comment/like", "moment/comment/unlike" -> list("comments").firstOrNull { (it["cid"] as Number).toLong() == (body?.get("cid") as Number?)?.toLong() }?.let { c ->
                @Suppress("UNCHECKED_CAST") val likes = c.getOrPut("likes") { mutableListOf<String>() } as MutableList<String>
                likes.remove(me); if (path.endsWith("/like")) likes.add(me)
                c["likeCount"] = likes.size.toLong(); emptyMap<String, Any?>() } ?: return fail(15003, "comment not found")
            "medals", "medals/view" -> {
                val who = q("userId") ?: me
                fun held(m: Map<String, Any?>) = (m["holders"] as Map<*, *>?)?.get(who) as Map<*, *>?
                val all = list("medals").map { m -> m.filterKeys { it != "holders" } + mapOf("level" to (held(m)?.get("level") ?: 0), "exp" to (held(m)?.get("exp") ?: 0), "viewed" to true) }
                if (path == "medals") mapOf("achievements" to all.filter { it["type"] == 1L }, "events" to all.filter { it["type"] == 2L },
                    "count" to all.count { (it["level"] as Number).toInt() > 0 }, "user" to user(who))
                else all.firstOrNull { it["id"] == body?.get("id") }
            }
            "live/moment" -> mapOf("notice" to (q("userId") in (meUser["liveNotice"] as List<*>? ?: emptyList<Any>())), "hidden" to false,
                "sessions" to sessionsOf(q("userId")))
            "live/notice/set" -> { @Suppress("UNCHECKED_CAST") (meUser.getOrPut("liveNotice") { mutableListOf<String>() } as MutableList<String>).let {
                it.remove(body?.get("userId")); if (body?.get("notice") == true) it.add(body["userId"] as String) }; emptyMap<String, Any?>() }
            "upload/ststoken", "client/logs/upload" -> mapOf("accessKeyId" to "stub", "accessKeySecret" to "stub", "bucket" to "dormelor", "endpoint" to "http://$OSS_HOST",
                "expiration" to "", "pattern" to "", "prefix" to (if (path == "upload/ststoken") "${q("scene") ?: "misc"}/$me/" else "logs/$me/"), "suffix" to mapOf("image" to ""), "securityToken" to "stub",
                "serverTime" to System.currentTimeMillis() / 1000)
            "checkin/info" -> (meUser["checkin"] as Map<*, *>?)?.let { c -> val day = System.currentTimeMillis() / 86_400_000 * 86_400
                mapOf("startAt" to day - 86_400 * ((c["today"] as Number).toLong() - 1), "endAt" to day + 86_400 * 6, "wheelNum" to c["wheelNum"],
                    "checkinList" to (1..7).map { mapOf("day" to it, "isToday" to (it.toLong() == (c["today"] as Number).toLong()),
                        "received" to (it.toLong() in (c["received"] as List<*>).map { d -> (d as Number).toLong() }), "rewardList" to c["rewards"]) }) }
                ?: return fail(1, "no check-in")
            "security/check" -> body?.get("url").takeIf { (it as String?)?.startsWith("https://") == true || (it as String?)?.startsWith(server!!.url("/app/").toString()) == true }?.let { mapOf("url" to it) } ?: return fail(10001, "unsafe link") // tools8: own app pages too
            "report/type" -> mapOf("list" to listOf("Spam", "Abuse", "Fake profile").mapIndexed { i, n ->
                mapOf("id" to i + 1, "name" to n, "desc" to "", "reportTarget" to (q("reportTarget") ?: "1").toInt()) })
            "report/commit" -> { list("reports").add(body.orEmpty().toMutableMap().also { it["by"] = me }); emptyMap<String, Any?>() }
            "moment/top", "moment/untop", "moment/delete" -> {
                val m = list("moments").firstOrNull { (it["mid"] as Number).toInt() == (body?.get("mid") as Number?)?.toInt() && it["userId"] == me }
                    ?: return fail(15002, "moment not found")
                if (path == "moment/delete") list("moments").remove(m) else m["isTop"] = path == "moment/top"
                emptyMap<String, Any?>()
            }
            // end features
            "moment/get" -> list("moments").firstOrNull { (it["mid"] as Number).toInt().toString() == q("mid") && seen(it, me) }?.let { moment(it, me) } ?: return fail(15002, "moment not found")
            "moment/publish" -> {
                val mid = (list("moments").maxOfOrNull { (it["mid"] as Number).toInt() } ?: 0) + 1
                val m = (body.orEmpty() + mapOf("mid" to mid, "userId" to me, "createTime" to System.currentTimeMillis() / 1000)).toMutableMap()
                list("moments").add(0, m)
                m + ("author" to meUser)
            }
            // wallet: exchange, withdraw, recharge orders, guild, seller, agency centre (their read-only answers are in seed.json "answers")
            "wallet/exchange" -> {
                val amount = (body?.get("amount") as Number?)?.toLong() ?: 0L
                @Suppress("UNCHECKED_CAST") val wallet = meUser.getOrPut("wallet") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
                val fruit = (wallet["fruit"] as Number?)?.toLong() ?: 0L
                if (amount <= 0 || amount > fruit) return fail(20002, "not enough fruit")
                wallet["fruit"] = fruit - amount
                wallet["diamond"] = ((wallet["diamond"] as Number?)?.toLong() ?: 0L) + amount
                list("exchanges").add(0, mutableMapOf("id" to "x${list("exchanges").size + 1}", "amount" to amount, "remark" to "Exchange",
                    "time" to System.currentTimeMillis() / 1000, "type" to 5))
                wallet
            }
            "wallet/exchange/history" -> mapOf("cursor" to "", "list" to list("exchanges").filter { (it["time"] as Long) <= (q("endAt")?.toLongOrNull() ?: Long.MAX_VALUE) })
            // withdraw: limits and the payee the user set (seed users' "payee"); a submit takes the fruit and opens a pending record
            "wallet/withdraw/info" -> mapOf("currency" to mapOf("name" to "BRL", "symbol" to "R$", "code" to "BRL"), "ratio" to 0.01,
                "limit" to mapOf("dailyMax" to 1000, "onceMax" to 500, "onceMin" to 100, "unit" to 100), "payee" to meUser["payee"])
            "wallet/withdraw/submit" -> {
                val amount = (body?.get("amount") as Number?)?.toLong() ?: 0L
                @Suppress("UNCHECKED_CAST") val wallet = meUser.getOrPut("wallet") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
                val fruit = (wallet["fruit"] as Number?)?.toLong() ?: 0L
                if (meUser["payee"] == null || amount <= 0 || amount > fruit) return fail(20003, "withdraw refused")
                wallet["fruit"] = fruit - amount
                val now = System.currentTimeMillis() / 1000
                list("withdrawals").add(0, mutableMapOf("id" to "w${list("withdrawals").size + 1}", "amount" to amount, "remark" to "Withdraw",
                    "status" to 1, "time" to now, "type" to 1, "userId" to me))
                wallet
            }
            "wallet/withdraw/money" -> mapOf("money" to ((body?.get("amount") as Number?)?.toDouble() ?: 0.0) * 0.01)
            "wallet/withdraw/history" -> mapOf("cursor" to "", "list" to list("withdrawals").filter { it["userId"] == me })
            "wallet/withdraw/detail" -> list("withdrawals").firstOrNull { it["id"] == q("id") }?.let {
                mapOf("amount" to it["amount"], "createdAt" to it["time"], "status" to it["status"], "tradeNo" to "WD-" + it["id"],
                    "money" to (it["amount"] as Number).toDouble() * 0.01, "currency" to mapOf("name" to "BRL", "symbol" to "R$", "code" to "BRL"), "payee" to meUser["payee"])
            }
            // wallet: the banks to withdraw to by country (seed "withdrawBanks"); the payee the method page saves (with its bank's code and name) and reads back
            // (with its bank's id and form; none yet: 13011); the diamond journal (seed "journals" by user; a month's incomes/expends), a lucky draw entry's gifts, deleting entries
            "wallet/withdraw/banks" -> mapOf("list" to (db["withdrawBanks"] as Map<*, *>)[q("country")])
            "wallet/withdraw/payee" -> ((db["withdrawBanks"] as Map<*, *>)[(body ?: meUser["payee"] as Map<*, *>?)?.get("country")] as List<*>?).orEmpty().map { it as Map<*, *> }.let { banks ->
                if (body != null) { meUser["payee"] = body - "ticket" + banks.firstOrNull { it["id"] == body["bankId"] }?.let { mapOf("bankCode" to it["code"], "bankName" to it["name"]) }.orEmpty(); emptyMap<String, Any?>() }
                else (meUser["payee"] as Map<*, *>?)?.let { p -> p + banks.firstOrNull { it["id"] == p["bankId"] || it["code"] == p["bankCode"] }?.let { mapOf("bankId" to it["id"], "bankForm" to it["form"]) }.orEmpty() }
                    ?: return fail(13011, "no payee") }
            "wallet/journal" -> @Suppress("UNCHECKED_CAST") ((db["journals"] as Map<*, *>)[me] as List<Map<String, Any?>>?).orEmpty().filter { it["time"] as Long <= (q("endAt")?.toLongOrNull() ?: Long.MAX_VALUE) }.let { l ->
                mapOf("cursor" to "", "list" to l.map { it - "draw" }, "aggs" to l.groupBy { java.time.YearMonth.from(java.time.Instant.ofEpochSecond(it["time"] as Long).atZone(java.time.ZoneOffset.UTC)) }.values
                    .map { m -> mapOf("time" to m.first()["time"], "incomes" to m.sumOf { maxOf(it["amount"] as Long, 0L) }, "expends" to m.sumOf { maxOf(-(it["amount"] as Long), 0L) }) }) }
            "wallet/journal/detail/draw" -> ((db["journals"] as Map<*, *>)[me] as List<*>?).orEmpty().map { it as Map<*, *> }.firstOrNull { it["id"] == q("id") }?.get("draw")?.let { it as Map<*, *>
                val gifts = (it["gifts"] as List<*>).map { g -> g as Map<*, *> }
                mapOf("amount" to gifts.sumOf { g -> g["amount"] as Long }, "total" to gifts.size, "anchor" to user(it["anchorId"] as String),
                    "list" to gifts.map { g -> g + ("gift" to list("gifts").first { x -> x["id"] == g["giftId"] }) }) } ?: return fail(14001, "record not found")
            "wallet/journal/delete" -> { @Suppress("UNCHECKED_CAST") ((db["journals"] as Map<*, *>)[me] as MutableList<Map<String, Any?>>?)?.removeAll { it["id"] in body?.get("ids") as List<*> }; emptyMap<String, Any?>() }
            // guild (agency): seed "agencies" (u2 Bruno chiefs Sunset Agency; members, join applicants, daily data)
            "agency/my" -> {
                val a = list("agencies").firstOrNull { me in ids(it, "members") || me in ids(it, "applying") }
                val filed = list("agencyApplications").firstOrNull { it["chiefId"] == me }
                val forced = (a?.get("forceQuitting") as Map<*, *>?)?.get(me) as Long? // guild: when I asked to leave without the chief's consent
                mapOf("agency" to (filed ?: a?.let(::agency)), "status" to when { filed != null -> 5; a == null -> 0; me in ids(a, "applying") -> 2
                    me in (a["quitting"] as List<*>?).orEmpty() -> 3; forced != null -> 4; else -> 1 }, "createConfig" to mapOf("hideInviteCode" to false),
                    "lastAliveTime" to forced?.let { sessionsOf(me).maxOfOrNull { it["endTime"] as Long } },
                    "leftTime" to forced?.let { maxOf(0L, it + 7 * 86400 - System.currentTimeMillis() / 1000) })
            }
            "agency/get", "agency/invite/info" -> list("agencies").firstOrNull { it["showId"] == (q("showId") ?: q("inviteCode")) }?.let(::agency)
                ?: return fail(17000, "agency not found")
            "agency/join/apply", "agency/join/cancel" -> {
                list("agencies").forEach { ids(it, "applying").remove(me) }
                if (path == "agency/join/apply") ids(agencyOf(body?.get("numId")), "applying").add(me)
                emptyMap<String, Any?>()
            }
            "agency/verify/join" -> {
                val a = agencyOf(body?.get("numId"))
                if (ids(a, "applying").remove(body?.get("userId")) && body?.get("verifyResult") == 1L) ids(a, "members").add(body!!["userId"])
                emptyMap<String, Any?>()
            }
            "agency/verify/list" -> agencyOf(q("numId")).let { a -> mapOf("joinList" to ids(a, "applying").map { user(it as String) }, "quitList" to (a["quitting"] as List<*>?).orEmpty().map { user(it as String) }) }
            "agency/member/list" -> ids(agencyOf(q("numId")), "members").let { m ->
                mapOf("cursor" to 0, "total" to m.size, "list" to m.map { user(it as String).orEmpty() + mapOf("joinTime" to 1765000000, "isNewAnchor" to false) })
            }
            "agency/data/day/list" -> mapOf("cursor" to "", "list" to list("agencies").first { it["chiefId"] == me }["days"], "user" to user(q("anchorId")), "isNewAnchor" to false)
            "agency/quality/list" -> mapOf("activeList" to emptyList<Any?>(), "pauseList" to emptyList<Any?>(), "currentPeriod" to listOf(1764547200, 1767225600))
            "agency/quality/appliance" -> mapOf("list" to ids(agencyOf(q("numId")), "members").map { user(it as String) })
            "agency/quality/records" -> mapOf("list" to emptyList<Any?>())
            "agency/data/day/detail" -> (list("agencies").first { it["chiefId"] == me }["days"] as List<*>).first()
            "agency/data/anchor/list" -> mapOf("cursor" to "", "list" to ids(list("agencies").first { it["chiefId"] == me }, "members")
                .map { mapOf("user" to user(it as String), "anchorIncome" to 400, "agencyIncome" to 120, "validDuration" to 7200, "liveDayCount" to 1) })
            // guild: the owner's figures (its days' sums, its member count); a member asks to leave (the chief approves or refuses it), cancels, or leaves
            // without consent ("forceQuitting": when asked; confirmed 7 days on); the chief kicks a member out
            "agency/data/overview" -> list("agencies").first { it["chiefId"] == me }.let { a -> (a["days"] as List<*>).map { it as Map<*, *> }.let { d ->
                listOf("agencyIncome", "luckDiamond", "giftDiamond", "anchorIncome", "liveAnchorCount").associateWith { k -> d.sumOf { (it[k] as Number?)?.toLong() ?: 0L } } +
                    ("anchorAmount" to ids(a, "members").size) } }
            "agency/quit/apply" -> { (agencyOf(body?.get("numId")).getOrPut("quitting") { mutableListOf<Any?>() } as MutableList<Any?>).add(me); emptyMap<String, Any?>() }
            "agency/quit/cancel" -> { list("agencies").forEach { (it["quitting"] as MutableList<*>?)?.remove(me) }; emptyMap<String, Any?>() }
            "agency/verify/quit" -> { agencyOf(body?.get("numId")).let { a -> if ((a["quitting"] as MutableList<*>?)?.remove(body?.get("userId")) == true && body?.get("verifyResult") == 1L)
                ids(a, "members").remove(body?.get("userId")) }; emptyMap<String, Any?>() }
            "agency/force/quit/apply" -> { list("agencies").first { me in ids(it, "members") }.let { (it.getOrPut("forceQuitting") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>)[me] = System.currentTimeMillis() / 1000 }; emptyMap<String, Any?>() }
            "agency/force/quit/cancel", "agency/force/quit/confirm" -> { list("agencies").forEach { a -> if ((a["forceQuitting"] as MutableMap<*, *>?)?.remove(me) != null && path.endsWith("confirm")) ids(a, "members").remove(me) }; emptyMap<String, Any?>() }
            "agency/member/kickout" -> { ids(agencyOf(body?.get("numId")), "members").remove(body?.get("userId")); emptyMap<String, Any?>() }
            // seller (coin reseller): seed users' "seller" (balance, 6-digit password, amounts) and "trades"; a transfer moves coins into the payee's diamonds
            "seller/info" -> (meUser["seller"] as Map<*, *>?)?.minus("password") ?: return fail(12001, "not a seller")
            "seller/trade/users" -> mapOf("list" to list("trades").filter { it["from"] == me }.map { it["to"] }.distinct().map { user(it as String) })
            "seller/trade/history" -> mapOf("cursor" to "", "list" to list("trades").filter { it["from"] == me }.map {
                mapOf("id" to it["id"], "amount" to -(it["amount"] as Long), "remark" to "Transfer", "time" to it["time"], "type" to 1, "hasDetail" to true, "withUser" to user(it["to"] as String))
            })
            "seller/trade/detail" -> list("trades").firstOrNull { it["id"] == q("id") }?.let { trade(it) } ?: return fail(12002, "trade not found")
            "seller/transfer" -> {
                @Suppress("UNCHECKED_CAST") val seller = meUser["seller"] as MutableMap<String, Any?>? ?: return fail(12001, "not a seller")
                val amount = (body?.get("amount") as Number?)?.toLong() ?: 0L
                val to = user(body?.get("userId") as String?) ?: return fail(12003, "user not found")
                if (seller["passwordless"] != true && body?.get("password") != seller["password"]) return fail(12006, "wrong password")
                if (amount <= 0 || amount > seller["balance"] as Long) return fail(12004, "not enough coins")
                seller["balance"] = seller["balance"] as Long - amount
                @Suppress("UNCHECKED_CAST") val wallet = to.getOrPut("wallet") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
                wallet["diamond"] = ((wallet["diamond"] as Number?)?.toLong() ?: 0L) + amount
                val t = mutableMapOf<String, Any?>("id" to "s${list("trades").size + 1}", "from" to me, "to" to to["userId"], "amount" to amount, "time" to System.currentTimeMillis() / 1000)
                list("trades").add(0, t)
                trade(t)
            }
            "seller/update/conf", "seller/update/pwd" -> {
                @Suppress("UNCHECKED_CAST") val seller = meUser["seller"] as MutableMap<String, Any?>? ?: return fail(12001, "not a seller")
                if (path == "seller/update/conf") seller.putAll(body.orEmpty())
                else if (body?.get("old") == seller["password"]) seller["password"] = body?.get("new") else return fail(12006, "wrong password")
                emptyMap<String, Any?>()
            }
            "seller/assistant/list", "seller/assistant/add" -> {
                @Suppress("UNCHECKED_CAST") val seller = meUser["seller"] as MutableMap<String, Any?>? ?: return fail(12001, "not a seller")
                @Suppress("UNCHECKED_CAST") val assistants = seller.getOrPut("assistants") { mutableListOf<Any?>() } as MutableList<Any?>
                if (path == "seller/assistant/add") {
                    val u = user(body?.get("showId") as String?) ?: return fail(12003, "user not found")
                    if (body?.get("password") != seller["password"]) return fail(12006, "wrong password")
                    assistants.add(mapOf("userId" to u["userId"], "tradeLimit" to body?.get("tradeLimit"), "totalLimit" to body?.get("totalLimit")))
                    emptyMap<String, Any?>()
                } else mapOf("list" to assistants.map { a -> (a as Map<*, *>) + mapOf("user" to user(a["userId"] as String), "balance" to 0) })
            }
            // seller: an assistant's limit changed (only the one sent), an assistant removed (by showId)
            "seller/assistant/set", "seller/assistant/del" -> {
                @Suppress("UNCHECKED_CAST") val assistants = (meUser["seller"] as MutableMap<String, Any?>? ?: return fail(12001, "not a seller")).getOrPut("assistants") { mutableListOf<Any?>() } as MutableList<Any?>
                val id = body?.get("userId") ?: user(body?.get("showId") as String?)?.get("userId")
                if (path.endsWith("del")) assistants.removeAll { (it as Map<*, *>)["userId"] == id }
                else assistants.replaceAll { a -> if ((a as Map<*, *>)["userId"] == id) a + body.orEmpty() else a }
                emptyMap<String, Any?>()
            }
            // agency-manager (ADM) centre: the agencies it brought in (seed "admAgencies"), one page
            "adm/center/agency/list" -> mapOf("page" to (q("page")?.toInt() ?: 1), "pageSize" to 30, "list" to if (q("page") != "1") emptyList()
                else list("admAgencies").filter { q("filter") == "all" || (it["eligible"] == true) == (q("filter") == "eligible") })
            // identity certificates: a seller (role bit 4), agency-manager (role bit 8) or host (certificate) card of a user who holds it
            "certificate/view" -> {
                val u = user(q("userId")) ?: return fail(13001, "no such certificate")
                val role = (u["role"] as Number?)?.toInt() ?: 0
                val held = when (q("role")) {
                    "1" -> role and 4 != 0
                    "2" -> role and 8 != 0
                    else -> ((u["certificate"] as Number?)?.toInt() ?: 0) != 0
                }
                if (!held) return fail(13001, "no such certificate")
                // the card's text and date (seed "certificates": by role, "0" the host's)
                (db["certificates"] as Map<*, *>)[q("role").takeIf { it == "1" || it == "2" } ?: "0"] as Map<*, *> + ("user" to u)
            }
            // anchor data and bill: the signed-in anchor's figures (seed "anchorLive"), bill records by type (seed "bills") and their detail
            "anchor/live" -> meUser + ("live" to (db["anchorLive"] as Map<*, *>? ?: emptyMap<String, Any?>()) + ("period" to (q("period") ?: "today")))
            "anchor/bill/history" -> mapOf("cursor" to "", "list" to list("bills").filter { q("type") in setOf(null, "0") || it["type"].toString() == q("type") }.map { it - "detail" })
            "anchor/bill/detail" -> list("bills").firstOrNull { it["id"] == q("id") }?.get("detail") ?: return fail(14001, "bill not found")
            // recharge config: the pay methods of the asked country (seed "answers")
            "recharge/diamond" -> @Suppress("UNCHECKED_CAST") (answers()["recharge/diamond"] as Map<String, Any?>).let { c ->
                c + ("payments" to (c["payments"] as List<Map<String, Any?>>).filter { (it["method"] as Map<*, *>)["country"] == (q("country") ?: "BR") })
            }
            // web payment: the order's pay page is the provider's; nobody pays on this machine, so a queried order is failed (4)
            "payment/order" -> mutableMapOf<String, Any?>("tradeNo" to "t${list("orders").size + 1}", "status" to 1, "external" to false).also {
                it["redirectUrl"] = "${server!!.url("/pay/page")}?tradeNo=${it["tradeNo"]}"
                list("orders").add((it + ("order" to body)).toMutableMap())
            }
            "payment/query" -> mapOf("status" to if (list("orders").any { it["tradeNo"] == body?.get("tradeNo") }) 4 else 5)
            // Play Store: orders are opened; a receipt is never verified here (status 0: unpaid)
            "playstore/order" -> mapOf("status" to 1, "tradeNo" to "p${posted["playstore/order"]?.size ?: 0}")
            "playstore/verify" -> mapOf("status" to 0)
            // wallet7: a guild application is filed for review; until then agency/my answers "applying to create" (5) with it
            "agency/create" -> { list("agencyApplications").add((body.orEmpty() + mapOf("chiefId" to me, "createdAt" to "2026-12-16", "updatedAt" to "2026-12-16")).toMutableMap()); emptyMap<String, Any?>() }
            // live: viewer side of a room (audio link requests; chat keeps the room's messages)
            "link/user/status" -> mapOf("requested" to (me in linkRequests), "user" to mapOf("user" to meUser, "score" to 0),
                "requesters" to linkRequests.mapNotNull { user(it) }.map { mapOf("user" to it, "score" to 0) })
            "link/user/request" -> { linkRequests.add(me); emptyMap<String, Any?>() }
            "link/user/cancel" -> { linkRequests.remove(me); emptyMap<String, Any?>() }
            // gift8: a paid chat (level 1-3) costs 500/1000/2000 diamonds, as the room's pay confirm shows; a translation is the stand-in's own ("[lang] text")
            "chat/send" -> {
                @Suppress("UNCHECKED_CAST") val wallet = meUser.getOrPut("wallet") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
                val cost = mapOf(1L to 500L, 2L to 1000L, 3L to 2000L)[body?.get("level")] ?: 0L
                if (((wallet["diamond"] as Number?)?.toLong() ?: 0L) < cost) return fail(20001, "not enough diamonds")
                wallet["diamond"] = ((wallet["diamond"] as Number?)?.toLong() ?: 0L) - cost
                list("chats").add(((body ?: emptyMap()) + ("userId" to me)).toMutableMap())
                // the room sees the line (or the sticker) with the users it quotes
                if (body?.get("sticker") != null) pushRoom(90007, body["roomId"], me, mapOf("sticker" to body["sticker"]))
                else pushRoom(90001, body?.get("roomId"), me, mapOf("text" to body?.get("content"), "level" to body?.get("level"),
                    "quotes" to (body?.get("quotes") as List<*>?)?.mapNotNull { user(it as String) }))
                mapOf("wallet" to wallet)
            }
            "live/like" -> { pushRoom(90011, body?.get("roomId"), me, mapOf("count" to body?.get("count"))); emptyMap<String, Any?>() }
            "translate/text" -> mapOf("sourceLang" to "pt", "translation" to "[${body?.get("toLanguage")}] ${body?.get("text")}")
            // gift8: effect assets (seed "effects": entrance vehicles, gift effects), each file served under static/effect/<id>.<format> with its md5
            in list("effects").map { "static/effect/${it["id"]}.${it["format"]}" } -> return MockResponse().setBody(okio.Buffer().write(path.toByteArray()))
            "asset/effects" -> answers()[path] ?: mapOf("list" to list("effects").map { e -> "static/effect/${e["id"]}.${e["format"]}".let { f -> e + mapOf("url" to server!!.url("/$f").toString(),
                "md5" to java.security.MessageDigest.getInstance("MD5").digest(f.toByteArray()).joinToString("") { "%02x".format(it) }) } },
                "bubbleSkins" to emptyList<Any>(), "link" to mapOf("themes" to list("themes"), "emojis" to emptyList<Any>()))
            "flytext/templates" -> mapOf("list" to list("flyTextTemplates")) // gift8: the templates of the fly-text banners (seed)
            // gift8 end
            // live7: viewer side of a room: hour/popularity rank of an anchor (seed "hourRanks"), the room poll's red packets still to grab
            // (seed "redPackets"; a grab takes one share of the coins), the anchor's fan club (seed "fanClubs") and its members
            "ranklist/hour_detail", "ranklist/popularity" -> ((db["hourRanks"] as Map<*, *>)[q("anchorId")] as List<*>?).orEmpty().map { it as Map<*, *> }
                .mapIndexed { i, r -> mapOf("index" to i + 1, "score" to r["score"], "user" to user(r["userId"] as String)) }
                .let { ranks -> mapOf("ranks" to ranks, "ownerRank" to ranks.firstOrNull { (it["user"] as Map<*, *>)["userId"] == me }, "periodRemainSeconds" to 1800) }
            "live/poll" -> mapOf("serverMs" to System.currentTimeMillis(), "redpacket2" to mapOf("list" to list("redPackets")
                .filter { it["roomId"] == q("roomId") && (it["left"] as Long) > 0 }.map { it + ("sender" to user(it["senderId"] as String)) }))
            "redpacket2/grab" -> list("redPackets").first { it["id"] == body?.get("id") }.let { p ->
                p["left"] = p["left"] as Long - 1
                list("redPacketGrabs").add(mutableMapOf("id" to p["id"], "userId" to me, "coins" to p["value"] as Long / p["count"] as Long)) // panel8: kept for the winners list
                mapOf("id" to p["id"], "pid" to "${p["id"]}-$me", "coins" to p["value"] as Long / p["count"] as Long)
            }
            "fansclub/info", "fansclub/members" -> {
                val anchorId = q("anchorId") ?: rooms.first { it["roomId"] == q("roomId") }["userId"] as String
                val club = (db["fanClubs"] as Map<*, *>)[anchorId] as Map<*, *>
                val members = (club["members"] as Map<*, *>).map { (id, m) -> mapOf("user" to user(id as String), "inactive" to false) + (m as Map<*, *>).mapKeys { it.key as String } }
                if (path.endsWith("members")) mapOf("cursor" to 0, "list" to members)
                else mapOf("anchor" to user(anchorId), "inactive" to false, "joinPrice" to club["joinPrice"], "members" to members.size, "tasks" to (club["tasks"] ?: emptyList<Any>()), // room8: the member's level, the club's tasks
                    "levelInfo" to members.firstOrNull { (it["user"] as Map<*, *>)["userId"] == me }?.let { mapOf("level" to it["level"], "currExp" to 0, "currMax" to 100, "gradeMax" to 100, "totalExp" to 0) },
                    "joinTime" to (members.firstOrNull { (it["user"] as Map<*, *>)["userId"] == me }?.get("joinTime") ?: 0), "todayExp" to 0, "rankInfo" to mapOf("rank" to 0, "gapScore" to 0))
            }
            // anchor17: the signed-in anchor's own club (seed "fanClubs"): its member count, members joined today (UTC), its tasks (type, users)
            "fansclub/anchor" -> ((db["fanClubs"] as Map<*, *>)[me] as Map<*, *>? ?: emptyMap<String, Any?>()).let { club -> val joins = (club["members"] as Map<*, *>?).orEmpty().values.map { (it as Map<*, *>)["joinTime"] as Long }
                mapOf("members" to joins.size, "todayJoin" to joins.count { it / 86400 == System.currentTimeMillis() / 86400000 }, "rankInfo" to mapOf("rank" to 0, "gapScore" to 0), "tasks" to (club["tasks"] ?: emptyList<Any>())) }
            // panel8: the gift panel's backpack (seed "props"; a send takes from the prop's count), a viewer's own red packet
            // (the coins leave the wallet; it joins the room's packets to grab), a packet's winners; the interaction list, the red packet
            // profile and a PK side's contributors are read-only answers in seed.json
            "props/gift/list" -> mapOf("list" to list("props").filter { (it["count"] as Long) > 0 })
            "props/gift/send" -> list("props").first { it["id"] == body?.get("propId") }.let { p ->
                p["count"] = p["count"] as Long - (body?.get("count") as Long? ?: 1L); mapOf("propStock" to mapOf("count" to p["count"], "expireAt" to p["expireAt"])) }
            "redpacket2/create" -> {
                @Suppress("UNCHECKED_CAST") val wallet = meUser["wallet"] as MutableMap<String, Any?>
                val coins = body?.get("coins") as Long? ?: 0L
                if ((wallet["diamond"] as Number).toLong() < coins) return fail(20001, "not enough diamonds")
                wallet["diamond"] = (wallet["diamond"] as Number).toLong() - coins
                val id = "rp${list("redPackets").size + 1}"
                list("redPackets").add(mutableMapOf("id" to id, "roomId" to body?.get("roomId"), "senderId" to me, "grabStartAt" to 0, "countdown" to body?.get("countDown"),
                    "count" to body?.get("count"), "left" to body?.get("count"), "value" to coins))
                mapOf("id" to id, "value" to coins, "wallet" to wallet)
            }
            "redpacket2/winners", "testroom/redpacket2/winners" -> mapOf("list" to list("redPacketGrabs").filter { it["id"] == q("id") }.map { mapOf("user" to user(it["userId"] as String), "coins" to it["coins"]) })
            // panel8 end
            // testroom: the test room's own coins (seed "testRoomCoins" by user): its balance, its recharge (the seeded pay methods), its red packets (paid and won
            // in its coins; the profile and winners as the rooms'), sticker and blind box sends (the gift's price; a rocket's request names no gift: the empty ok stays)
            "testroom/balance" -> mapOf("coins" to (testCoins()[me] ?: 0L))
            "testroom/recharge" -> mapOf("type" to 2, "wallet" to mapOf("scene" to "testroom", "payments" to (answers()["recharge/diamond"] as Map<*, *>)["payments"]))
            "testroom/redpacket2/profile" -> answers()["redpacket2/profile"]
            "testroom/redpacket2/create" -> {
                val coins = testCoins()
                val value = body?.get("coins") as Long? ?: 0L
                if ((coins[me] as Long? ?: 0L) < value) return fail(20001, "not enough coins")
                coins[me] = (coins[me] as Long? ?: 0L) - value
                val id = "rp${list("redPackets").size + 1}"
                list("redPackets").add(mutableMapOf("id" to id, "roomId" to body?.get("roomId"), "senderId" to me, "grabStartAt" to 0, "countdown" to body?.get("countDown"),
                    "count" to body?.get("count"), "left" to body?.get("count"), "value" to value, "forTest" to true))
                mapOf("id" to id, "value" to value, "wallet" to meUser["wallet"])
            }
            "testroom/redpacket2/grab" -> list("redPackets").first { it["id"] == body?.get("id") }.let { p ->
                val coins = testCoins()
                val share = p["value"] as Long / p["count"] as Long
                p["left"] = p["left"] as Long - 1
                coins[me] = (coins[me] as Long? ?: 0L) + share
                list("redPacketGrabs").add(mutableMapOf("id" to p["id"], "userId" to me, "coins" to share)) // the winners list (redpacket2/winners)
                mapOf("id" to p["id"], "pid" to "${p["id"]}-$me", "coins" to share)
            }
            "testroom/sticker/send", "testroom/blindbox/send" -> {
                val coins = testCoins()
                val cost = list("gifts").firstOrNull { it["id"] == body?.get("giftId") }?.get("diamond") as Long? ?: return fail(20004, "no such gift")
                if ((coins[me] as Long? ?: 0L) < cost) return fail(20001, "not enough coins")
                coins[me] = (coins[me] as Long? ?: 0L) - cost
                mapOf("wallet" to mapOf("diamond" to coins[me]))
            }
            // IM: the app server only issues the IM token and the IM user info (the IM cloud is the SDK stand-in)
            "im/token" -> mapOf("token" to "im-$me")
            "im/user/info" -> imUser(q("numId"))
            "im/batch/user/info" -> mapOf("list" to url.queryParameterValues("numIds").flatMap { it.orEmpty().split(',') }.mapNotNull(::imUser))
            // im7: the user search of the share sheet (empty keyword: my friends, i.e. mutual follows)
            "search/users" -> mapOf("list" to q("keyword").orEmpty().let { k -> if (k.isEmpty()) follows(me).filter { me in follows(it) }.mapNotNull { user(it) }
                else list("users").filter { it["imExt"] == null && it["userId"] != me && ((it["nickname"] as String).contains(k, true) || it["showId"] == k) } })
            // the IM cloud's media store: a picture another user sent (a 1x1 PNG)
            "static/im/photo.png" -> return MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(java.util.Base64.getDecoder()
                .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")))
            // im7 end
            // links8: a go link's short code resolves to the app link it stands for (seed "shortLinks")
            "shorten/resolve" -> list("shortLinks").firstOrNull { it["id"] == body?.get("id") } ?: return fail(404, "link not found")
            // feat7: a moment's share link; its visibility (0 all, 1 self, 2 friends) set by its author
            "entrance/share" -> mapOf("title" to "A moment on Dormelor", "url" to "https://dormelor.app/share/${q("type")}?id=${q("id")}", "thumb" to "")
            "moment/visible" -> list("moments").firstOrNull { (it["mid"] as Number).toInt() == (body?.get("mid") as Number?)?.toInt() && it["userId"] == me }
                ?.let { it["visibleStatus"] = body?.get("visibleStatus"); emptyMap<String, Any?>() } ?: return fail(15002, "moment not found")
            // feat7: the interactions inbox: likes (type 1) and comments (type 2) others left on my moments
            "in/list", "in/view" -> list("moments").filter { it["userId"] == me }.flatMap { m ->
                (m["likes"] as List<*>? ?: emptyList<Any>()).map { Triple(m, it as String, null) } +
                    list("comments").filter { it["mid"] == m["mid"] }.map { Triple(m, it["userId"] as String, it + ("targetId" to 0)) }
            }.filter { it.second != me }.map { (m, from, c) -> mapOf("mid" to m["mid"], "type" to if (c == null) 1 else 2, "thumbnail" to "", "momentText" to m["desc"],
                "createTime" to m["createTime"], "commentInfo" to c, "fromUser" to user(from)!! + mapOf("followed" to (from in follows(me)), "follower" to (me in follows(from))))
            }.filter { q("type") in setOf(null, "0") || it["type"].toString() == q("type") }.let { items -> if (path == "in/list") mapOf("cursor" to 0, "list" to items)
                else mapOf("item" to items.firstOrNull()?.let { "${(it["fromUser"] as Map<*, *>)["nickname"]} liked your moment" }.orEmpty(), "lastTime" to 1700000000000L, "newCount" to (items.size - ((meUser["inSeen"] as Number?)?.toInt() ?: 0)).coerceAtLeast(0)) }
            // room8: viewer side of a room: audio link invite accepted / seat left (the room's status is pushed, 90005), online audience and
            // the room's day/week rank (seed "roomUserRanks"), joining the anchor's fan club, the watch history (written on entering a room)
            "link/user/accept", "link/user/unlink" -> rooms.first { it["roomId"] == body?.get("roomId") }.let { r ->
                linkQueue("linked", r).let { it.remove(me); if (path.endsWith("accept")) it.add(me) }; pushRoomStatus(r); emptyMap<String, Any?>() }
            "live/audience", "ranklist/room/user" -> ((db["roomUserRanks"] as Map<*, *>)[q("id")] as Map<*, *>).let { ranks ->
                val rows = (ranks[q("type") ?: "online"] as List<*>).map { it as Map<*, *> }.let { if (q("type") == null) listOf(mapOf("userId" to me)) + it else it }
                    .mapIndexed { i, e -> user(e["userId"] as String)!! + mapOf("rank" to i + 1, "rankDesc" to "${i + 1}", "score" to (e["score"] ?: 0), "scoreDesc" to "${e["score"] ?: 0}") }
                mapOf("list" to rows, "mine" to (rows.firstOrNull { it["userId"] == me } ?: meUser + mapOf("rank" to 0, "rankDesc" to "-", "score" to 0, "scoreDesc" to "0")) + ("mark" to ""))
            }
            "fansclub/join" -> rooms.first { it["roomId"] == body?.get("roomId") }.let { r -> @Suppress("UNCHECKED_CAST")
                ((db["fanClubs"] as Map<*, *>)[r["userId"]] as Map<*, *>)["members"].let { it as MutableMap<String, Any?> }[me] =
                    mutableMapOf("level" to 1L, "intimacy" to 0L, "joinTime" to System.currentTimeMillis() / 1000); emptyMap<String, Any?>() }
            "history/write" -> list("watchHistory").let { h -> h.removeAll { it["userId"] == me && it["roomId"] == body?.get("artId") }
                h.add(0, mutableMapOf("userId" to me, "roomId" to body?.get("artId"), "at" to System.currentTimeMillis() / 1000)); emptyMap<String, Any?>() }
            "history/live/list" -> mapOf("list" to if (q("page") != "0") emptyList() else list("watchHistory").filter { it["userId"] == me }.mapNotNull { h ->
                list("rooms").firstOrNull { it["roomId"] == h["roomId"] }?.let { r -> mapOf("at" to h["at"], "room" to room(r, me),
                    "userRelation" to mapOf("followed" to (r["userId"] in follows(me)), "follower" to (me in follows(r["userId"] as String)))) } })
            // room8 end
            // pklink: a linked guest's own seat: mute, pause/resume, video on/off and publishing, leading the link or video at the anchor's ask (accepted); each
            // is pushed as the room's status (90005); refusing the anchor's invite; an emoji to a seat (90031)
            "link/user/mute", "link/party/guest/pause", "link/party/guest/resume", "link/party/guest/video/switch", "link/party/guest/video/stream/start",
            "link/party/guest/video/confirm", "link/party/guest/leader/confirm" -> rooms.first { it["roomId"] == body?.get("roomId") }.let { r ->
                val on = (body?.get("mute") ?: body?.get("videoOn") ?: body?.get("accept") ?: (path.endsWith("pause") || path.endsWith("start"))) == true
                linkQueue(mapOf("link/user/mute" to "linkMuted", "link/party/guest/leader/confirm" to "linkLeader", "link/party/guest/video/stream/start" to "linkStreaming")[path]
                    ?: if ("video" in path) "linkVideoOn" else "linkPaused", r).let { it.remove(me); if (on && path.endsWith("leader/confirm")) it.clear(); if (on) it.add(me) }; pushRoomStatus(r); emptyMap<String, Any?>() }
            "link/user/reject" -> { linkQueue("linkInvites", mapOf("roomId" to body?.get("roomId"))).remove(me); emptyMap<String, Any?>() }
            "link/emoji/send" -> { pushRoom(90031, body?.get("roomId"), me, mapOf("from" to me, "to" to body?.get("userId"), "emojiId" to body?.get("emojiId"))); emptyMap<String, Any?>() }
            // pklink: a room's linked users by score (seed "linkScores" by room; a party link's id is its room's), the room's chat lines (kept by chat/send),
            // the room's activity widgets (seed "roomActivities")
            "link/user/scored", "link/party/guest/scored" -> (q("roomId") ?: q("linkId")).let { id -> ((db["linkScores"] as Map<*, *>?)?.get(id) as Map<*, *>?).orEmpty().let { s ->
                val rows = linkQueue("linked", mapOf("roomId" to id)).sortedByDescending { s[it] as Long? ?: 0L }.mapIndexed { i, u -> mapOf("user" to user(u), "rank" to i + 1, "score" to (s[u] ?: 0L)) }
                mapOf("list" to rows, "mine" to (rows.firstOrNull { (it["user"] as Map<*, *>)["userId"] == q("userId") } ?: mapOf("user" to user(q("userId") ?: me), "rank" to -1, "score" to 0L))) } }
            "chat/history" -> mapOf("list" to list("chats").filter { it["roomId"] == q("roomId") }.mapIndexed { i, c -> c + mapOf("id" to "c$i", "at" to (c["at"] ?: 0L),
                "user" to user(c["userId"] as String), "quotes" to (c["quotes"] as List<*>?)?.mapNotNull { user(it as String) }) })
            "live/room/activity" -> (db["roomActivities"] as Map<*, *>?)?.get(q("roomId")) ?: emptyMap<String, Any?>()
            // tools8: the anchor's room tools: banned words (by room), management records (seed "roomOps"), live warnings (a warn puts a warning
            // on the anchor's room, which the heartbeat carries until confirmed), stickers, themes (asset "link"), certification proof (replenish)
            "room/admin/banwords" -> (db.getOrPut("banWords") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>).let { w ->
                if (body == null) mapOf("list" to (w[q("roomId")] ?: emptyList<String>())) else { w[body["roomId"] as String] = body["words"]; emptyMap<String, Any?>() } }
            "room/admin/operations" -> mapOf("list" to ((db["roomOps"] as Map<*, *>?)?.get(q("roomId")) as List<*>?).orEmpty().map { it as Map<*, *>
                it + mapOf("operator" to user(it["operator"] as String), "target" to user(it["target"] as String)) })
            "live/warning/warn" -> { ((answers()["live/warning/options"] as Map<*, *>)["warnOptions"] as List<*>).map { it as Map<*, *> }.firstOrNull { it["id"] == body?.get("id") }?.let { option ->
                ((db["anchorRooms"] as Map<*, *>?)?.get(body?.get("userId")) as MutableMap<String, Any?>?)?.set("warning", mapOf("id" to "warn-${posted[path]!!.size}",
                "title" to option["title"], "content" to option["reason"], "liveEndTime" to null)) }; emptyMap<String, Any?>() }
            // a ban ends the anchor's live (stop reason 1) as the anchor's own stop does; a hide takes the room off the lists
            "live/warning/ban" -> { list("rooms").firstOrNull { it["userId"] == body?.get("userId") }?.let { endLive(it, 1L) }; emptyMap<String, Any?>() }
            "live/warning/hide" -> { list("rooms").removeAll { it["userId"] == body?.get("userId") }; emptyMap<String, Any?>() }
            "live/warning/confirm" -> { ((db["anchorRooms"] as Map<*, *>?)?.get(me) as MutableMap<String, Any?>?)?.let { if ((it["warning"] as Map<*, *>?)?.get("id") == body?.get("warningId")) it.remove("warning") }; emptyMap<String, Any?>() }
            "sticker/list" -> mapOf("text" to emptyList<Any>(), "img" to listOf(mapOf("url" to "stickers/star.png"), mapOf("url" to "stickers/heart.png")))
            "sticker/set" -> { ((db["anchorRooms"] as Map<*, *>?)?.get(me) as MutableMap<String, Any?>?)?.set("sticker", body?.get("content")); emptyMap<String, Any?>() }
            "anchor/evaluation/v2/replenish" -> { ((db["hostCerts"] as Map<*, *>?)?.get(me) as MutableMap<String, Any?>?)?.putAll(mapOf("status" to 1L, "attachment" to body?.get("attachment")))
                emptyMap<String, Any?>() }
            // accounts: places to pick for the profile (seed "locations": countries with their places by code), the one suggested for the user's region or country
            "location/list" -> mapOf("list" to list("locations"))
            "location/sugg" -> list("locations").flatMap { it["list"] as List<*> }.map { it as Map<*, *> }.let { p -> p.firstOrNull { it["code"] == meUser["region"] }
                ?: p.firstOrNull { (it["code"] as String).startsWith("${meUser["country"]}-") } } ?: emptyMap<String, Any?>()
            // accounts: my remark, special attention (focus) and close-friend (chummy) marks on a followed user, read back by follow/list
            "follow/update" -> { @Suppress("UNCHECKED_CAST") ((meUser.getOrPut("followMarks") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>)
                .getOrPut(body?.get("userId") as String) { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>).putAll(body.orEmpty().filterValues { it != null } - "userId"); emptyMap<String, Any?>() }
            // accounts: watch history entries removed (some rooms, or all), the interactions so far marked seen (in/view's newCount counts the ones after),
            // which of the asked rooms are live, a seeded game's info with its package
            "history/delete" -> { list("watchHistory").removeAll { it["userId"] == me && (body?.get("clear") == true || it["roomId"] == body?.get("artId") ||
                it["roomId"] in (body?.get("artIds") as List<*>?).orEmpty()) }; emptyMap<String, Any?>() }
            "in/unread/ignore" -> { meUser["inSeen"] = list("moments").filter { it["userId"] == me }.sumOf { m -> (m["likes"] as List<*>?).orEmpty().count { it != me } +
                list("comments").count { it["mid"] == m["mid"] && it["userId"] != me } }; emptyMap<String, Any?>() }
            "live/online/check" -> mapOf("roomIds" to (body?.get("roomIds") as List<*>?).orEmpty().filter { id -> list("rooms").any { it["roomId"] == id && it["status"] == 1L } })
            "game/info" -> mapOf("game" to list("games").firstOrNull { it["id"] == q("gameId") }?.let { g -> mapOf("baishun2" to g + ("entry" to (g["entry"] as Map<*, *> +
                ("download_url" to server!!.url("/static/game/${g["id"]}.zip").toString())))) })
            else -> db["answers"].let { it as Map<*, *> }[path] ?: emptyMap<String, Any?>()
        })
    }

    // im: the message stream's websocket (app/data/stream, app/stream/websocket). Binary frames: a 16-byte
    // little-endian header {length incl. header, type, seq, flag} + UTF-8 JSON. RPCs (type < 90000) are recorded
    // in [posted] under "ws/<type>" and answered with the same type and seq: 30001 join -> JoinRoomResp, others {}.
    // [push] sends a push (type >= 90000) to every open socket; [pushRoom] to the sockets joined to a room (30001 join, 30002 leave).
    private var port = 0
    val sockets = CopyOnWriteArrayList<WebSocket>()
    private val joined = java.util.concurrent.ConcurrentHashMap<WebSocket, String>()
    private var notifies = 0

    private fun frame(type: Int, seq: Int, text: String): ByteString {
        val payload = text.toByteArray()
        return ByteBuffer.allocate(16 + payload.size).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(16 + payload.size).putInt(type).putInt(seq).putInt(0).put(payload).array().toByteString()
    }

    fun push(type: Int, data: Any?) = sockets.forEach { it.send(frame(type, 0, json.toJson(out(data)))) }

    /** What a member ([me]) did in room [roomId] (chat, sticker, gift, like, follow, entrance; the anchor: the live's end), pushed to every socket joined to it, the
     * member's own too: [data] with the notify's id, the room, the member's profile and their standing in the anchor's fan club. */
    private fun pushRoom(type: Int, roomId: Any?, me: String, data: Map<String, Any?>) {
        val anchor = list("rooms").firstOrNull { it["roomId"] == roomId }?.get("userId")
        val fan = (((db["fanClubs"] as Map<*, *>?)?.get(anchor) as Map<*, *>?)?.get("members") as Map<*, *>?)?.get(me) as Map<*, *>?
        val text = json.toJson(out(mapOf("id" to "n${++notifies}", "roomId" to roomId, "user" to user(me),
            "roomUser" to (fan?.let { mapOf("fansLevel" to it["level"], "fansInactive" to false) } ?: emptyMap<String, Any?>())) + data))
        joined.filterValues { it == roomId }.keys.forEach { it.send(frame(type, 0, text)) }
    }

    /** room8, pk8: a room's status push (90005) after a link change: its linked guests (muted: "linkMuted"), requesters and link setting
     * (none set: mode 0, the audience may apply, in [layout]); [online] is the audience count shown. */
    private fun pushRoomStatus(r: Map<String, Any?>, online: Long = 3, layout: Long = 0) = push(90005, roomStatus(r, online, layout))

    /** Ends room [r]'s live (the anchor's stop, a ban: [reason] 1): its session ends, it leaves the lists, and its joined sockets get its status (90005) with status 0. */
    private fun endLive(r: MutableMap<String, Any?>, reason: Long) {
        val now = System.currentTimeMillis() / 1000
        list("liveSessions").lastOrNull { it["sessionId"] == r["sessionId"] }?.let { it["endTime"] = now; it["duration"] = now - (it["startTime"] as Long) }
        r["status"] = 0L; list("rooms").removeAll { it["roomId"] == r["roomId"] }
        pushRoom(90005, r["roomId"], r["userId"] as String, roomStatus(r) + ("stopReason" to reason))
    }

    private fun roomStatus(r: Map<String, Any?>, online: Long = 3, layout: Long = 0) = mapOf("roomId" to r["roomId"], "anchor" to user(r["userId"] as String),
        "sessionId" to r["sessionId"], "sessionStartAt" to 0, "stopReason" to 0, "online" to online, "rank10" to emptyList<Any>(), "likes" to r["like"], "status" to r["status"],
        "paused" to false, "luckyScore" to 0, "mute" to false, "linkStatus" to mapOf("requesters" to linkQueue("linkRequests", r), "anchorScore" to 0, "leader" to linkQueue("linkLeader", r).firstOrNull(),
            "linked" to linkQueue("linked", r).map { mapOf("user" to user(it), "rtcUid" to it, "mute" to (it in linkQueue("linkMuted", r)), "score" to 0, "paused" to (it in linkQueue("linkPaused", r)),
                "video" to listOf("linkVideoDisabled", "linkVideoOn", "linkStreaming").map { v -> it in linkQueue(v, r) }.takeIf { true in it }?.let { (d, on, st) -> mapOf("disabled" to d, "on" to on, "streaming" to st) }) },
            "connectSetting" to (r["linkSetting"] ?: mapOf("allowAudience" to true, "allowGuestVideo" to false, "layout" to layout, "mode" to 0, "themeId" to 0))))

    /** The socket of user [me]. */
    private fun wsListener(me: String) = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) { sockets.add(webSocket) }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { sockets.remove(webSocket); joined.remove(webSocket); webSocket.close(1000, null) }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { sockets.remove(webSocket); joined.remove(webSocket) }
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            val b = ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN)
            val length = b.int
            val type = b.int
            val seq = b.int
            val body = norm(json.fromJson(String(bytes.toByteArray(), 16, length - 16, Charsets.UTF_8)))
            synchronized(this@BackendStub) {
                posted.getOrPut("ws/$type") { mutableListOf() }.add(body)
                val req = body as? Map<*, *>
                val roomId = req?.get("roomId") as String?
                // a join's muted: in the mute list of the anchor's room (kept for the anchor's own room)
                val reply = if (type == 30001) mapOf("code" to 0, "msg" to "ok", "data" to mapOf("token" to 1, "muted" to (me in (anchorRoom(roomId)?.get("muted") as List<*>?).orEmpty()))) else emptyMap<String, Any?>()
                webSocket.send(frame(type, seq, json.toJson(reply)))
                // the socket's room: a join (not a silent one, as on a resume) is told to the room with the member's vehicle, if any; a leave of it clears it
                if (type == 30002 && joined[webSocket] == roomId) joined.remove(webSocket)
                if (type == 30001 && roomId != null) { joined[webSocket] = roomId
                    if (req?.get("silence") != true) user(me)?.get("vehicle").let { pushRoom(90003, roomId, me, mapOf("type2" to (if (it == null) 0 else 1), "vehicle" to it)) } }
            }
        }
    }

    // anchor: going live as an anchor (own room, pre-check, start/pause/resume/stop, heartbeat, RTC token, summary), room admins, PK matching and invites, audio link, game hub and game packages. The anchor's
    // room lives in "anchorRooms" (by userId) and joins "rooms" (the feeds) while live. Null = not an anchor path; a MockResponse = an error answer (pre-check refuses a live without title).
    @Suppress("UNCHECKED_CAST")
    private fun admins(roomId: String?) = (db.getOrPut("roomAdmins") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>)
        .getOrPut(roomId.orEmpty()) { mutableListOf<String>() } as MutableList<String>

    /** roomadmin: room admins' permission bits by "roomId/userId". */
    @Suppress("UNCHECKED_CAST")
    private fun adminPerms() = db.getOrPut("roomAdminPerms") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>

    /** A game package: a zip holding a plain local stand-in page (the vendors' H5 games can't be had). */
    private fun gamePage(path: String): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        java.util.zip.ZipOutputStream(out).use { zip ->
            zip.putNextEntry(java.util.zip.ZipEntry("index.html"))
            zip.write("<html><body><h1>${path.substringAfterLast('/').removeSuffix(".zip")}</h1></body></html>".toByteArray())
            zip.closeEntry()
        }
        return out.toByteArray()
    }

    /** Users the anchor has invited to a PK. */
    @Suppress("UNCHECKED_CAST")
    private fun pkInvites(me: String) = (db.getOrPut("pkInvites") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>)
        .getOrPut(me) { mutableListOf<String>() } as MutableList<String>

    /** Audio link state of a room ("linkRequests", "linked", "linkInvites": user ids), seeded under the room's id. */
    @Suppress("UNCHECKED_CAST")
    private fun linkQueue(name: String, room: Map<String, Any?>) = (db.getOrPut(name) { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>)
        .getOrPut(room["roomId"] as String) { mutableListOf<String>() } as MutableList<String>

    @Suppress("UNCHECKED_CAST")
    private fun anchor(path: String, q: (String) -> String?, body: Map<String, Any?>?, me: String): Any? {
        val own = (db.getOrPut("anchorRooms") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>).getOrPut(me) {
            mutableMapOf<String, Any?>("roomId" to "r-$me", "userId" to me, "title" to "", "cover" to "", "followed" to false,
                "sessionId" to "", "status" to 0L, "stream" to "rtc://r-$me", "like" to 0L, "endTime" to 0L)
        } as MutableMap<String, Any?>
        val now = System.currentTimeMillis() / 1000
        val pushOwn = { pushRoomStatus(own, online = 1, layout = 2) } // the own room's status after a link change
        return when (path) {
            // anchor7: host certification: the host's record (seed "hostCerts" by userId; status 0 not certified, 1 under review, 2 certified) goes
            // along with the own room; applying with the recorded video (uploaded to the storage stand-in) puts it under review.
            "live/room" -> if (q("userId") == me || q("id") == own["roomId"]) room(own, me) + ("certifiedVerify" to (db["hostCerts"] as Map<*, *>?)?.get(me)) else null
            "anchor/evaluation/v2/apply" -> { (db["hostCerts"] as Map<*, *>?)?.get(me)?.let { (it as MutableMap<String, Any?>).putAll(mapOf("status" to 1L, "submitTime" to now)) }; emptyMap<String, Any?>() }
            // anchor7: the room's announcement (kept on the own room) and the anchor's manual pause
            "live/introduction" -> own["intro"] ?: db["introduction"] // none set: the seeded announcement
            "live/introduction/set" -> { own["intro"] = body; emptyMap<String, Any?>() }
            "live/manual/pause", "live/manual/resume" -> { own["paused"] = path.endsWith("pause"); emptyMap<String, Any?>() }
            // anchor7: a user's card in a room carries their room access (perm 1 = admin, restriction bit 1 = muted, bit 2 = blocked; kept for the own room); the anchor
            // mutes/unmutes and blocks (kicks out)/unblocks
            "user/card" -> user(q("userId"))?.let { u -> val mine = q("roomId") == own["roomId"]; u + mapOf("followed" to (u["userId"] in follows(me)),
                "follower" to (me in follows(u["userId"] as String)), "muted" to false, "roomAccess" to mapOf("perm" to (if (u["userId"] in admins(q("roomId"))) 1 else 0),
                "restriction" to if (!mine) 0 else (if (u["userId"] in (own["muted"] as List<*>?).orEmpty()) 1 else 0) + (if (u["userId"] in (own["blocked"] as List<*>?).orEmpty()) 2 else 0))) }
            "room/admin/mute/add", "room/admin/mute/remove", "room/admin/blacklist/add", "room/admin/blacklist/remove" -> {
                val key = if ("/mute/" in path) "muted" else "blocked" // "since": when each was muted / blocked ("muted/u2")
                (own.getOrPut(key) { mutableListOf<String>() } as MutableList<String>).let { it.remove(body?.get("userId")); if (path.endsWith("add")) it.add(body?.get("userId") as String)
                    (own.getOrPut("since") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>)["$key/${body?.get("userId")}"] = now }; emptyMap<String, Any?>() }
            "live/pre/check" -> if (body?.get("title").toString().isBlank()) MockResponse().setHeader("Content-Type", "application/json").setBody(json.toJson(mapOf(
                "code" to 17001, "msg" to "title required", "data" to null, "error" to mapOf("title" to "Can't go live yet", "content" to "Give your live a title")))) else emptyMap<String, Any?>()
            "live/pause", "live/resume", "live/cover/commit" -> emptyMap<String, Any?>()
            "live/start" -> {
                val session = "s-$me-" + (list("liveSessions").size + 1)
                val title = body?.get("title") ?: ""
                list("liveSessions").add(mutableMapOf("sessionId" to session, "roomId" to own["roomId"], "title" to title, "startTime" to now, "endTime" to now,
                    "duration" to 0L, "pauseDuration" to 0L, "audCount" to 0L, "newFanCount" to 0L, "giftDiamond" to 0L, "giftUserCount" to 0L,
                    "likeCount" to 0L, "luckDiamond" to 0L))
                own.putAll(mapOf("title" to title, "sessionId" to session, "status" to 1L))
                if (list("rooms").none { it["roomId"] == own["roomId"] }) list("rooms").add(own)
                mapOf("pushStream" to own["stream"], "roomId" to own["roomId"], "expireTime" to 86400L, "token" to "rtc-$me", "sessionId" to session)
            }
            "live/stop" -> { endLive(own, 0L); emptyMap<String, Any?>() }
            "live/record" -> list("liveSessions").firstOrNull { it["sessionId"] == q("sessionId") }
            "room/admin/managers" -> mapOf("max" to 5, "list" to admins(q("roomId")).mapNotNull { user(it) }.map { mapOf("user" to it, "perm" to (adminPerms()["${q("roomId")}/${it["userId"]}"] ?: 1)) })
            "room/admin/managers/add" -> { admins(body?.get("roomId") as String?).add(body?.get("userId") as String); adminPerms()["${body?.get("roomId")}/${body?.get("userId")}"] = body?.get("perm"); emptyMap<String, Any?>() }
            // roomadmin: an admin's permission bits (kept as "roomAdminPerms" by "roomId/userId"; none kept: 1) changed or the admin removed; users to make
            // admin (people other than the anchor and the admins); the muted / blocked users of the anchor's room that room/admin/mute|blacklist/add|remove
            // keep, 20 a page from the cursor (how many came before; "" at the end), with the anchor as operator and the time kept in "since"
            "room/admin/managers/perm/update" -> { adminPerms()["${body?.get("roomId")}/${body?.get("userId")}"] = body?.get("perm"); emptyMap<String, Any?>() }
            "room/admin/managers/remove" -> { admins(body?.get("roomId") as String?).remove(body?.get("userId")); adminPerms().remove("${body?.get("roomId")}/${body?.get("userId")}"); emptyMap<String, Any?>() }
            "room/admin/managers/recommends" -> mapOf("list" to list("users").filter { it["imExt"] == null && it["userId"] != me && it["userId"] !in admins(q("roomId")) })
            "room/admin/mute", "room/admin/blacklist" -> (anchorRoom(q("roomId")) ?: own).let { r ->
                val key = if (path.endsWith("mute")) "muted" else "blocked"
                val all = (r[key] as List<*>?).orEmpty().mapNotNull { id -> user(id as String)?.let { mapOf("user" to it, "operator" to user(r["userId"] as String),
                    "createdAt" to ((r["since"] as Map<*, *>?)?.get("$key/$id") ?: 0L)) } }
                val from = q("cursor")?.toIntOrNull() ?: 0
                mapOf("cursor" to if (from + 20 < all.size) "${from + 20}" else "", "total" to all.size, "list" to all.drop(from).take(20)) }
            // roomadmin: a user's live figures (their sessions: liveSessions of their room "r-<userId>"; income: the sessions' gift and lucky diamonds;
            // their fan club's members; no guards are kept), an ended session (its own title) with its room's cover, the gifts sent in a room (kept by gift/send)
            "live/profile" -> (q("userId") ?: me).let { id -> sessionsOf(id).let { s -> mapOf("sessionCount" to s.size,
                "income" to s.sumOf { ((it["giftDiamond"] as Number?)?.toLong() ?: 0L) + ((it["luckDiamond"] as Number?)?.toLong() ?: 0L) }, "self" to (id == me),
                "fclubMemberCount" to (((db["fanClubs"] as Map<*, *>?)?.get(id) as Map<*, *>?)?.get("members") as Map<*, *>?).orEmpty().size) } }
            "anchor/session/detail" -> list("liveSessions").firstOrNull { it["sessionId"] == q("sessionId") }?.let { s -> anchorRoom(s["roomId"])?.let { mapOf("cover" to it["cover"]) }.orEmpty() + s }
            "live/gift/stat" -> list("giftsSent").filter { it["roomId"] == q("roomId") }.let { g -> mapOf("giftDiamond" to g.sumOf { it["diamond"] as Long }, "total" to g.sumOf { it["count"] as Long }) }
            "pk/matching" -> mapOf("expected" to 0, "matching" to (own["pkMatching"] == true), "peers" to emptyList<String>(),
                "liveStatus" to mapOf("status" to own["status"], "pkSession" to null), "recommends" to emptyList<Any?>(),
                "invitees" to pkInvites(me).mapNotNull { user(it) }, "friends" to list("rooms").filter { it["userId"] != me && it["userId"] !in pkInvites(me) }
                    .mapNotNull { user(it["userId"] as String?) }.map { it + ("online" to 1L) })
            "pk/matching/invite" -> { pkInvites(me).add(body?.get("userId") as String); emptyMap<String, Any?>() }
            "pk/matching/invite/cancel" -> { pkInvites(me).remove(body?.get("userId")); emptyMap<String, Any?>() }
            "pk/matching/start", "pk/matching/stop" -> { own["pkMatching"] = path.endsWith("start"); emptyMap<String, Any?>() }
            // pk8: the anchor's PK under way (seed "pkSessions" by anchor; terminate ends it), past PKs (seed "pkHistory": opponent, start, winner),
            // the PK settings (accepting invites) and today's blocked anchors (seed "pkBlocks": userId, exp)
            "pk/status" -> (db["pkSessions"] as Map<String, Map<String, Any?>>?)?.get(me)?.let { it + ("users" to listOf(me, it["with"]).mapNotNull { u -> user(u as String?) }) }
            "pk/terminate" -> { (db["pkSessions"] as MutableMap<String, Any?>?)?.remove(me); emptyMap<String, Any?>() }
            "pk/history" -> mapOf("cursor" to 0L, "list" to (db["pkHistory"] as Map<String, List<Map<String, Any?>>>?)?.get(me).orEmpty().map { r -> user(r["userId"] as String)!! + r + mapOf("isFriend" to false,
                "liveStatus" to mapOf("status" to (list("rooms").firstOrNull { it["userId"] == r["userId"] }?.get("status") ?: 0L), "pkSession" to null)) })
            "pk/anchor/config" -> { if (body != null) own["pkAcceptable"] = body["acceptable"]; mapOf("pkDuration" to 300L, "acceptable" to (own["pkAcceptable"] ?: true), "todayRefused" to 0L) }
            "pk/search" -> mapOf("list" to list("rooms").filter { it["userId"] != me }.mapNotNull { r -> user(r["userId"] as String?)?.takeIf { u -> q("keyword").orEmpty()
                .let { k -> k.isNotEmpty() && ((u["nickname"] as String).contains(k, true) || u["showId"] == k) } }?.let { mapOf("user" to it, "liveStatus" to mapOf("status" to r["status"], "pkSession" to null)) } })
            "pk/block/today" -> mapOf("list" to (db["pkBlocks"] as Map<String, List<Map<String, Any?>>>?)?.get(me).orEmpty().map { mapOf("user" to user(it["userId"] as String), "exp" to it["exp"]) })
            "pk/block/today/remove" -> { (db["pkBlocks"] as Map<String, MutableList<Map<String, Any?>>>?)?.get(me)?.removeAll { it["userId"] == body?.get("userId") }; emptyMap<String, Any?>() }
            // pk8: the anchor mutes/unmutes a linked guest, unlinks (kicks) one, sets the link mode; each change is pushed as the room status
            "link/streamer/mute" -> { linkQueue("linkMuted", own).let { it.remove(body?.get("userId")); if (body?.get("mute") == true) it.add(body!!["userId"] as String) }; pushOwn(); emptyMap<String, Any?>() }
            "link/streamer/unlink" -> { linkQueue("linked", own).remove(body?.get("userId")); pushOwn(); emptyMap<String, Any?>() }
            "link/streamer/setting" -> { own["linkSetting"] = body; pushOwn(); emptyMap<String, Any?>() }
            // pk8 end
            // pklink: a PK invite answered: accepting (the inviter: who has me in "pkInvites") holds the session and asks me ready (90018); ready starts
            // it for both anchors (seed "pkScores": a session's score and top givers by anchor) with their rooms' status (90005); a refusal is told to the
            // inviter's room (90015); a restart invites the opponent again (90014); a result: both sides' scores, the winner, the asked anchor's top givers
            "pk/matching/accept", "pk/matching/reject" -> (db.getOrPut("pkInvites") { mutableMapOf<String, Any?>() } as Map<String, MutableList<String>>).entries
                .firstOrNull { me in it.value }?.also { it.value.remove(me) }?.key.let { from -> if (path.endsWith("reject")) pushRoom(90015, list("rooms").firstOrNull { it["userId"] == from }?.get("roomId"),
                    me, mapOf("sessionId" to body?.get("sessionId"), "result" to 0L)) else { (db.getOrPut("pkSessions") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>)[me] = mutableMapOf(
                    "sessionId" to body?.get("sessionId"), "with" to from, "configDuration" to 300L, "pkDuration" to 0L, "status" to 0L, "linkedAt" to 0L)
                    pushRoom(90018, own["roomId"], from ?: me, mapOf("sessionId" to body?.get("sessionId"), "source" to 1L, "from" to user(from ?: me))) }; emptyMap<String, Any?>() }
            "pk/matching/ready" -> (db["pkSessions"] as MutableMap<String, Map<String, Any?>>).let { s -> val pk = s[me]?.takeIf { it["sessionId"] == body?.get("sessionId") }
                if (body?.get("ready") != true) s.remove(me) else if (pk != null) { val sides = listOf(me, pk["with"] as String)
                    sides.forEach { a -> s[a] = pk + mapOf("with" to sides.first { it != a }, "status" to 3L, "linkedAt" to now) }
                    (db.getOrPut("pkScores") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>)[pk["sessionId"] as String] = sides.associateWith { mapOf("score" to 0L, "top" to emptyList<Any>()) }
                    list("rooms").filter { it["userId"] in sides }.forEach { r -> push(90005, roomStatus(r) + mapOf("status" to 3L, "pkStatus" to mapOf("sessionId" to pk["sessionId"], "ongoingCountdown" to 300L,
                        "publishCountdown" to 0L, "winner" to "", "linkedAt" to now, "anchors" to sides.map { a -> mapOf("user" to user(a), "roomId" to list("rooms").firstOrNull { it["userId"] == a }?.get("roomId"),
                        "score" to 0L, "top" to emptyList<Any>(), "winning" to 0L, "paused" to false) }))) } }; emptyMap<String, Any?>() }
            "pk/restart" -> { (db["pkSessions"] as Map<String, Map<String, Any?>>?)?.get(me)?.takeIf { it["sessionId"] == body?.get("sessionId") }?.get("with")?.let { w -> pkInvites(me).add(w as String)
                pushRoom(90014, list("rooms").firstOrNull { it["userId"] == w }?.get("roomId"), me, mapOf("sessionId" to body?.get("sessionId"))) }; emptyMap<String, Any?>() }
            "pk/result" -> (db["pkSessions"] as Map<String, Map<String, Any?>>?).orEmpty().entries.firstOrNull { it.key == q("anchorId") || it.value["with"] == q("anchorId") }?.let { (a, pk) ->
                val sides = listOf(q("anchorId")!!, if (a == q("anchorId")) pk["with"] as String else a)
                val s = ((db["pkScores"] as Map<*, *>?)?.get(pk["sessionId"]) as Map<*, *>?).orEmpty().let { m -> sides.associateWith { (m[it] as Map<*, *>?).orEmpty() } }
                val score = { u: String -> s[u]!!["score"] as Long? ?: 0L }
                mapOf("sessionId" to pk["sessionId"], "users" to sides.map { mapOf("score" to score(it), "user" to user(it)) }, "winner" to sides.sortedByDescending(score).takeIf { score(it[0]) != score(it[1]) }?.first().orEmpty(),
                    "top" to (s[sides[0]]!!["top"] as List<*>?).orEmpty().mapIndexed { i, t -> (t as Map<*, *>).let { mapOf("rank" to i + 1, "roomUser" to emptyMap<String, Any?>(), "score" to it["score"], "user" to user(it["userId"] as String)) } }) }
            // pklink: the anchor's party link: inviting a guest (as link/streamer/invite), making the anchor the leader (a guest is asked, 90027) or asking a guest
            // for video (90029), turning a guest's video off (the room's status is pushed)
            "link/party/guest/invite" -> { linkQueue("linkInvites", own).add(body?.get("userId") as String); emptyMap<String, Any?>() }
            "link/party/leader/set", "link/party/streamer/video/request" -> { if (path.endsWith("set") && body?.get("userId") == me) linkQueue("linkLeader", own).let { it.clear(); it.add(me); pushOwn() }
                else pushRoom(if (path.endsWith("set")) 90027 else 90029, own["roomId"], me, mapOf("token" to "$path/${body?.get("userId")}", "userId" to body?.get("userId"))); emptyMap<String, Any?>() }
            "link/party/streamer/video/disable" -> { linkQueue("linkVideoOn", own).remove(body?.get("userId")); linkQueue("linkVideoDisabled", own).add(body?.get("userId") as String); pushOwn(); emptyMap<String, Any?>() }
            "link/streamer/status" -> {
                val rel = { u: Map<String, Any?> -> mapOf("user" to u + mapOf("followed" to (u["userId"] in follows(me)), "follower" to (me in follows(u["userId"] as String))), "score" to 0L) }
                mapOf("allow" to true, "friends" to mapOf("hasMore" to false, "list" to follows(me).mapNotNull { user(it) }), "audiences" to linkQueue("linkAudiences", own) // pk8: the room's viewers (seed)
                    .mapNotNull { user(it) }.map { rel(it) + ("invited" to (it["userId"] in linkQueue("linkInvites", own))) },
                    "requesters" to linkQueue("linkRequests", own).mapNotNull { user(it) }.map(rel))
            }
            "link/streamer/accept", "link/streamer/invite" -> {
                val who = body?.get("userId") as String
                if (path.endsWith("accept") && linkQueue("linkRequests", own).remove(who)) linkQueue("linked", own).add(who).also { pushOwn() } else linkQueue("linkInvites", own).add(who)
                emptyMap<String, Any?>()
            }
            "link/party/streamer/shutdown" -> { linkQueue("linked", own).clear(); linkQueue("linkRequests", own).clear(); pushOwn(); emptyMap<String, Any?>() }
            "game/hub" -> {
                val games = list("games").map { g -> g + ("entry" to (g["entry"] as Map<*, *> + ("download_url" to server!!.url("/static/game/${g["id"]}.zip").toString()))) }
                mapOf("catalogs" to listOf(mapOf("title" to "Games", "gameIds" to games.map { it["id"] }, "uiMode" to 1)), "banner" to emptyList<String>(),
                    "recent" to games.map { it["id"] }, "games" to mapOf("baishun2" to games))
            }
            "live/special/room" -> list("rooms").firstOrNull { it["userId"] != me }?.let { room(it, me) }
            "live/heartbeat" -> mapOf("warning" to own["warning"]) // tools8: a warning put on the room
            "live/rtc/token" -> mapOf("expireTime" to 86400L, "token" to "rtc-$me-" + q("roomId"), "userId" to me)
            else -> null
        }
    }
}
