/*
 * Wraps onProcess in a ChannelProcessor, calls its processor() with this scope in reach, and
 * returns it.
 */
package app.common

import kotlinx.coroutines.CoroutineScope

fun <T> CoroutineScope.selectProcessor(onProcess: suspend (T) -> Unit)
        : ChannelProcessor<T> {
    return ChannelProcessor(onProcess).also {
        with(it) { processor() }
    }
}
