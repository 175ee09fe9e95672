/*
 * Receives the service's reply to an init request and completes the stored InitResponse task
 * source, while execute results are dropped.
 */
package recaptcha

import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import recaptcha.api.ExecuteResponse
import recaptcha.api.InitResponse

internal class InitResponseCallback(private val taskSource: TaskCompletionSource<InitResponse>) : RecaptchaResultCallback() {
    /**
     * Left empty because this callback holds only an InitResponse task source, so an execute
     * result has nowhere to go.
     */
    override fun onExecuteResult(status: Status?, response: ExecuteResponse?) {
    }

    override fun onInitResult(status: Status, response: InitResponse?) {
        com.google.android.gms.common.api.internal.r.b(status, response, taskSource)
    }
}
