package app.common

import android.content.Context
import v2.o_2

object ImageLoaderProvider {

    private var imageLoader: o_2? = null

    fun Context.getImageLoader(): o_2 {
        // Always passes the application context, so an Activity is never handed to o_2.f.
        return getOrCreateImageLoader(this.applicationContext)
    }

    private fun getOrCreateImageLoader(context: Context): o_2 {
        if (imageLoader == null) {
            imageLoader = o_2.f(context)
        }
        return imageLoader!!
    }
}
