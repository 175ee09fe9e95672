package app.anchor

/** Room events a RoomWrapper hands on to its single listener. */
interface StreamListener {
    /** The server banned (or unbanned) the audio of user [uid]. */
    fun onAudioStreamBanned(uid: String, banned: Boolean)

    /** The room token is about to expire; the listener fetches a new one and calls updateToken. */
    fun onTokenWillExpire()
}
