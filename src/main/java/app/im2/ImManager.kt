package app.im2

import app.common.Logger2
import com.bytedance.im.core.api.BIMClient
import com.bytedance.im.core.api.enums.BIMErrorCode
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.ImToken
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.api.ApiClient
import retrofit2.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

object ImManager {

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
            if (loginState.value == LoginState.LOGOUT) {
                BIMClient.getInstance().logout()
                return
            }
            Logger2.info("ImManager", "login success")
            loginState.value = LoginState.LOGIN_SUCCESS
            ProfileManager.requireInstance().getProfile()?.apply {
                // The profile changed while login was running, so dependents are refreshed.
                if (this.createdAt != this@LoginCallback.createdAt) {
                    onProfileChanged()
                }
            }
            if (!resumed) {
                resumed = true
                continuation.resume(Unit)
            }
        }

        override fun onFailed(bimError: BIMErrorCode) {
            if (loginState.value == LoginState.LOGOUT) {
                BIMClient.getInstance().logout()
                return
            }
            Logger2.info("ImManager", "login failed: $bimError")
            loginState.value = LoginState.LOGIN_FAILED
            if (!resumed) {
                resumed = true
                continuation.resume(Unit)
            }
        }
    }

    suspend fun fetchImToken(): Response<Resp<ImToken>> = ApiClient.service.imToken()
}
