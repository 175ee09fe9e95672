/*
 * Carries one ExecuteRequest until a client is supplied, then sends it with a callback that owns
 * the caller's task source.
 */
package recaptcha

import com.google.android.gms.tasks.TaskCompletionSource
import recaptcha.api.ExecuteRequest
import recaptcha.api.ExecuteResponse

internal class ExecuteRequestCall (
    private val executeRequest: ExecuteRequest
):com.google.android.gms.common.api.internal.m<RecaptchaGmsClient, TaskCompletionSource<ExecuteResponse>>{
    /**
     * A service object that is not a RecaptchaService fails here with ClassCastException.
     */
    override fun accept(api: RecaptchaGmsClient, responseSource: TaskCompletionSource<ExecuteResponse>) {
        (api.C() as RecaptchaService).execute(ExecuteResponseCallback(responseSource),executeRequest)
    }
}
