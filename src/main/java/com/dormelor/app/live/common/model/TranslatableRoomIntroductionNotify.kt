/*
 * Wraps a room introduction message for translation and keeps the translated result beside msg.
 * Unlike the chat wrapper, it sends msg unchanged, with no mention mapping. It does not override
 * setMessage, so translated results go through the Translatable default.
 */
package com.dormelor.app.live.common.model

import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.RoomIntroductionNotify
import com.dormelor.app.data.model.User
import com.squareup.moshi.JsonClass

/**
 * translated is a private constructor parameter and is exposed only through getTranslation().
 */
@JsonClass(generateAdapter = true)
data class TranslatableRoomIntroductionNotify(
    val id: String,
    val roomId: String,
    val user: User,
    var msg: String,
    private var translated: String? = null,
) : Translatable {

    override fun setTranslated(translated: String?) {
        this.translated = translated
    }

    /**
     * Messages posted by the current user's id are not marked for translation.
     */
    override fun isTranslated(): Boolean {
        return user.userId != ProfileManager.requireInstance().getUserId()
    }

    override fun getTranslated(): String {
        return msg
    }

    fun getTranslation(): String? = translated

    companion object Factory {
        /**
         * The copy starts with translated null.
         */
        fun from(original: RoomIntroductionNotify): TranslatableRoomIntroductionNotify {
            return TranslatableRoomIntroductionNotify(
                original.id,
                original.roomId,
                original.user,
                original.msg
            )
        }
    }
}
