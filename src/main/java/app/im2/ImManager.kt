package app.im2

import androidx.lifecycle.MutableLiveData
import app.common.Logger
import app.common.Logger2
import com.bytedance.im.core.api.BIMClient
import com.bytedance.im.core.api.enums.BIMErrorCode
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback
import com.bytedance.im.core.api.model.BIMSDKConfig
import com.dormelor.app.core.AppApplication
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.ImToken
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.api.ApiClient
import retrofit2.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object ImManager {

    enum class Status { LOGIN_TRYING, LOGIN_FAILED, LOGOUT, LOGIN_SUCCESS }

    /** The one way the app reaches the IM client. */
    val client: BIMClient get() = BIMClient.getInstance()

    /** IM login state; LOGOUT until a user is synced. */
    val statusLive = MutableLiveData(Status.LOGOUT)

    /** The local IM stand-in accepts any app id; the hosted one is not used. */
    private const val IM_APP_ID = 1

    /** Logs in as the given numeric IM uid unless that session is already up. */
    fun syncUser(uid: Long) {
        if (uid == client.currentUserID && statusLive.value == Status.LOGIN_SUCCESS) return
        refresh(uid)
    }

    /** (Re)starts login as the given numeric IM uid; the outcome lands in statusLive. */
    fun refresh(uid: Long) {
        MainScope().launch { login(uid) }
    }

    private suspend fun login(uid: Long) {
        if (uid <= 0) return
        if (!client.isInited) client.initSDK(AppApplication.requireInstance(), IM_APP_ID, BIMSDKConfig())
        statusLive.value = Status.LOGIN_TRYING
        val token: String? = try {
            fetchImToken().body()?.data?.token
        } catch (e: Exception) {
            Logger2.warn("ImManager", "im token failed", e)
            null
        }
        if (token.isNullOrEmpty()) {
            statusLive.value = Status.LOGIN_FAILED
            return
        }
        // another login (the restored session's, a sign-in's) may have finished while the token was fetched:
        // its session is closed here, or the client refuses this login as a repeat of the uid it holds
        if (client.currentUserID > 0) client.logout()
        suspendCancellableCoroutine<Unit> { client.login(uid, token, LoginCallback(uid, it)) }
    }

    /** Ends the IM session (app logout). */
    fun clear() {
        statusLive.value = Status.LOGOUT
        if (client.isInited && client.currentUserID > 0) client.logout()
    }

    /** The profile changed during login: log in again as the current profile. */
    fun onProfileChanged() {
        ProfileManager.requireInstance().getProfile()?.let { refresh(it.numId) }
    }

    /**
     * Finishes a suspended login. createdAt is the profile's value captured when login started.
     */
    class LoginCallback(private val createdAt: Long, private val continuation: Continuation<Unit>) :
        BIMSimpleCallback() {
        /**
         * Guards against resuming the continuation twice, which throws, if the SDK reports more
         * than once.
         */
        private var resumed = false
        override fun onSuccess() {
            // A logout happened while login was in flight, so the new session is closed again.
            if (statusLive.value == Status.LOGOUT) {
                BIMClient.getInstance().logout()
                if (!resumed) {
                    resumed = true
                    continuation.resume(Unit)
                }
                return
            }
            Logger.d("ImManager", "login success")
            statusLive.value = Status.LOGIN_SUCCESS
            ProfileManager.getInstance()?.getProfile()?.apply {
                // The profile changed while login was running, so dependents are refreshed.
                if (this.numId != this@LoginCallback.createdAt) {
                    onProfileChanged()
                }
            }
            if (!resumed) {
                resumed = true
                continuation.resume(Unit)
            }
        }

        override fun onFailed(bimError: BIMErrorCode) {
            if (statusLive.value == Status.LOGOUT) {
                BIMClient.getInstance().logout()
                if (!resumed) {
                    resumed = true
                    continuation.resume(Unit)
                }
                return
            }
            Logger.d("ImManager", "login failed: $bimError")
            statusLive.value = Status.LOGIN_FAILED
            if (!resumed) {
                resumed = true
                continuation.resume(Unit)
            }
        }
    }

    suspend fun fetchImToken(): Response<Resp<ImToken>> = ApiClient.service.imToken()
}
