/*
 * Routes app links to screens, given a URI or a string. handleScheme first converts http and https
 * links with toWebLink, then asks dispatchToHandler, which consults filters registered per host in
 * the shared handlers map, and falls back to handleHost's switch on the host when no filter is
 * registered for it. Filters enter and leave that map through HandlerLifecycleObserver, attached
 * by bindHandler, so a filter only takes effect while its lifecycle is between onStart and onStop.
 * Most hosts in handleHost first require a logged-in profile, showing LoginMenuFragment otherwise.
 * Several fetch data from ApiClient in a coroutine before opening a screen. openUri wraps the
 * whole chain and hands unrouted URIs to the system with ACTION_VIEW.
 */
package com.dormelor.app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.core.net.toUri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import app.common.Logger2
import app.common.observeUntilOrTimeout
import app.common.safeApiCall
import com.dormelor.app.data.model.SecurityCheckData
import com.dormelor.app.data.model.ShortenResolveReq
import com.dormelor.app.game.GameCenterActivity
import com.dormelor.app.guild.GuildRouter
import app.im2.ImManager
import app.im2.ImManager.Status
import com.dormelor.app.interactive.InteractiveActivity
import com.dormelor.app.live.room.SingleInstanceLiveActivity
import com.dormelor.app.login.LoginMenuFragment
import com.dormelor.app.medal.MedalDetailActivity
import com.dormelor.app.messager.ActivityChatRoom
import com.dormelor.app.messager.vm.ChatRoomViewModel
import app.minigame.GameCenterHelper
import com.dormelor.app.myWallet.MyWalletActivity
import com.dormelor.app.relationship.RelationshipActivity
import com.dormelor.app.task.MyTaskActivity
import com.dormelor.app.trendtab.ActivityMomentSharedPage
import com.dormelor.app.userPage.UserPageActivity
import com.dormelor.app.web.WebActivity
import com.dormelor.app.withdraw.WithDrawActivity
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils
import app.core.UriFilter
import app.core.toWebLink
import java.net.URLDecoder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * scheme 统一路由
 */
object SchemeProxy {

    /**
     * Keyed by URI host, holding at most one filter per host: the one whose lifecycle started most
     * recently and has not yet stopped.
     */
    private val handlers = mutableMapOf<String, UriFilter>()

    /**
     * 处理直接开的scheme形式的链接uri, 返回是否成功，失败交调用者处理
     */
    fun handleScheme(context: Context, data: Uri): Boolean {
        // Only the http and https schemes are rewritten, and the rewritten value is what both the
        // filter lookup and handleHost see; other schemes pass through unchanged.
        val uri = when (data.scheme) {
            "http", "https" -> data.toString().toWebLink()
            else -> data
        }

        // A registered filter's matches result, true or false, is returned as is and handleHost is
        // skipped; only a null result, meaning no host or no filter for it, falls through.
        dispatchToHandler(uri)?.apply { return this }

        // At this point a false result can only mean the URI has no host.
        return handleHost(context, uri)
    }

    /**
     * 处理字符串形式的scheme链接
     */
    fun handleSchemeString(context: Context, data: String): Boolean {
        // as uri
        return handleScheme(context, Uri.parse(data))
    }

    /**
     * Returns false only when the URI has no host. Every other host, including unknown ones and
     * branches that end up opening nothing, returns true, so openUri falls back to ACTION_VIEW
     * only for host-less URIs.
     */
    fun handleHost(context: Context, uri: Uri): Boolean {
        val host = uri.host ?: return false
        when (host) {
            "moment" -> {
                try {
                    // A missing id ends quietly with true. A non-numeric id such as "abc" makes
                    // toInt throw NumberFormatException, which the empty catch absorbs, so nothing
                    // opens but the link still counts as handled.
                    val shotId = uri.getQueryParameter("id") ?: return true
                    ActivityMomentSharedPage.start(context, shotId.toInt())
                } catch (_: Exception) {
                }
                return true
            }
            "withdraw" -> {
                // Logged-out users get the login menu and the link is consumed; the same gate
                // repeats in most branches below.
                if (!ProfileManager.requireInstance().isLoggedIn()) {
                    showLoginMenu(context)
                    return true
                }

                // Only a BindingActivity context starts the screen; any other context silently
                // opens nothing while still returning true.
                if (context is BindingActivity<*>) WithDrawActivity.start(context)
            }
            "recharge" -> {
                if (!ProfileManager.requireInstance().isLoggedIn()) {
                    showLoginMenu(context)
                    return true
                }

                if (context is BindingActivity<*>) MyWalletActivity.start(context)
            }
            "userpage" -> {
                if (!ProfileManager.requireInstance().isLoggedIn()) {
                    showLoginMenu(context)
                    return true
                }

                // Either parameter is enough, and both go to userInfo as they are, so one of them
                // may be null in the request.
                val userId = uri.getQueryParameter("userId")
                val showId = uri.getQueryParameter("showId")

                if (userId != null || showId != null) {
                    if (context is BindingActivity<*>) {
                        // The profile request runs in a coroutine, so handleHost has already
                        // returned true before it completes; a failed response opens nothing and
                        // shows no message.
                        MainScope().launch {
                            withContext(NonCancellable) {
                                val resp = safeApiCall { ApiClient.service.userInfo(userId, showId) }
                                if (ResponseUtils.isSuccess(resp)) {
                                    UserPageActivity.launch(context, ResponseUtils.data(resp))
                                }
                            }
                        }
                    }
                }
            }
            "relation" -> {
                if (!ProfileManager.requireInstance().isLoggedIn()) {
                    showLoginMenu(context)
                    return true
                }

                // type selects the tab index: friend gives 0, follow gives 1, fans gives 2; a
                // missing or other value returns true without opening anything.
                val type = uri.getQueryParameter("type") ?: return true
                val pageIndex = when (type) {
                    "friend" -> 0
                    "follow" -> 1
                    "fans" -> 2
                    else -> return true
                }
                RelationshipActivity.start(context, pageIndex)
            }
            "medal_detail" -> {
                if (!ProfileManager.requireInstance().isLoggedIn()) {
                    showLoginMenu(context)
                    return true
                }
                val id = uri.getQueryParameter("medalId")
                val showLevelStr = uri.getQueryParameter("showLevel")
                // medalId is required, while showLevel is optional: "3" becomes 3, and "x" or a
                // missing value becomes null through toIntOrNull.
                id ?: return true
                if (context is BindingActivity<*>) MedalDetailActivity.start(
                    context,
                    id,
                    showLevelStr?.toIntOrNull()
                )
            }
            "im" -> {
                if (!ProfileManager.requireInstance().isLoggedIn()) {
                    showLoginMenu(context)
                    return true
                }
                // numId is required; the IM info lookup only starts when the context is a
                // BindingActivity.
                val numId = uri.getQueryParameter("numId") ?: return true
                if (context is BindingActivity<*>) {
                    MainScope().launch {
                        withContext(NonCancellable) {
                            val resp = safeApiCall { ApiClient.service.getImInfoByNumId(numId) }
                            // On error the message is shown through showToast, which drops null
                            // messages.
                            if (ResponseUtils.isError(resp)) {
                                ResponseUtils.showError(resp, context.resources) { msg ->
                                    showToast(context, msg)
                                }
                            } else {
                                val result = ResponseUtils.data(resp)
                                // Opens the chat room only when the status is LOGIN_SUCCESS and
                                // reports whether it did. It is passed as the predicate to
                                // observeUntilOrTimeout along with the 3000 value.
                                fun isLoginSuccess(loginResult: Status): Boolean {
                                    if (loginResult == Status.LOGIN_SUCCESS) {
                                        ActivityChatRoom.startWithInfo(
                                            context,
                                            ChatRoomViewModel.ChatRoomInfo(
                                                user = result.userWithNickname,
                                                isSystemNotice = result.isNotice
                                            )
                                        )
                                    }
                                    return loginResult == Status.LOGIN_SUCCESS
                                }

                                // 等待 IM 登录成功后再打开聊天页，超时则放弃
                                ImManager.statusLive
                                    .observeUntilOrTimeout(
                                        context as LifecycleOwner,
                                        3000,
                                        ::isLoginSuccess
                                    )
                            }
                        }
                    }
                }
            }
            "live" -> {
                if (!ProfileManager.requireInstance().isLoggedIn()) {
                    showLoginMenu(context)
                    return true
                }
                val userId = uri.getQueryParameter("userId")
                val liveRoomId = uri.getQueryParameter("id")
                val chatLRoomId = uri.getQueryParameter("linkUserId")
                // At least one of the three ids must be present, otherwise the link is consumed
                // without a request.
                if (userId == null && liveRoomId == null && chatLRoomId == null) return true
                // Unlike most other branches, this one only needs a ComponentActivity, not a
                // BindingActivity.
                if (context is ComponentActivity) {
                    MainScope().launch {
                        withContext(NonCancellable) {
                            val resp = safeApiCall {
                                // The ids are tried in this priority: id, then userId, then
                                // linkUserId. For example, id=5 together with userId=9 queries
                                // room 5. Because of the earlier check, the else branch cannot be
                                // reached.
                                when {
                                    liveRoomId != null -> ApiClient.service.liveRoomExtended(liveRoomId)
                                    userId != null -> ApiClient.service.liveRoomExtendedByUserId(userId)
                                    chatLRoomId != null -> ApiClient.service.liveRoomExtendedByChatUserId(chatLRoomId)
                                    else -> throw IllegalArgumentException()
                                }
                            }
                            if (ResponseUtils.isSuccess(resp)) {
                                val data = ResponseUtils.data(resp)
                                // The room object is combined with data.me through applyExtended
                                // before it is passed to the live screen.
                                val liveRoom = data.room.applyExtended(data.me)
                                SingleInstanceLiveActivity.launch(context, liveRoom)
                            }
                        }
                    }
                }
            }
            "web" -> {
                // This branch has no login gate; a missing url parameter is consumed with true.
                val url = uri.getQueryParameter("url") ?: return true

                // getQueryParameter has already decoded the parameter once, so it is used as is.
                val decodeUrl = url
                // Resources are read here, before the coroutine starts, and used by the error
                // paths.
                val resources = context.resources
                MainScope().launch {
                    withContext(NonCancellable) {
                        // The page that opens is the URL returned by securityCheck, not the url
                        // parameter from the link. A null returned URL ends the coroutine without
                        // opening anything.
                        val resp = safeApiCall {
                            ApiClient.service
                                .securityCheck(SecurityCheckData(decodeUrl))
                        }
                        if (ResponseUtils.isSuccess(resp)) {
                            // The do-while(false) runs its body exactly once. Success leaves
                            // through return@withContext, and an exception is logged and then
                            // leaves through break, so no retry happens.
                            do {
                                try {
                                    val realKnownUrl =
                                        ResponseUtils.data(resp).url ?: return@withContext
                                    // Only an exact path match routes to MyTaskActivity. For
                                    // example, a returned URL with path /app/task.html gets the
                                    // fullPage=true pair through appendQueryParameters, while
                                    // /app/other.html opens in WebActivity.
                                    if (Uri.parse(realKnownUrl).path == "/app/task.html") {
                                        val finalTaskUrl = WebUrls.appendQueryParameters(
                                            realKnownUrl,
                                            mapOf("fullPage" to "true")
                                        )
                                        MyTaskActivity.start(context, finalTaskUrl)
                                    } else {
                                        WebActivity.start(context, realKnownUrl)
                                    }
                                    return@withContext
                                } catch (e: Exception) {
                                    Logger2.error(
                                        "SchemeProxy",
                                        "handle web url error",
                                        e
                                    )
                                }
                                break
                            } while (false)
                        } else if (resp.code == 10002) {
                            // For response code 10002 the error toast is followed by the login
                            // menu; any other failure, below, only shows the toast.
                            ResponseUtils.showError(
                                resp,
                                resources
                            ) { msg ->
                                showToast(context, msg)
                            }
                            showLoginMenu(context)
                        } else {
                            ResponseUtils.showError(
                                resp,
                                resources
                            ) { msg ->
                                showToast(context, msg)
                            }
                        }
                    }

                }
            }
            "go" -> {
                // The short code is the last path segment; for a URI whose path is /abc it is
                // "abc". With no segment, the link is consumed with true.
                val shortUrl = uri.lastPathSegment ?: return true
                // Holds the context's resources, not a response, and is used by the error
                // branches.
                val resp2 = context.resources
                MainScope().launch {
                    withContext(NonCancellable) {
                        val resp = safeApiCall {
                            ApiClient.service.shortenResolve(
                                ShortenResolveReq(
                                    shortUrl
                                )
                            )
                        }
                        if (ResponseUtils.isSuccess(resp)) {
                            // runCatching absorbs any exception thrown while resolving or starting
                            // the target, so a failure opens nothing and logs nothing.
                            runCatching {
                                val gotoData = ResponseUtils.data(resp)
                                val url = gotoData.url

                                val decodedUri = url.toUri()
                                // Stops a short link that resolves to another go link from being
                                // resolved again through handleScheme.
                                if (decodedUri.host == "go") {
                                    // 跳转地址错误的情况，防止递归调用
                                    return@withContext
                                }

                                // External targets go to the system as ACTION_VIEW. Internal
                                // targets re-enter handleScheme, whose Boolean result is ignored
                                // here.
                                if (gotoData.external) {
                                    val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                                    // If no app can handle the intent, startActivity throws
                                    // ActivityNotFoundException, which the surrounding runCatching
                                    // absorbs.
                                    context.startActivity(intent)
                                } else {
                                    SchemeProxy.handleScheme(context, decodedUri)
                                }
                            }
                        } else if (resp.code == 10002) {
                            ResponseUtils.showError(
                                resp,
                                resources = resp2
                            ) { msg ->
                                showToast(context, msg)
                            }
                            showLoginMenu(context)
                        } else {
                            ResponseUtils.showError(
                                resp,
                                resources = resp2,
                            ) { msg ->
                                showToast(context, msg)
                            }
                        }
                    }
                }
            }
            "agency" -> {
                val isLoggedIn = ProfileManager.requireInstance().isLoggedIn()
                if (!isLoggedIn)  {
                    showLoginMenu(context)
                    return true
                }

                // The /join path requires agency_id and goes to launchJoin; any other path goes to
                // GuildRouter.launch.
                if (uri.path == "/join") {
                    val agencyId = uri.getQueryParameter("agency_id") ?: return true
                    if (context !is BindingActivity<*>) return true
                    GuildRouter.launchJoin(context, agencyId)
                    return true
                }

                // Only the exact string "true" enables creation, so create=1 or create=TRUE both
                // pass false. invite_code may be null.
                val shouldCreate = uri.getQueryParameter("create") ?: "false"
                val inviteCode = uri.getQueryParameter("invite_code")
                if (context !is BindingActivity<*>) return true
                GuildRouter.launch(context, shouldCreate == "true", inviteCode)
            }
            "game" -> {
                if (!ProfileManager.requireInstance().isLoggedIn()) {
                    showLoginMenu(context)
                    return true
                }

                val gameId = uri.getQueryParameter("gameId")
                // A missing or empty gameId opens the game center on any context. A given gameId
                // needs a BindingActivity for the lookup.
                if (gameId.isNullOrEmpty()) {
                    GameCenterActivity.start(context)
                    return true
                }

                if (context !is BindingActivity<*>) return true
                MainScope().launch {
                    withContext(NonCancellable) {
                        val resp = safeApiCall {
                            ApiClient.service
                                .gameInfo(gameId, "", null)
                        }

                        // Errors end the coroutine silently, without a toast.
                        if (ResponseUtils.isError(resp)) {
                            return@withContext
                        }
                        val gameInfo = ResponseUtils.data(resp).game ?: return@withContext

                        // Takes the first non-null of the eight listed fields in the order
                        // written; if all are null, nothing opens.
                        val game = with(gameInfo) { listOfNotNull(baishun2, ss, bgaming, vegas, hive, yomi, baishun2_test, vegas_test).firstOrNull() } ?: return@withContext
                        // The mini game is started in the activity's own lifecycleScope rather
                        // than in the MainScope used for the lookup.
                        GameCenterHelper.startMiniGame(context, (context as LifecycleOwner).lifecycleScope, game)
                    }
                }
                return true
            }
            "interactive" -> {
                if (!ProfileManager.requireInstance().isLoggedIn()) {
                    showLoginMenu(context)
                    return true
                }
                // Starts on any context, without the BindingActivity check used by most other
                // branches.
                InteractiveActivity.launch(context)
            }
            "home" -> {
                // The home host does nothing and is still consumed.
                return true
            }
        }
        // Shared exit for branches that do not return early and for unrecognised hosts.
        return true
    }

    /**
     * 处理直接开的scheme形式的链接uri
     */
    fun openUri(context: Context, data: Uri) {
        // Any exception from routing or from ACTION_VIEW, such as no app able to view the URI, is
        // swallowed.
        try {
            val result = SchemeProxy.handleScheme(context, data)
            // handleScheme is false only when a registered filter rejected the URI or the URI has
            // no host.
            if (!result) {
                context.startActivity(Intent(Intent.ACTION_VIEW, data))
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Declared as a member extension, so callers need SchemeProxy in scope. The observer stays
     * attached, so the filter is registered again on every onStart and removed on every onStop.
     */
    fun Lifecycle.bindHandler(host: String, handler: UriFilter) {
        addObserver(HandlerLifecycleObserver(host, handler))
    }

    /**
     * Shows the login prompt only on a BindingActivity; other contexts get no prompt even though
     * the link was consumed.
     */
    private fun showLoginMenu(context: Context) {
        if (context is BindingActivity<*>) {
            // An activity that is finishing or destroyed gets no dialog.
            if (!context.isFinishing && !context.isDestroyed) {
                val dialog = LoginMenuFragment()
                dialog.show(context.supportFragmentManager, "LoginMenuFragment")
            }
        }
    }

    private fun showToast(context: Context, msg: String?) {
        if (context is BindingActivity<*>) {
            // A null message returns early, so nothing is shown.
            context.showToast(msg ?: return)
        }
    }

    /**
     * Has three outcomes: null when there is no host or no filter for it, otherwise the filter's
     * own true or false.
     */
    fun dispatchToHandler(uri: Uri): Boolean? {
        val host = uri.host ?: return null
        val uriFilter = handlers[host] ?: return null
        return uriFilter.matches(uri)
    }

    /**
     * Ties one host's filter to one lifecycle, registering it on start and removing it on stop.
     */
    private class HandlerLifecycleObserver(
        private val host: String,
        private val handler: UriFilter
    ) : DefaultLifecycleObserver {

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            // A later registration for the same host replaces the earlier one, and each
            // observer's onStop removes the stored filter only if it is still its own.
            handlers[host] = handler
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            // For example, if screen A registers host "x", screen B then starts and replaces it,
            // and A stops afterwards, the identity check keeps B's filter in place.
            if (handlers[host] === handler) handlers.remove(host)
        }
    }
}
