/*
 * Shows a user's avatar in a rounded image view, loading it with Coil. It falls back to the
 * default avatar drawable when there is no user or the load fails.
 */
package com.dormelor.app.widget

import coil.size.Size
import coil.request.ImageRequest
import coil.Coil
import android.content.Context
import android.util.AttributeSet
import com.dormelor.app.data.model.UserInfo2
import app.common.ImageViewTarget
import app.res.DrawableIds

class SimpleAvatar(context: Context, attrs: AttributeSet?) : RoundImageView(context, attrs) {

    fun set(userInfo2: UserInfo2?) {
        if (userInfo2 != null) {
            loadAvatar(userInfo2)
        } else {
            // With no user, only the default avatar is loaded, with no placeholder or crossfade.
            Coil.imageLoader(context).enqueue(ImageRequest.Builder(context)
                    .data(DrawableIds.avatar_default)
                    .target(this)
                    .build())
        }
    }

    fun loadAvatar(userInfo2: UserInfo2) {
        // Holds the avatar field, which is used as the request data and passed to ImageViewTarget.
        val userName = userInfo2.avatar
        val imageLoader = Coil.imageLoader(context)
        // Size.ORIGINAL loads the image at full size. The default avatar shows while loading and
        // replaces the image on error.
        val request = ImageRequest.Builder(context)
                .data(userName)
                .transformations()
                .target(ImageViewTarget(this, userName))
                .size(Size.ORIGINAL)
                .crossfade(true)
                .placeholder(DrawableIds.avatar_default)
                .error(DrawableIds.avatar_default)
                .build()
        // The load runs asynchronously; this returns before the image arrives.
        imageLoader.enqueue(request)
    }
}
