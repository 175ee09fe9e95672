package app.common

import android.content.Context
import com.facebook.appevents.AppEventsLogger

object ImageLoaderProvider {

    private var imageLoader: AppEventsLogger? = null

    fun getImageLoader(context: Context): AppEventsLogger {
        // Always passes the application context, so an Activity is never handed to AppEventsLogger.f.
        return getOrCreateImageLoader(context.applicationContext)
    }

    private fun getOrCreateImageLoader(context: Context): AppEventsLogger {
        if (imageLoader == null) {
            imageLoader = AppEventsLogger.newLogger(context)
        }
        return imageLoader!!
    }
}
