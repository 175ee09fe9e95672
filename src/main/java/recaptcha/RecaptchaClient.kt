/*
 * Exposes reCAPTCHA init and execute as Tasks. Each request is wrapped in its own call object,
 * tagged with a feature and a numeric code, and passed to the inherited p. All instances share one
 * API descriptor, which is built from the companion's builder and key.
 */
package recaptcha

import android.content.Context
import com.google.android.gms.common.api.internal.q
import com.google.android.gms.tasks.Task
import recaptcha.api.ExecuteRequest
import recaptcha.api.ExecuteResponse
import recaptcha.api.InitRequest
import recaptcha.api.InitResponse
import recaptcha.api.RecaptchaClientApi
import recaptcha.api.RecaptchaFeatures

internal class RecaptchaClient: com.google.android.gms.common.api.f,RecaptchaClientApi {

    public constructor(context: Context) : super(context, API, com.google.android.gms.common.api.a.d.J,com.google.android.gms.common.api.f.a.c)

    override fun requestInit(initRequest: InitRequest): Task<InitResponse> {
        // A fresh call object is made per request, so the InitRequest is captured now and only
        // reaches the service when the call's accept runs.
        return p (
            q.a()
                .d(RecaptchaFeatures.INIT)
                .b(InitRequestCall(initRequest))
                .e(34001)
                .a()
        )
    }

    override fun requestExecute(executeRequest: ExecuteRequest): Task<ExecuteResponse> {
        return p (
            q.a()
                .d(RecaptchaFeatures.EXECUTE)
                .b(ExecuteRequestCall(executeRequest))
                .e(34002)
                .a()
        )
    }

    /**
     * Created once per class load, API pairs CLIENT_BUILDER with CLIENT_KEY, and every constructor
     * passes it to the superclass.
     */
    internal companion object
    {
        private val CLIENT_BUILDER =RecaptchaClientBuilder()

        private val CLIENT_KEY = com.google.android.gms.common.api.a.g<RecaptchaGmsClient>()

        private val API = com.google.android.gms.common.api.a("RecaptchaBase.API",CLIENT_BUILDER , CLIENT_KEY)
    }
}
