/*
 * Shows a user's nickname with at most one end-side icon. Official users get the official icon
 * ahead of any badge, Certified and Star badges get their own icons, and anyone else, including a
 * null user, gets none.
 */
package com.dormelor.app.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.dormelor.app.data.model.GuildMemberBadge
import com.dormelor.app.data.model.UserInfo2
import app.res.DimenIds
import app.res.DrawableIds
import app.res.Drawables

class LiveNicknameTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var currentUser: UserInfo2? = null

    fun getUser(): UserInfo2? = currentUser

    fun set(user: UserInfo2?) {
        currentUser = user
        text = user?.nickname
        val iconRes = when {
            user == null -> null
            user.isOfficial -> DrawableIds.icon_role_official
            else -> when(user.badge) {
                GuildMemberBadge.Certified -> Drawables.icon_certfied
                GuildMemberBadge.Star -> Drawables.icon_star_host
                else -> null
            }
        }
        // A null resource clears any icon left over from a previous user.
        val d = iconRes?.let { ResourcesCompat.getDrawable(context.resources, it, context.theme) }
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, d, null)
    }

    fun setUser(user: UserInfo2?) {
        set(user)
    }

    /**
     * Gap between the nickname and its icon.
     */
    init {
        val gap = context.resources.getDimensionPixelSize(DimenIds.dp2)
        setCompoundDrawablePadding(gap)
    }
}
