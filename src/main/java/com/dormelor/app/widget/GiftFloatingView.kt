/*
 * Draws a stack of floating gift notices, each an icon with an "xN" count, that rise from the
 * bottom of the view to the top and fade out over one second. addGift queues an entry stamped with
 * the current time, and onDraw places every entry from its age, draws it, removes expired entries
 * and schedules the next frame. Icons come from an LRU cache of layer drawables whose placeholder
 * layer is swapped for the gift image once Coil loads it. The draw paints and cached drawables are
 * shared by all entries, so onDraw restores their alpha after each one.
 */
package com.dormelor.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.LruCache
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.dormelor.app.R
import com.dormelor.app.data.model.Gift
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target

class GiftFloatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Lazy so that fillPaint, declared below, is set up before its metrics are read on the first
     * draw.
     */
    private val fontMetricsLazy = lazy { fillPaint.fontMetrics }

    private val fontMetrics: Paint.FontMetrics get() = fontMetricsLazy.value

    // initialized before the stroke paint, which reads it
    private var strokeWidth: Int = (1 * resources.displayMetrics.density).toInt()

    /**
     * The fill and stroke paints draw the same text twice, outline first and fill on top, to give
     * the count an outlined look.
     */
    private var fillPaint: TextPaint = TextPaint().apply {
        typeface = Typeface.DEFAULT_BOLD
        textSize = (14 * resources.displayMetrics.density).toInt().toFloat()
        color = 0xFFFEBB2A.toInt()
        style = Paint.Style.FILL
    }

    private var strokePaint: TextPaint = TextPaint().apply {
        typeface = Typeface.DEFAULT_BOLD
        textSize = (14 * resources.displayMetrics.density).toInt().toFloat()
        color = 0xFFC15B27.toInt()
        style = Paint.Style.STROKE
        // Inside apply a bare strokeWidth would be the Paint's own property, so the qualified name
        // reads the view's pixel width.
        strokeWidth = this@GiftFloatingView.strokeWidth.toFloat()
    }

    /**
     * Holds at most 16 gift drawables, because sizeOf counts each entry as 1.
     */
    private val drawableCache =
        object : LruCache<Gift, Drawable>(16) {
            // LruCache calls this on a miss, which is only during a get, so iconSize, declared
            // later in the class, is already set by the time it is read here.
            override fun create(key: Gift): Drawable {
                val layerDrawable = ResourcesCompat.getDrawable(
                    resources, R.drawable.layer_list_gift_floating_view, null
                )?.constantState?.newDrawable()?.mutate() as LayerDrawable?
                    ?: throw IllegalStateException("Drawable not found")

                layerDrawable.setBounds(0, 0, iconSize, iconSize)
                // With the view as callback, invalidateSelf after the image arrives redraws the
                // view.
                layerDrawable.callback = this@GiftFloatingView
                // load the gift icon into the placeholder layer
                val request = ImageRequest.Builder(context).data(
                    key.imageUrl
                ).target(
                    object : Target {
                        override fun onSuccess(result: Drawable) {
                            result.setBounds(0, 0, iconSize, iconSize)
                            layerDrawable.setDrawableByLayerId(R.id.placeholder, result)
                            layerDrawable.invalidateSelf()
                        }
                    }).build()
                Coil.imageLoader(context).enqueue(request)
                return layerDrawable
            }

            override fun sizeOf(key: Gift, value: Drawable): Int {
                return 1 // count entries, not bytes
            }

            override fun entryRemoved(
                evicted: Boolean, key: Gift, oldValue: Drawable, newValue: Drawable?
            ) {
                // unbind callback
                oldValue.callback = null
            }
        }

    /**
     * トースト表示リスト
     */
    private val entries = mutableListOf<GiftEntry>()

    private var iconSize: Int = (30 * resources.displayMetrics.density).toInt()

    private var iconSpacing: Int = (1 * resources.displayMetrics.density).toInt()

    /**
     * Gifts added while the view is not VISIBLE are dropped, not queued.
     */
    fun addGift(gift: Gift, count: Int) {
        if (visibility == VISIBLE) {
            entries.add(GiftEntry(gift, count, System.currentTimeMillis()))
            postInvalidateOnAnimation()
        }
    }

    fun getGiftDrawable(gift: Gift): Drawable {
        // A miss runs create, so this only throws if create yields null, which it never returns.
        return drawableCache.get(gift)
            ?: throw IllegalStateException("Drawable not found for gift: $gift")
    }

    fun clearGifts() {
        entries.clear()
    }

    private class GiftEntry(
        val gift: Gift, val count: Int, val startTime: Long
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (entries.isEmpty()) {
            return
        }

        for (entry in entries) {
            val elapsed = System.currentTimeMillis() - entry.startTime
            // Entry age over a 1000 ms run, held to 0..1; at 500 ms progress is 0.5, the icon
            // centre sits at half the height and alpha is 127.
            val progress = (elapsed.toFloat() / 1000).coerceIn(0f, 1f)

            // 下から上に移動
            val y = this@GiftFloatingView.height - (this@GiftFloatingView.height * progress)
            val alpha = ((1 - progress) * 255).toInt()
            val countText = "x${entry.count}"

            val iconDrawable = getGiftDrawable(entry.gift)

            val textHeight = fontMetrics.bottom - fontMetrics.top

            iconDrawable.apply {
                setBounds(
                    0,
                    (y - iconSize / 2).toInt(),
                    iconSize,
                    (y - iconSize / 2).toInt() + iconSize
                )
                // The cached drawable may be shared by several entries, so its alpha is put back
                // after drawing.
                val drawableOriginalAlpha = this.alpha
                this.alpha = alpha
                draw(canvas)
                this.alpha = drawableOriginalAlpha
            }


            val fillPaintOriginalAlpha = fillPaint.alpha
            val strokePaintOriginalAlpha = strokePaint.alpha

            fillPaint.alpha = alpha
            strokePaint.alpha = alpha
            // テキスト描画
            val iconWidth: Int = iconDrawable.intrinsicWidth
            val iconHeight: Int = iconDrawable.intrinsicHeight
            val textWidth = iconWidth + iconSpacing
            // Starts from the icon top and centres the text line on the icon height; taking
            // fontMetrics.bottom off turns the box position into a baseline.
            val textY = (y - iconSize / 2).toInt() + (textHeight + iconHeight) / 2.0F - fontMetrics.bottom


            canvas.drawText(countText, textWidth.toFloat(), textY, strokePaint)
            canvas.drawText(countText, textWidth.toFloat(), textY, fillPaint)

            fillPaint.alpha = fillPaintOriginalAlpha
            strokePaint.alpha = strokePaintOriginalAlpha
        }

        // 期限切れのトーストを削除
        entries.removeAll { isExpired(it) }
        /**
         * Runs even once the list is empty, so the next frame is always requested.
         */
        postInvalidateOnAnimation()
    }

    companion object {
        private const val exhibitionMilliSeconds: Int = 1000

        /**
         * @return true 期限切れ
         */
        private fun isExpired(entry: GiftEntry): Boolean =
            System.currentTimeMillis() - entry.startTime > exhibitionMilliSeconds
    }
}
