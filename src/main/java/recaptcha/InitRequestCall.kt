/*
 * Carries one InitRequest until a client is supplied, then sends it with a callback that owns the
 * caller's task source.
 */
package recaptcha

import com.google.android.gms.tasks.TaskCompletionSource
import recaptcha.api.InitRequest
import recaptcha.api.InitResponse

class InitRequestCall(private val initRequest:InitRequest) : com.google.android.gms.common.api.internal.m<RecaptchaGmsClient, TaskCompletionSource<InitResponse>>{
    /**
     * A service object that is not a RecaptchaService fails here with ClassCastException.
     */
    override fun accept(api: RecaptchaGmsClient, reponseSource: TaskCompletionSource<InitResponse>) {
        (api.C() as RecaptchaService).initialize(InitResponseCallback(reponseSource),initRequest)
    }
}
