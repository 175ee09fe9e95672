/*
 * Creates an EmojiSet for a context by delegating to j5.h.
 */
package app.request

import android.content.Context

object ClientFactory {
    @JvmStatic
    fun createClient(context: Context): EmojiSet {
        return j5.h(context)
    }
}
