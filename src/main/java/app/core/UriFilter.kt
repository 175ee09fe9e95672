package app.core

import android.net.Uri

/**
 * Predicate on a Uri, which a lambda can implement.
 */
fun interface UriFilter {
    fun matches(uri: Uri): Boolean
}
