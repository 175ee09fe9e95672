/*
 * Animates floating "like" icons. Callers first register drawables by key with cacheDrawable, and
 * addLike then spawns an item at the bottom center with a random tilt, drift and size. Each onDraw
 * paints every item, then moves it up, shifts it sideways and fades it. Faded items are removed,
 * and the view keeps redrawing until none are left. Any setVisibility call drops all items.
 */
package com.dormelor.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import kotlin.random.Random

class LikesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun cacheDrawable(key: String, drawable: Drawable) {
        drawableCache[key] = drawable
    }

    private val drawableCache = hashMapOf<String, Drawable>()
    private val items = arrayListOf<LikesInfo>()

    /**
     * Does nothing unless the view is VISIBLE and the key was cached.
     */
    fun addLike(key: String) {
        if (visibility != View.VISIBLE) return
        val drawable = drawableCache[key] ?: return
        // Each item gets its own mutated copy, so its alpha and bounds don't touch the cached
        // drawable or other items. Rotation falls in [-90, 90), dx in [-0.6, 0.6) and scale in
        // [0.5, 1).
        val info = LikesInfo(
            drawableKey = key,
            drawable = drawable.constantState!!.newDrawable().mutate(),
            x = ((width - drawable.intrinsicWidth) / 2).toFloat(),
            y = height - drawable.intrinsicHeight,
            rotation = Random.nextInt(-90, 90).toFloat(),
            dx = (Random.nextFloat() - 0.5f) * 1.2f,
            scale = 0.5f + Random.nextFloat() * 0.5f
        )
        info.toString()
        items.add(info)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        items.forEach {
            val drawable = it.drawable
            if (drawable != null) {
                drawable.setBounds(
                    0,
                    0,
                    (drawable.intrinsicWidth * it.scale).toInt(),
                    (drawable.intrinsicHeight * it.scale).toInt()
                )
                drawable.alpha = it.alpha.toInt()
                canvas.save()
                // The pivot is the center of the unscaled drawable placed at x, y.
                canvas.rotate(
                    it.rotation,
                    it.x + drawable.intrinsicWidth / 2.0f,
                    it.y + drawable.intrinsicHeight / 2.0f
                )
                canvas.translate(
                    it.x,
                    it.y.toFloat()
                )
                drawable.draw(canvas)
                canvas.restore()
            }
            // Motion is counted per frame, not per unit of time: 3 px up and 2 alpha off on each
            // draw, so an item lasts 128 frames starting from 255.
            it.x += it.dx
            it.y -= 3
            it.alpha -= 2
        }
        items.removeAll { it.alpha <= 0 }
        if (items.size > 0) invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val height = measuredHeight
        items.forEach {
            // Every measure pass moves live items back to the bottom center.
            it.x = ((measuredWidth - it.drawable!!.intrinsicWidth) / 2).toFloat()
            it.y = measuredHeight - it.drawable!!.intrinsicHeight
        }
    }


    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        items.clear()
    }

    data class LikesInfo(
        var x: Float = 0f,
        var y: Int = 0,
        var dx: Float = 0f,
        var drawableKey: String = "",
        var drawable: Drawable? = null,
        var alpha: Float = 255f,
        var scale: Float = 1f,
        var rotation: Float = 0f,
    )
}
