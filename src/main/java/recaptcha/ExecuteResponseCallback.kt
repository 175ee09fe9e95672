/*
 * Receives the service's reply to an execute request and completes the stored ExecuteResponse task
 * source, while init results are dropped.
 */
package recaptcha

import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import recaptcha.api.ExecuteResponse
import recaptcha.api.InitResponse

internal class ExecuteResponseCallback(private val taskSource: TaskCompletionSource<ExecuteResponse>) : RecaptchaResultCallback(){
    override fun onExecuteResult(status: Status, response: ExecuteResponse?) {
        com.google.android.gms.common.api.internal.r.b(status, response, taskSource)
    }

    /**
     * Left empty because this callback holds only an ExecuteResponse task source, so an init
     * result has nowhere to go.
     */
    override fun onInitResult(status: Status?, response: InitResponse?) {
    }
}
