/*
 * Draws a string as separate per-character drawables and, when the text changes with animation,
 * slides the differing tail upward frame by frame. setText splits the text into CharDrawable
 * objects that share one TextPaint. It stores them as currentChars (on screen) and nextChars
 * (incoming). onDraw reads both lists, advances stepIndex each frame by invalidating itself, and
 * promotes nextChars to currentChars once the offset reaches the text height. onMeasure sizes the
 * view to the wider of the two lists so both fit mid-animation.
 */
package app.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import kotlin.math.max
import kotlin.math.roundToInt

open class AnimatedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /**
     * Created lazily on first use; createPaint leaves textSize at zero, and the init block applies
     * the real pixel size.
     */
    private val paint by lazy {
        createPaint()
    }
    /**
     * Characters currently on screen; during an animation these are the ones moving out.
     */
    private var currentChars: List<CharDrawable> = emptyList()
    /**
     * Characters of the incoming text; non-empty only while an animation is pending or running,
     * and cleared when it finishes or when text is set without animation.
     */
    private var nextChars: List<CharDrawable> = emptyList()
    /**
     * Extra pixels added to both measured width and height; onDraw does not use it to offset
     * characters.
     */
    var padding = 0f
    var text: String = ""
        private set
    fun setText(text: String, animate: Boolean) {
        this.text = text
        val chars = text.map { c ->
            CharDrawable(c.toString(), paint)
        }
        if(animate) {
            // If an earlier animation has already advanced (stepIndex above zero), its target text
            // becomes the starting text, so the new animation runs from what was rising onto the
            // screen.
            if(nextChars.isNotEmpty() && stepIndex != 0) currentChars = nextChars
            // A single space stands in when there was no text, so onDraw still takes the two-list
            // branch and the new text rises in.
            if(currentChars.isEmpty()) currentChars = listOf(CharDrawable(" ", paint))
            nextChars = chars
            stepIndex = 0
        }else {
            currentChars = chars
            nextChars = emptyList()
            stepIndex = 0
        }
        requestLayout()
        postInvalidate()
    }
    /**
     * Returns null past the end instead of throwing, so positions beyond the shorter text compare
     * as changed.
     */
    inline fun <T> List<T>.getOrNull(index: Int) = if(index < size) get(index) else null
    /**
     * Set in dp but stored and read back in pixels; character i gets i * textSpace extra
     * horizontal offset.
     */
    var textSpace = 0f
        set(value) {
            field = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
            requestLayout()
            postInvalidate()
        }
    private var stepIndex = 0
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Animation branch. Example with textSizePx 42 and jumpDistance 6: frames at stepIndex 0
        // through 7 are drawn, and at step 7 (7 × 6 = 42) the swap happens.
        if(currentChars.isNotEmpty() && nextChars.isNotEmpty()) {
            var currentX = 0f
            var nextX = 0f
            // Once any position differs, this stays true, so every later character also moves and
            // the shifted tail stays aligned.
            var currentMovedUp = false
            var nextMovedDown = false
            currentChars.forEachIndexed { i, currentChar ->
                canvas.save()
                // Unchanged leading characters stay at their resting baseline; from the first
                // differing position on, characters rise by stepIndex * jumpDistance. For 129
                // becoming 130, the 1 stays while the 2 and 9 move up.
                canvas.translate(currentX + i * textSpace, textSizePx - currentChar.intrinsicHeight - if(currentMovedUp || nextChars.getOrNull(i)?.text != currentChar.text) {
                    stepIndex * jumpDistance
                }else 0f)
                currentChar.draw(canvas)
                currentX += currentChar.width
                if(currentChar.text != nextChars.getOrNull(i)?.text) {
                    currentMovedUp = true
                }
                canvas.restore()
            }
            nextChars.forEachIndexed { i, nextChar ->
                canvas.save()
                // Unchanged leading characters are already drawn by the current text
                if(nextMovedDown || currentChars.getOrNull(i)?.text != nextChar.text) {
                    // The incoming character starts one textSizePx below its resting place and
                    // rises by the same step, reaching rest when stepIndex * jumpDistance equals
                    // textSizePx.
                    canvas.translate(nextX + i * textSpace, textSizePx - nextChar.intrinsicHeight + (textSizePx - stepIndex * jumpDistance))
                    nextChar.draw(canvas)
                    nextMovedDown = true
                }
                // Advances even for skipped characters so later ones line up with their final
                // positions.
                nextX += nextChar.width
                canvas.restore()
            }
            // Ends the animation: the incoming text becomes current, the counter resets and
            // onAnimationEnd fires; the final invalidate redraws through the static branch.
            if (stepIndex * jumpDistance >= textSizePx) {
                currentChars = nextChars
                nextChars = emptyList()
                stepIndex = 0
                onAnimationEnd?.invoke()
                invalidate()
            }else {
                // Each frame schedules the next, so animation speed follows the frame rate rather
                // than a clock.
                stepIndex++
                invalidate()
            }
        }else {
            // Moves a pending incoming text into place so it is drawn statically.
            if(currentChars.isEmpty() && nextChars.isNotEmpty()) {
                currentChars = nextChars
                nextChars = emptyList()
            }
            var x = 0f
            currentChars.forEachIndexed { i, currentChar ->
                canvas.save()
                canvas.translate(x + i * textSpace, textSizePx - currentChar.intrinsicHeight)
                currentChar.draw(canvas)
                x += currentChar.width
                canvas.restore()
            }
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // No text at all: a square of textSizePx pixels.
        if(currentChars.isEmpty() && nextChars.isEmpty()) {
            setMeasuredDimension(textSizePx.toInt(), textSizePx.toInt())
        }else {
            val currentWidth = currentChars.fold(0f) { sum, charDrawable ->
                sum + charDrawable.width
            }
            val nextWidth = nextChars.fold(0f) { sum, charDrawable ->
                sum + charDrawable.width
            }
            // Counts size + 1 gaps, one more than there are characters. Example: two characters 10
            // px wide, textSpace 2, padding 0 gives 20 + 3 × 2 = 26.
            val currentWidthTotal = (currentWidth + (currentChars.size + 1) * this.textSpace + padding).roundToInt()
            val nextWidthTotal = (nextWidth + (nextChars.size + 1) * this.textSpace + padding).roundToInt()
            // Takes the wider of the two texts so neither is clipped while both are drawn.
            val w = max(currentWidthTotal, nextWidthTotal)
            val h = (textSizePx + padding).roundToInt()
            setMeasuredDimension(w, h)
        }
    }
    /**
     * Text size in sp
     * */
    var textSize: Float = 14F
        set(value) {
            field = value
            // Converts sp to pixels for drawing and measuring; existing CharDrawables draw at the
            // new size through the shared paint but keep the width and height they measured at
            // construction.
            textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)
            paint.textSize = textSizePx
            requestLayout()
            postInvalidate()
        }
    var textColor = Color.BLACK
        set(value) {
            field = value
            // The paint is shared with every CharDrawable, so the color also applies to text
            // already set.
            paint.color = value
            postInvalidate()
        }
    /**
     * Matches the default textSize of 14 sp; it must stay declared above the init block, which
     * reads it.
     */
    private var textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
    /**
     * Vertical pixels moved per animation frame, 2 dp.
     */
    private var jumpDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
    /**
     * Called from onDraw when an animation finishes.
     */
    var onAnimationEnd: (() -> Unit)? = null

    init {
        paint.textSize = textSizePx
    }

    private fun createPaint(): TextPaint {
        return TextPaint().apply {
            color = Color.BLACK
            style = Paint.Style.FILL
            alpha = 255
            textSize = 0f
            typeface = Typeface.DEFAULT
            isAntiAlias = true
        }
    }
    /**
     * One character drawn with the view's shared paint; width is its advance from measureText,
     * height is the height of its glyph bounds.
     */
    class CharDrawable(val text: String, private val paint: TextPaint) : Drawable() {
        private val height: Int
        val width: Float

        init {
            val bounds = Rect()
            // Measures only the range 0 to 1; setText always passes a single character.
            paint.getTextBounds(text, 0, 1, bounds)

            height = bounds.height()

            width = paint.measureText(text)
        }

        override fun draw(canvas: Canvas) {
            // Derives the baseline from the glyph height and the font's ascent and descent; the
            // translations in onDraw supply x and the resting y.
            val baseline = height + (paint.descent() + paint.ascent()) / 2 + paint.descent()
            canvas.drawText(text, 0f, baseline, paint)
        }

        /**
         * Changes the shared paint, so it affects every character of the view.
         */
        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        override fun getOpacity(): Int {
            return paint.alpha
        }

        override fun getIntrinsicHeight(): Int {
            return height
        }

        override fun getIntrinsicWidth(): Int {
            return width.toInt()
        }
    }
    /**
     * Existing CharDrawables keep their measured widths; only text set afterwards is measured with
     * the new typeface.
     */
    fun setTypeface(typeface: Typeface) {
        paint.typeface = typeface
        postInvalidate()
    }
}
