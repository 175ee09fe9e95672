package com.dormelor.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dormelor.app.data.model.UserInfo2

/**
 * The user avatar of lists and cards: Avatar2's picture, live ring and decor, with a style.
 * LITE shows the picture and live ring without the decor frame, NONE the bare picture.
 */
open class Avatar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : Avatar2(context, attrs, defStyleAttrs) {
    enum class AvatarStyle { NORMAL, LITE, NONE }

    var avatarStyle: AvatarStyle = AvatarStyle.NORMAL
        private set

    fun setUser(user: UserInfo2?, avatarStyle: AvatarStyle = AvatarStyle.NORMAL) {
        this.avatarStyle = avatarStyle
        this.user = user
        updateDecor()
    }

    override fun updateDecor() {
        if (avatarStyle == AvatarStyle.NORMAL) {
            ivDecor.visibility = View.VISIBLE
            super.updateDecor()
        } else {
            ivDecor.visibility = View.GONE
        }
    }

    override fun updateAvatar() {
        super.updateAvatar()
        if (avatarStyle == AvatarStyle.NONE) {
            ivCircle.visibility = View.GONE
            ivEffect.visibility = View.GONE
        }
    }
}
