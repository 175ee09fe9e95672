package cachekey

import android.content.ContentResolver
import android.net.Uri
import coil.key.Keyer
import coil.request.Options
import util.ConfigUtils

/**
 * Cache key generator for `Uri`. Generates key based on `toString` of `Uri`,
 * plus the configuration key for Android resource URIs.
 */
public class UriKeyGenerator : Keyer<Uri> {

    override fun key(uri: Uri, options: Options): String {
        // Android resources resolve per configuration, so the configuration key keeps separate
        // entries per configuration.
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$uri-${ConfigUtils.configKey(options.context.resources.configuration)}"
        } else {
            uri.toString()
        }
    }
}
