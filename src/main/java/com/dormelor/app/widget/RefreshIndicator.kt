package com.dormelor.app.widget

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import loader.ImageLoaders
import request.ImageRequest
import app.res.DrawableIds
import ui.target.ImageTarget

/**
 * Loads DrawableIds.loading through the image loader. Only the drawable delivered to onStart is
 * stored and shown, since success and error results are ignored.
 */
class RefreshIndicator(
    context: Context, attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    private var drawable: Drawable? = null

    private fun setDrawable(value: Drawable?){
        drawable = value
    }

    private fun stopDrawable(value: Drawable) {
        if (value is Animatable) {
            value.stop()
        }
    }

    init {
        val imageRequest = ImageRequest.ImageRequestBuilder(context)
            .data(DrawableIds.loading)
            .target(object : ImageTarget {
                override fun onStart(drawable: Drawable?) {
                    setDrawable(drawable)
                    setImageDrawable(drawable)
                }

                override fun onSuccess(drawable: Drawable?) {

                }

                override fun onError(drawable: Drawable?) {

                }
            })
            .build()
        ImageLoaders.imageLoader(context)
            .enqueue(imageRequest)

    }

    /**
     * Restarts the animation from the beginning and stops it 50 ms later.
     */
    fun restartAnimation() {
        if (drawable is Animatable) {
            val drawable = (drawable as Animatable)
            drawable.stop()
            drawable.start()
            postDelayed({ stopDrawable(drawable as Drawable) }, 50L)
        }
    }

    /**
     * Does nothing until onStart has delivered an Animatable drawable.
     */
    fun startDrawableAnimation() {
        if(drawable is Animatable){
            (drawable as Animatable).start()
        }
    }

    fun stopDrawableAnimation() {
        if(drawable is Animatable){
            (drawable as Animatable).stop()
        }
    }



}
