/*
 * Builds a dialog URI under Settings.graphUrlBase() and sets it on DialogBase during construction.
 */
package app.interop

import android.net.Uri
import android.os.Bundle
import com.facebook.g_2

class DialogUrlBuilder(
    action: String,
    parameters: Bundle?
) : DialogBase(
    action = action,
    parameters = parameters
) {
    companion object {
        fun buildUri(action: String, parameters: Bundle?): Uri {
            // "oauth" maps to the path oauth/authorize, and any other action, such as "feed",
            // becomes g_2.w() + "/dialog/feed".
            return if (action == "oauth") {
                UriBuilder.build(
                    prefix = Settings.graphUrlBase(),
                    action = "oauth/authorize",
                    parameters = parameters
                )
            } else {
                UriBuilder.build(
                    prefix = Settings.graphUrlBase(),
                    action = g_2.w() + "/dialog/" + action,
                    parameters = parameters
                )
            }
        }
    }

    init {
        // Null parameters become an empty Bundle for the URI only, while DialogBase still receives
        // the original value.
        val dialogParameters = parameters ?: Bundle()
        val uri = buildUri(action, dialogParameters)
        setUri(uri)
    }
}
