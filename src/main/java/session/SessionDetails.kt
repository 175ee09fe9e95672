/*
 * Immutable value grouping a session's ids, index and start timestamp.
 */
package session

data class SessionDetails(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val sessionStartTimestampUs: Long,
)
