/*
 * Wraps a room chat message for translation and keeps the translated result apart from text.
 * getTranslated swaps each quoted "@nickname" in text for "@userId" before the text is sent off.
 * setMessage swaps the ids back in the returned text, so mentions keep their names through
 * translation. isTranslated limits this to messages written by other users.
 */
package com.dormelor.app.live.common.model

import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.RoomChatNotify
import com.dormelor.app.data.model.RoomUser
import com.dormelor.app.data.model.User
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TranslatableRoomChatNotify(
    val id: String,
    val roomId: String,
    val user: User,
    val roomUser: RoomUser,
    var text: String,
    val quotes: List<User>? = null,
    val level: Int? = null,
    val skinId: Int? = null,
    private var translated: String? = null,
) : Translatable {

    override fun setTranslated(translated: String?) {
        this.translated = translated
    }

    override fun setMessage(translated: String) {
        var msg = translated
        quotes?.forEach {
            msg = msg.replace("@${it.userId}", "@${it.nickname}")
        }
        super.setMessage(msg)
    }

    override fun isTranslated(): Boolean {
        return user.userId != ProfileManager.requireInstance().getUserId()
    }

    override fun getTranslated(): String {
        var msg: String = text
        quotes?.forEach {
            msg = msg.replace("@${it.nickname}", "@${it.userId}")
        }
        return msg
    }

    fun getTranslation(): String? = translated

    companion object Factory {
        /**
         * Only the message fields are copied; translated stays null until setTranslated is called.
         */
        fun from(original: RoomChatNotify): TranslatableRoomChatNotify {
            return TranslatableRoomChatNotify(
                original.id,
                original.roomId,
                original.user,
                original.roomUser,
                original.text,
                original.quotes,
                original.level,
                original.skinId
            )
        }
    }
}
