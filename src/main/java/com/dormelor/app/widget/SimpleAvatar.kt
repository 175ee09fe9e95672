package com.dormelor.app.widget

import android.content.Context
import android.util.AttributeSet
import com.dormelor.app.data.model.UserInfo2
import app.common.ImageViewTarget
import i0.i
import app.res.DrawableIds
import x.a_2

class SimpleAvatar(context: Context, attrs: AttributeSet?) : RoundImageView(context, attrs) {

    /**
     * A null user loads the default avatar drawable instead of a name-based request.
     */
    fun set(userInfo2: UserInfo2?) {
        if (userInfo2 != null) {
            loadAvatar(userInfo2)
        } else {
            a_2.a(context).a(i.a_2(context)
                    .d(DrawableIds.avatar_default)
                    .x(this)
                    .a())
        }
    }

    fun loadAvatar(userInfo2: UserInfo2) {
        val userName = userInfo2.displayName
        val imageLoader = a_2.a(context)
        // The display name is passed both to the request and to ImageViewTarget.
        val request = i.a_2(context)
                .d(userName)
                .A()
                .y(ImageViewTarget(this, userName))
                .v(j0.i.d)
                .c(true)
                .o(DrawableIds.avatar_default)
                .h(DrawableIds.avatar_default)
                .a()
        imageLoader.a(request)
    }
}
