/*
 * Splits message ids at 90_000: ids at or above it are pushes, and lower ids are requests.
 */
package app.data.stream

fun isPushRange(messageId: UInt): Boolean {
    return messageId >= 90_000u
}

fun isRequestRange(messageId: UInt): Boolean {
    return !isPushRange(messageId)
}
