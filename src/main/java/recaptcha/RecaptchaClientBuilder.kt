/*
 * Creates the RecaptchaGmsClient for RecaptchaClient's API descriptor and passes the context,
 * looper, settings and both listeners straight through.
 */
package recaptcha

import android.content.Context
import android.os.Looper

internal class RecaptchaClientBuilder : com.google.android.gms.common.api.a.a<RecaptchaGmsClient, com.google.android.gms.common.api.a.d.c> (){
    /**
     * Returns a new client on every call rather than reusing one.
     */
    override fun b(context: Context, looper: Looper, clientSettings: n5.d, apiOptions: com.google.android.gms.common.api.a.d.c, connectedListener: com.google.android.gms.common.api.internal.e, connectionFailedListener: com.google.android.gms.common.api.internal.l
    ): RecaptchaGmsClient{
        return RecaptchaGmsClient(context, looper, clientSettings, connectedListener, connectionFailedListener )
    }

}
