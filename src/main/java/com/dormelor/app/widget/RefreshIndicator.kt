/*
 * Keeps the drawable last delivered by the image request in its own field, so the public methods
 * can start, stop or briefly replay it. Each of those methods acts only when that drawable is
 * Animatable.
 */
package com.dormelor.app.widget

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import coil.Coil
import coil.request.ImageRequest
import app.res.DrawableIds
import coil.target.Target

/**
 * Loads DrawableIds.loading through the image loader. The drawables delivered to onStart and
 * onSuccess are stored and shown, while error results are ignored.
 */
class RefreshIndicator(
    context: Context, attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    /**
     * Stays null until a callback delivers a non-null drawable.
     */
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
        val imageRequest = ImageRequest.Builder(context)
            .data(DrawableIds.loading)
            .target(object : Target {
                override fun onStart(placeholder: Drawable?) {
                    setDrawable(placeholder)
                    setImageDrawable(placeholder)
                }

                override fun onSuccess(result: Drawable) {
                    setDrawable(result)
                    setImageDrawable(result)
                }

                override fun onError(error: Drawable?) {

                }
            })
            .build()
        Coil.imageLoader(context)
            .enqueue(imageRequest)

    }

    fun restartAnimation() {
        // A stop followed by a start runs the animation again. A stop is then posted 50 ms later
        // on the drawable captured here, even if the field changes in between.
        if (drawable is Animatable) {
            val drawable = (drawable as Animatable)
            drawable.stop()
            drawable.start()
            postDelayed({ stopDrawable(drawable as Drawable) }, 50L)
        }
    }

    /**
     * Does nothing until onStart or onSuccess has delivered an Animatable drawable.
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
