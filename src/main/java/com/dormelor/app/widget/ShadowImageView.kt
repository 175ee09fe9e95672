/*
 * Draws a soft shadow under its image: the drawable is tinted black, rasterized, blurred with
 * RenderScript and drawn faintly beneath the image. setImageDrawable builds the shadow and its
 * bounds together. onDraw maps them through imageMatrix so the shadow follows the image's scaling.
 * Shadows are kept in a companion LruCache shared by all instances and keyed by the Drawable
 * object, so reusing the same drawable skips the blur.
 */
package com.dormelor.app.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import android.util.TypedValue
import androidx.collection.LruCache
import androidx.core.graphics.drawable.toBitmap

class ShadowImageView(
    context: Context,
    attrs: AttributeSet?
) : androidx.appcompat.widget.AppCompatImageView(context, attrs) {

    private var imageDrawable: Drawable? = null

    private val shadowPaint by lazy { createShadowPaint() }

    /**
     * A drawable-space rectangle at intrinsic size. It is non-null exactly when shadowBitmap is,
     * since setImageDrawable assigns both together.
     */
    private var shadowBounds: RectF? = null

    private var shadowBitmap: Bitmap? = null

    init {
        // An image set from XML arrives before the fields above are initialized.
        setImageDrawable(drawable)
    }

    companion object {

        /**
         * The default entry size is 1, so the cache holds up to ten shadows.
         */
        @JvmStatic
        private val bitmapCache = LruCache<Drawable, Bitmap>(10)

        @JvmStatic
        private fun createShadowPaint(): Paint {
            return Paint().apply {
                // Out of 255, so the shadow is drawn mostly transparent.
                alpha = 80
            }
        }

        @JvmStatic
        private fun lookupShadow(drawable: Drawable): Bitmap? = bitmapCache[drawable]

        @JvmStatic
        private fun storeShadow(drawable: Drawable, bitmap: Bitmap) {
            bitmapCache.put(drawable, bitmap)
        }
    }

    fun blurBitmap(context: Context, bitmap: Bitmap, blurRadius: Float, scaleRatio: Float): Bitmap? {
        // ScriptIntrinsicBlur accepts radii only in (0, 25]. This check runs outside the try, so
        // bad arguments throw instead of returning null.
        if (blurRadius <= 0f || blurRadius > 25f || scaleRatio < 1f) {
            throw IllegalArgumentException("ensure blurRadius in (0, 25] and scaleRatio >= 1")
        }
        return try {
            // Scaling down makes the blur cheaper; for example, 120x120 with ratio 1.2 becomes
            // 100x100.
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width / scaleRatio).toInt(), (bitmap.height / scaleRatio).toInt(), false)
            val rs = RenderScript.create(context)
            val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            val allocationIn = Allocation.createFromBitmap(rs, scaledBitmap)
            val allocationOut = Allocation.createTyped(rs, allocationIn.type)
            blurScript.setRadius(blurRadius)
            blurScript.setInput(allocationIn)
            blurScript.forEach(allocationOut)
            // Writes the blurred pixels back into scaledBitmap, which is then returned.
            allocationOut.copyTo(scaledBitmap)
            allocationIn.destroy()
            allocationOut.destroy()
            blurScript.destroy()
            rs.destroy()
            scaledBitmap
        } catch (e: Exception) {
            // Any RenderScript failure yields null, and the view then draws no shadow.
            null
        }
    }


    fun createShadow(drawable: Drawable): Bitmap? {
        val cached = lookupShadow(drawable)
        if (cached != null) {
            return cached
        }
        var bitmap: Bitmap? = null
        // The 2dp value, converted to pixels, is used as the blur radius.
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics).also {
            // The black tint keeps only the drawable's alpha shape. The tint is cleared right
            // after rasterizing so the real image draws untinted.
            drawable.setTint(Color.BLACK)
            drawable.toBitmap(config = Bitmap.Config.ARGB_8888).let { bm ->
                drawable.setTintList(null)
                bitmap = blurBitmap(context, bm, it, 1.2f)
                bitmap?.let {
                    // Only successful blurs are cached, so a failed one is tried again on the next
                    // call.
                    storeShadow(drawable, it)
                }
            }
        }
        return bitmap
    }


    override fun onDraw(canvas: Canvas) {
        // 绘制图片投影
        shadowBitmap?.let { bitmap ->
            val saveCount = canvas.save()
            try {
                canvas.concat(imageMatrix)
                // The smaller blurred bitmap is stretched back to intrinsic size, which also
                // spreads the blur.
                canvas.drawBitmap(bitmap, null, shadowBounds!!, shadowPaint)
            } finally {
                canvas.restoreToCount(saveCount)
            }
        }
        // Drawn after the shadow so the image sits on top.
        super.onDraw(canvas)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        imageDrawable = drawable
        if (drawable != null) {
            shadowBitmap = createShadow(drawable)
            shadowBounds = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            shadowBitmap = null
            shadowBounds = null
        }
        super.setImageDrawable(drawable)
    }

}
