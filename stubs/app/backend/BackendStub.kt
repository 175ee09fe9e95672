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

    /** wallet: the store's canned answer of a path (seed "answers"), for a test to set what the server answers before the app asks. */
    @Suppress("UNCHECKED_CAST")
    fun answers() = db["answers"] as MutableMap<String, Any?>

    /** Shuts the server down outside the lock: a request still being answered needs it to finish. */
    fun stop() {
        val s = synchronized(this) { server.also { server = null; sessions.clear(); posted.clear() } }
        s?.shutdown()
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

    private fun ok(data: Any?) = MockResponse().setHeader("Content-Type", "application/json")
        .setBody(json.toJson(mapOf("code" to 0, "msg" to "ok", "data" to data)))

    private fun answer(req: RecordedRequest): MockResponse {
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
        anchor(path, q, body, me)?.let { return ok(it) }
        return ok(when (path) {
            // core: phone accounts (check, SMS code, password or code login, sign-up, bind), web sign-in (connect), feeds, settings
            "login/phone/check" -> mapOf("status" to if (list("users").any { it["phone"] == body?.get("phone") }) 1 else 0)
            "sms/verify", "phone/verify" -> {
                @Suppress("UNCHECKED_CAST") (db.getOrPut("smsCodes") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>).put(body?.get("phone") as String? ?: me, "123456")
                emptyMap<String, Any?>()
            }
            "login/phone/submit", "phone/bind" -> {
                val phone = body?.get("phone") as String?
                val code = body?.get("code") as String?
                if (code != null && code != (db["smsCodes"] as Map<*, *>?)?.get(phone)) return MockResponse().setHeader("Content-Type", "application/json")
                    .setBody(json.toJson(mapOf("code" to 10010, "msg" to "invalid verification code", "data" to null)))
                if (path == "phone/bind") { meUser["phone"] = phone; return ok(emptyMap<String, Any?>()) }
                val known = list("users").firstOrNull { it["phone"] != null && it["phone"] == phone }
                if (known == null && code == null) return MockResponse().setHeader("Content-Type", "application/json")
                    .setBody(json.toJson(mapOf("code" to 10011, "msg" to "phone not registered", "data" to null)))
                val u = known ?: mutableMapOf<String, Any?>("userId" to "u${list("users").size + 1}", "numId" to 100001L + list("users").size, "phone" to phone,
                    "nickname" to "user${phone.orEmpty().takeLast(4)}", "level" to 1, "wallet" to mutableMapOf("diamond" to 0L)).also { list("users").add(it) }
                login(u) + ("signup" to (known == null))
            }
            "connect/auth" -> mapOf("authUrl" to url.resolve("/connect/authorize?provider=${body?.get("id")}").toString())
            // the provider's page: signs the last seeded account in and sends the browser back to the app's scheme
            "connect/authorize" -> return login(list("users").last()).let {
                MockResponse().setResponseCode(302).setHeader("Location", "kakolive://login?token=${it["token"]}&userId=${it["userId"]}&expire=${it["expire"]}")
            }
            "feedv2/rocket" -> mapOf("list" to list("rockets"))
            // the accounts bound to the signed-in user: the phone, plus the third-party ones the store keeps under "binds"
            "redpacket2/rooms" -> mapOf("exist" to (body?.get("roomId") as List<*>?).orEmpty().filter { id -> list("rooms").any { it["roomId"] == id && it["redPacket"] == true } })
            "privacy/setting" -> meUser["privacy"]
            "privacy/update" -> { @Suppress("UNCHECKED_CAST") (meUser.getOrPut("privacy") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>).putAll(body.orEmpty()); emptyMap<String, Any?>() }
            "user/blacklist" -> mapOf("cursor" to "", "list" to (meUser["blocked"] as List<*>? ?: emptyList<Any>()).mapNotNull { user(it as String) })
            "user/blacklist/add", "user/blacklist/remove" -> {
                @Suppress("UNCHECKED_CAST") val blocked = meUser.getOrPut("blocked") { mutableListOf<String>() } as MutableList<String>
                blocked.remove(body?.get("userId")); if (path.endsWith("add")) blocked.add(body?.get("userId") as String)
                emptyMap<String, Any?>()
            }
            "account/binds" -> mapOf("list" to listOfNotNull(meUser["phone"]?.let { mapOf("id" to "mobi", "name" to it) }) + (meUser["binds"] as List<*>? ?: emptyList<Any>()))
            // links opened in the app's web view: only http(s) pages pass
            "security/check" -> (body?.get("url") as String?).takeIf { it?.startsWith("http") == true }?.let { mapOf("url" to it) }
                ?: return MockResponse().setHeader("Content-Type", "application/json").setBody(json.toJson(mapOf("code" to 10003, "msg" to "link not allowed", "data" to null)))
            // core end
            "login/mock", "login/phone/submit", "google/auth", "facebook/auth", "refresh_token" ->
                login(list("users").firstOrNull { it["phone"] != null && it["phone"] == body?.get("phone") } ?: user(q("id")) ?: meUser)
            "logout" -> { if (sessions.remove(token) == null) return MockResponse().setResponseCode(401); emptyMap<String, Any?>() }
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
            // end features
            "moment/get" -> list("moments").firstOrNull { (it["mid"] as Number).toInt().toString() == q("mid") }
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
                if (amount <= 0 || amount > fruit) return MockResponse().setHeader("Content-Type", "application/json")
                    .setBody(json.toJson(mapOf("code" to 20002, "msg" to "not enough fruit", "data" to null)))
                wallet["fruit"] = fruit - amount
                wallet["diamond"] = ((wallet["diamond"] as Number?)?.toLong() ?: 0L) + amount
                list("exchanges").add(0, mutableMapOf("id" to "x${list("exchanges").size + 1}", "amount" to amount, "remark" to "Exchange",
                    "time" to System.currentTimeMillis() / 1000, "type" to 5))
                wallet
            }
            "wallet/exchange/history" -> mapOf("cursor" to "", "list" to list("exchanges"))
            // withdraw: limits and the payee the user set (seed users' "payee"); a submit takes the fruit and opens a pending record
            "wallet/withdraw/info" -> mapOf("currency" to mapOf("name" to "BRL", "symbol" to "R$", "code" to "BRL"), "ratio" to 0.01,
                "limit" to mapOf("dailyMax" to 1000, "onceMax" to 500, "onceMin" to 100, "unit" to 100), "payee" to meUser["payee"])
            "wallet/withdraw/submit" -> {
                val amount = (body?.get("amount") as Number?)?.toLong() ?: 0L
                @Suppress("UNCHECKED_CAST") val wallet = meUser.getOrPut("wallet") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
                val fruit = (wallet["fruit"] as Number?)?.toLong() ?: 0L
                if (meUser["payee"] == null || amount <= 0 || amount > fruit) return MockResponse().setHeader("Content-Type", "application/json")
                    .setBody(json.toJson(mapOf("code" to 20003, "msg" to "withdraw refused", "data" to null)))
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
            // web payment: the order's pay page is the provider's; nobody pays on this machine, so a queried order is failed (4)
            "payment/order" -> mutableMapOf<String, Any?>("tradeNo" to "t${list("orders").size + 1}", "status" to 1, "external" to false).also {
                it["redirectUrl"] = "${server!!.url("/pay/page")}?tradeNo=${it["tradeNo"]}"
                list("orders").add((it + ("order" to body)).toMutableMap())
            }
            "payment/query" -> mapOf("status" to if (list("orders").any { it["tradeNo"] == body?.get("tradeNo") }) 4 else 5)
            // Play Store: orders are opened; a receipt is never verified here (status 0: unpaid)
            "playstore/order" -> mapOf("status" to 1, "tradeNo" to "p${posted["playstore/order"]?.size ?: 0}")
            "playstore/verify" -> mapOf("status" to 0)
            // IM: the app server only issues the IM token and the IM user info (the IM cloud is the SDK stand-in)
            "im/token" -> mapOf("token" to "im-$me")
            "im/user/info" -> imUser(q("numId"))
            "im/batch/user/info" -> mapOf("list" to url.queryParameterValues("numIds").flatMap { it.orEmpty().split(',') }.mapNotNull(::imUser))
            else -> db["answers"].let { it as Map<*, *> }[path] ?: emptyMap<String, Any?>()
        })
    }

    // anchor: going live as an anchor (own room, pre-check, start/pause/resume/stop, heartbeat, RTC token). The anchor's
    // room lives in "anchorRooms" (by userId) and joins "rooms" (the feeds) while live. Null = not an anchor path.
    @Suppress("UNCHECKED_CAST")
    private fun anchor(path: String, q: (String) -> String?, body: Map<String, Any?>?, me: String): Any? {
        val own = (db.getOrPut("anchorRooms") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>).getOrPut(me) {
            mutableMapOf<String, Any?>("roomId" to "r-$me", "userId" to me, "title" to "", "cover" to "", "followed" to false,
                "sessionId" to "", "status" to 0L, "stream" to "rtc://r-$me", "like" to 0L, "endTime" to 0L)
        } as MutableMap<String, Any?>
        return when (path) {
            "live/room" -> if (q("userId") == me || q("id") == own["roomId"]) room(own, me) else null
            "live/pre/check", "live/pause", "live/resume", "live/cover/commit" -> emptyMap<String, Any?>()
            "live/start" -> {
                val session = "s-$me-" + (list("liveSessions").size + 1)
                list("liveSessions").add(mutableMapOf("sessionId" to session, "roomId" to own["roomId"]))
                own.putAll(mapOf("title" to (body?.get("title") ?: ""), "sessionId" to session, "status" to 1L))
                if (list("rooms").none { it["roomId"] == own["roomId"] }) list("rooms").add(own)
                mapOf("pushStream" to own["stream"], "roomId" to own["roomId"], "expireTime" to 86400L, "token" to "rtc-$me", "sessionId" to session)
            }
            "live/stop" -> { own["status"] = 0L; list("rooms").removeAll { it["roomId"] == own["roomId"] }; emptyMap<String, Any?>() }
            "live/heartbeat" -> mapOf("warning" to null)
            "live/rtc/token" -> mapOf("expireTime" to 86400L, "token" to "rtc-$me-" + q("roomId"), "userId" to me)
            else -> null
        }
    }
}
