/*
 * Holds the signed-in session: the access token, user id, cached profile, wallet and VIP level,
 * with the login state and VIP level exposed as LiveData. init restores the session from
 * preferences and refreshes the token in the background; a successful refresh or login goes
 * through onLogin and then afterLogin, which starts the update-notify subscription and fetches the
 * profile. Server calls go through safeApiCall, and successful results are copied into the cached
 * fields and LiveData. logout clears all of this again, and server code 10002 on a token refresh
 * or profile fetch triggers it.
 */
package com.dormelor.app.core

import android.annotation.SuppressLint
import android.content.Context
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker
import com.dormelor.app.data.api.ApiClient
import app.common.ClientHolder
import app.common.AppLoggerInstance
import app.common.safeApiCall
import app.data.stream.MessageIds
import app.data.stream.MessageStream
import app.im2.ImManager
import com.dormelor.app.data.model.ResponseUtils
import app.prefs.PrefKey
import app.prefs.contextPrefs
import app.anchor.RtcPlaybackManager
import com.dormelor.app.core.AssetManager
import app.core.FirstRechargeStore
import cn.net.shoot.sharetracesdk.AppData
import cn.net.shoot.sharetracesdk.ShareTrace
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener
import com.dormelor.app.data.model.FreePayChat
import com.dormelor.app.data.model.LoginData
import com.dormelor.app.data.model.UserInfo2
import com.dormelor.app.data.model.ProfileData
import com.dormelor.app.data.model.ProfileEditConfig
import com.dormelor.app.data.model.ProfileUpdateReq
import com.dormelor.app.data.model.ReferrerTouchReq
import com.dormelor.app.data.model.ReferrerTouchShareTrace
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.User
import com.dormelor.app.data.model.UserMe
import com.dormelor.app.data.model.UserUpdateNotify
import com.dormelor.app.data.model.WalletDetail
import com.dormelor.app.data.model.WalletInfo
import com.squareup.moshi.adapter
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalStdlibApi::class)
class ProfileManager {

    /**
     * Empty string means no session; isLoggedIn requires both this and userId to be non-empty.
     */
    private var accessToken = ""
    private var userId = ""
    /**
     * Set only after ShareTrace initialises without throwing, so a failed attempt is retried on
     * the next login.
     */
    private var shareTraceInited = false
    /**
     * Replaced on each successful fetch and kept on failure, so readers may get a stale copy or
     * null.
     */
    private var profile: ProfileData? = null
    /**
     * Epoch millis of the last successful profile fetch; 0 means never, or a refresh forced by a
     * VIP change.
     */
    private var lastProfileSyncTime = 0L

    /**
     * Kept so stopMessageStream can unregister the callback that startMessageStream registered.
     */
    private var messageStream: MessageStream.Subscription? = null

    /**
     * Written with setValue, so every write here must run on the main thread.
     */
    private val loggedIn = MutableLiveData(false)
    val loggedInLive: LiveData<Boolean> get() = loggedIn

    private val vipLevel = MutableLiveData<Int?>()
    val vipLevelLive: LiveData<Int?> get() = vipLevel

    @SuppressLint("SimpleDateFormat")
    suspend fun maybeRefreshProfile(context: Context): Boolean {
        val todayStr =
            SimpleDateFormat("yyyy-MM-dd").let { formatter -> formatter.format(Date(lastProfileSyncTime)) == formatter.format(Date()) }
        if (todayStr) {
            return false
        }

        return fetchProfile(context) != null
    }

    fun startMessageStream() {

        val messageStream = MessageStream.orDefault()
        val messageId = MessageIds.userUpdateNotify

        val callback = object : MessageStream.Callback {
            override fun onSubscribed() {
            }

            override fun onResponse(type: Int, seq: Int, data: String) {
                // Decode failures are logged and the message is dropped; no state changes.
                val notify = try {
                    ClientHolder.getMoshi().adapter<UserUpdateNotify>().fromJson(data)
                } catch (e: Exception) {
                    AppLoggerInstance.error("JSON", "fromJson Error", e)
                    null
                }
                if (notify == null) {
                    AppLoggerInstance.warn("MessageStream", "failed to decode json")
                    return
                }

                // Hops to the main scope because setVipLevel writes LiveData, which must happen on
                // the main thread.
                MainScope().launch {
                    try {
                        if (profile != null) {
                            // Check if vip level changed
                            if (notify.user.vipLevel != profile?.vipLevel) {
                                AppLoggerInstance.info(
                                    "ProfileManager",
                                    "UserUpdateNotify: vip level changed from ${profile?.vipLevel} to ${notify.user.vipLevel}",
                                )
                                // Resetting the sync stamp makes the next maybeRefreshProfile call
                                // fetch the full profile again.
                                lastProfileSyncTime = 0

                                // A null level from the server is stored as 0.
                                setVipLevel(notify.user.vipLevel ?: 0)
                            }
                        }
                    } catch (e: Exception) {
                        AppLoggerInstance.error(
                            "MessageStream",
                            "Error in message callback",
                            e
                        )
                    }
                }
            }

            override fun onError(error: Throwable) {
            }

            override fun onTimeout() {
            }
        }
        messageStream.registerEventCallback(messageId, callback)
        // The subscription is stored here only; the callback itself was registered on the line
        // before.
        this.messageStream = MessageStream.Subscription(messageId, callback)
    }

    suspend fun onLogin(context: Context, data: LoginData, methodName: String) {
        accessToken = data.token
        userId = data.userId

        // Persisting the token and user id lets restoreSession rebuild the session on the next
        // start.
        context.contextPrefs.set(PrefKey.tokenKey, accessToken)
        context.contextPrefs.set(PrefKey.userIdKey, userId)

        ClientConfigManager.refreshClientConfig(context.contentResolver)

        // Only a change is posted, so observers are not notified again when a token refresh
        // re-enters here while already logged in.
        if (loggedIn.value != true) {
            loggedIn.value = true
        }

        // Also reached from refreshToken, so each successful refresh repeats the post-login setup.
        afterLogin(context, methodName)
    }

    fun mergeProfileInto(
        user: User
    ): User {

        // Only the held profile for the same user id overrides the given user, and each field
        // falls back to the user's own value when the profile's is null.
        profile ?: return user

        if (user.userId != profile?.userId) {
            return user
        }

        if (user.nickname == profile?.nickname && user.avatar == profile?.avatar) {
            return user
        }

        val nickname = profile?.nickname ?: user.nickname

        val avatarUrl = profile?.avatar ?: user.avatar

        return user.copy(
            avatar = avatarUrl,
            nickname = nickname ?: user.nickname
        )
    }

    /**
     * Refreshes the authentication token from server.
     *
     * @param context Application context
     * @return Response containing refreshed tokens or error
     */
    private suspend fun refreshToken(context: Context): Resp<LoginData> {

        // Call refresh endpoint
        val response = safeApiCall {
            ApiClient.service.refreshToken()
        }

        return when {
            ResponseUtils.hasData(response) -> {
                val login = ResponseUtils.data(response)
                // Treats the refreshed token as a fresh login, which also refetches the profile.
                onLogin(context, login, "refreshToken")
                response
            }
            // Force logout on code 10002
            response.code == 10002 -> {
                logout(context)
                response
            }
            // Return error for other failures
            else -> {
                response
            }
        }
    }

    fun stopMessageStream() {
        messageStream?.unsubscribe()
        messageStream = null
    }

    /**
     * Mutates the held profile in place without copying it or notifying observers; it does nothing
     * when no profile is held.
     */
    fun applyFreePayChat(freePayChat: FreePayChat) {
        profile?.freePayChat = freePayChat
    }

    /**
     * Updates user profile information.
     *
     * @return Pair of (success, error message)
     */
    suspend fun updateProfile(
        req: ProfileUpdateReq
    ): Pair<Boolean, String> {

        val resp = safeApiCall {
            ApiClient.service.postProfileUpdate(req)
        }

        // On success, the held profile is patched in place with each non-null request field. The
        // stored preferences copy and the LiveData are left unchanged until the next fetchProfile.
        return if (ResponseUtils.isSuccess(resp)) {

            profile?.let { p ->
                req.nickname?.let {
                    p.nickname = it
                }
                req.signature?.let {
                    p.signature = it
                }
                req.gender?.let { g ->
                    val gNew = g
                    p.gender = gNew
                    // Gender 0 hides gender in the privacy settings, and any other value shows it.
                    p.privacy?.hideGender = gNew == 0
                }
                req.birthday?.let {
                    p.birthday = it
                }
                req.hideBirthday?.let {
                    p.privacy?.hideBirthday = it
                }
                if (req.region != null) {
                    // Area is copied together with region, even when it is null, but only when
                    // region is present.
                    p.region = req.region
                    p.area = req.area
                }
                req.school?.let {
                    p.school = it
                }
            }

            Pair(true, "")
        } else {
            // android.util.Pair; the message is empty on success and when the server sends none.
            Pair(false, resp.msg ?: "")
        }
    }

    fun setVipLevel(level: Int) {
        // This is a no-op without a profile or when the level is unchanged. The profile is
        // replaced by a copy, not mutated, and the LiveData is posted only on a real change.
        val p = profile ?: return
        if (p.vipLevel == level) return
        profile = p.copy(vipLevel = level)
        vipLevel.value = level
    }

    private val walletInfo = MutableLiveData<WalletInfo?>()
    val walletInfoLive: LiveData<WalletInfo?> get() = walletInfo

    fun setWalletInfo(wallet: WalletInfo) {
        walletInfo.value = wallet
    }

    /**
     * Handles post-login initialization tasks.
     */
    private fun afterLogin(context: Context, methodName: String) {

        AppLoggerInstance.info("ProfileManager", "afterLogin")

        MessageStream.orDefault()
        RtcPlaybackManager.clearTokenCache()

        startMessageStream()


        initShareTrace()

        MainScope().launch {
            // Profile first, because the IM sync needs its numId; the IM sync is skipped if no
            // profile is available.
            val profile = fetchProfile(context)

            profile?.let {
                ImManager.syncUser(it.numId)
            }

            UsersManager.fetch()

            AssetManager.init(context)
        }

        AnalyticsTracker.getInstance(context).logLogin(methodName)
    }

    /**
     * Fetches user profile from server.
     */
    suspend fun fetchProfile(context: Context): ProfileData? {

        val profileResp = safeApiCall {
            ApiClient.service.getProfileSelf()
        }

        return if (ResponseUtils.hasData(profileResp)) {
            val profile = ResponseUtils.data(profileResp)
            this@ProfileManager.profile = profile
            walletInfo.value = profile.wallet
            vipLevel.value = profile.vipLevel ?: 0

            context.contextPrefs.set(
                PrefKey.userInfoKey, ClientHolder.getMoshi().adapter<ProfileData>().toJson(profile)
            )
            lastProfileSyncTime = System.currentTimeMillis()

            profile

        } else {
            try {
                // Log out on code 10002
                if (profileResp.code == 10002) {
                    logout(context)
                }
            } catch (_: Exception) {
            }

            AppLoggerInstance.error(
                "ProfileManager",
                "getProfile error ${profileResp.code}:${profileResp.msg}"
            )
            // A fallback to the previous value; this may be null before the first successful
            // fetch.
            this@ProfileManager.profile
        }
    }

    fun getProfile(): ProfileData? {
        return profile
    }

    fun getProfileBase(): UserInfo2? {
        // ProfileData is returned through its UserInfo2 supertype.
        return profile
    }

    suspend fun getProfileEditConfig(): ProfileEditConfig? {
        val response = safeApiCall {
            ApiClient.service.getProfileEditConf()
        }

        return when {
            ResponseUtils.hasData(response) -> {
                ResponseUtils.data(response)
            }
            else -> {
                AppLoggerInstance.error("ProfileManager", "getProfileEditConf error ${response.code}:${response.msg}")
                null
            }
        }
    }

    fun getUserId() : String{
        return userId
    }

    fun getAccessToken() : String {
        return accessToken
    }

    suspend fun getUserMe(): UserMe? {

        val response = safeApiCall {
            ApiClient.service.userMe()
        }
        return when {
            ResponseUtils.hasData(response) -> {
                ResponseUtils.data(response)
            }

            else -> {
                AppLoggerInstance.error(
                    "ProfileManager",
                    "getUserMe error ${response.code}:${response.msg}"
                )
                null
            }
        }
    }

    /**
     * The wallet LiveData is built from the detail as WalletInfo(diamond, fruit). On failure it
     * returns WalletDetail(0,0) and leaves the LiveData as it was.
     */
    suspend fun getWalletDetail() :WalletDetail {
        val response = safeApiCall {
            ApiClient.service.walletDetail()
        }

        return when {
            ResponseUtils.hasData(response) -> {
                val wallDetail = ResponseUtils.data(response)

                val balance = wallDetail.fruit
                val diamondBalance = wallDetail.diamond

                walletInfo.value = WalletInfo(diamondBalance,balance)
                wallDetail
            }
            else -> {
                AppLoggerInstance.error(
                    "ProfileManager",
                    "getWalletDetail error ${response.code}, ${response.msg}"
                )
                WalletDetail(0,0)
            }
        }
    }

    /**
     * On failure it returns WalletInfo(0,0) without clearing the LiveData, so callers cannot tell
     * a zero balance from an error.
     */
    suspend fun getWalletInfo() :WalletInfo {
        val response = safeApiCall {
            ApiClient.service.walletInfo()
        }

        return when {
            ResponseUtils.hasData(response) -> {
                val walletInfo = ResponseUtils.data(response)
                this.walletInfo.value = walletInfo
                walletInfo
            }
            else -> {
                AppLoggerInstance.error(
                    "ProfileManager",
                    "updateWalletInfo error ${response.code}, ${response.msg}"
                )
                WalletInfo(0,0)
            }
        }
    }

    private fun restoreSession(context: Context){
        // The empty-string default means no stored token reads as logged out.
        accessToken = context.contextPrefs.get(PrefKey.tokenKey, "")!!
        userId = context.contextPrefs.get(PrefKey.userIdKey, "")!!

        // Load cached profile if available
        profile = context.contextPrefs.get(PrefKey.userInfoKey, null)?.let {
            try {
                // A cached profile that fails to decode is logged and dropped, leaving profile
                // null until the next fetch.
                ClientHolder.getMoshi().adapter<ProfileData?>().fromJson(it)
            } catch (e: Exception) {
                AppLoggerInstance.error("JSON", "fromJson Error", e)
                null
            }
        }

        // Set synchronously so observers see the restored state before any network call completes.
        loggedIn.value = isLoggedIn()
        MainScope().launch {
            if (isLoggedIn()) {
                // Refresh tokens and profile
                refreshToken(context)
            } else {
                // Logged-in starts get AssetManager.init through afterLogin after the refresh, so
                // it is called here only for the logged-out path.
                AssetManager.init(context)
            }
        }
    }

    /**
     * Checks if user is logged in.
     */
    fun isLoggedIn(): Boolean {
        return accessToken.isNotEmpty() && userId.isNotEmpty()
    }

    /**
     * Logs out user and clears session data.
     */
    fun logout(context: Context) {

        AppLoggerInstance.info("ProfileManager", "logout")
        // Unsubscribed right away, before the coroutine below clears the rest of the state.
        stopMessageStream()

        MainScope().launch {
            // Notify server of logout
            launch {
                // A child launch, so clearing local state does not wait for the server call.
                safeApiCall { ApiClient.service.logout() }
            }

            // Clear local session data
            accessToken = ""
            userId = ""
            profile = null
            walletInfo.value = null

            // Remove cached session data
            context.contextPrefs.removeAll(PrefKey.transientKeyView)

            // Clear various caches and states
            UsersManager.clearCache()
            ImManager.clear()
            MessageStream.shutdown()
            ClientConfigManager.clearCache()
            FirstRechargeStore.reset()
        }

        // Notify UI of logout
        if (loggedIn.value != false) {
            loggedIn.value = false
        }
    }

    private fun initShareTrace() {
        if (shareTraceInited) {
            return
        }

        try {
            ShareTrace.init(AppApplication.requireInstance())
            ShareTrace.getInstallTrace(object : ShareTraceInstallListener {
                override fun onInstall(data: AppData) {
                    // Installs without a channel or parameters are not reported.
                    if (data.channel.isNullOrEmpty() && data.paramsData.isNullOrEmpty()) {
                        return
                    }

                    MainScope().launch {
                        safeApiCall {
                            ApiClient.service.referrerTouch(
                                ReferrerTouchReq(
                                    shareTrace = ReferrerTouchShareTrace.fromAppData(data)
                                )
                            )
                        }
                    }
                }

                // ShareTrace errors are ignored, but shareTraceInited is still set because init
                // returned normally.
                override fun onError(code: Int, msg: String?) {
                }
            })
            shareTraceInited = true
        } catch (e: Exception) {
            AppLoggerInstance.error("ProfileManager", "ShareTraceInit error", e)
        }
    }

    companion object {

        private var instance: ProfileManager? = null

        /**
         * Returns null until init has run.
         */
        fun getInstance(): ProfileManager? {
            return instance
        }

        fun requireInstance(): ProfileManager {
            // Throws a NullPointerException if called before init.
            return instance!!
        }

        /**
         * The instance is published only after restoreSession has read the stored session, so
         * getInstance never returns a manager with an unrestored token.
         */
        fun init(context: Context) {
            val pm = ProfileManager()
            pm.restoreSession(context)
            instance = pm
        }
    }
}
