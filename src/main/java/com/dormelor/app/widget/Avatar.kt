package com.dormelor.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import coil.load
import coil.transform.RoundedCornersTransformation
import com.dormelor.app.data.model.UserInfo2
import app.res.DrawableIds

/**
 * The user avatar of lists and cards: Avatar2's picture, live ring and decor, with a style.
 * LITE shows the picture and live ring without the decor frame, NONE the bare picture.
 * showBadge = false hides the live ring and its effect; useRoundRect draws the picture as a
 * rounded square instead of a circle.
 */
open class Avatar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : Avatar2(context, attrs, defStyleAttrs) {
    enum class AvatarStyle { NORMAL, LITE, NONE }

    var avatarStyle: AvatarStyle = AvatarStyle.NORMAL
        private set

    var showBadge: Boolean = true
        private set
    var useRoundRect: Boolean = false
        private set

    fun setUser(user: UserInfo2?, avatarStyle: AvatarStyle = AvatarStyle.NORMAL, showBadge: Boolean = true, useRoundRect: Boolean = false) {
        val restyled = this.avatarStyle != avatarStyle || this.showBadge != showBadge || this.useRoundRect != useRoundRect
        this.avatarStyle = avatarStyle
        this.showBadge = showBadge
        this.useRoundRect = useRoundRect
        this.user = user
        if (restyled) updateAvatar()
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
        if (useRoundRect) {
            ivAvatar.load(user?.avatar) {
                transformations(RoundedCornersTransformation(8 * dp1.toFloat()))
                placeholder(DrawableIds.avatar_default)
                error(DrawableIds.avatar_default)
            }
        }
        if (avatarStyle == AvatarStyle.NONE || !showBadge) {
            ivCircle.visibility = View.GONE
            ivEffect.visibility = View.GONE
        }
    }
}
