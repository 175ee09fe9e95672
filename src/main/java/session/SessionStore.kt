package session

import android.content.Context

/** Holds the signed-in session's access token for analytics (the analytics session keeps it). */
class SessionStore private constructor() {
    @Volatile
    private var token: String = ""

    fun getAccessToken(): String = token

    fun setAccessToken(token: String) {
        this.token = token
    }

    companion object {
        private val instance = SessionStore()

        fun getInstance(context: Context): SessionStore = instance
    }
}
