/*
 * Small Android extensions for spans, drawables, views and RecyclerView. Span helpers find or
 * append text in a SpannableStringBuilder and cover exactly that range with an exclusive-exclusive
 * span. Image helpers insert a single space that carries a DrawableImageSpan, and appendImage
 * fills its placeholder later from a Coil request. The remaining helpers adjust drawable density,
 * nine-patch and animation, and also touch, accessibility and text width.
 */
package app.common

import coil.target.Target
import coil.request.ImageRequest
import coil.Coil
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.NinePatchDrawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import kotlinx.coroutines.channels.awaitClose
import androidx.annotation.ColorInt
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.notify.DrawableImageSpan
import com.dormelor.app.core.AppApplication
import kotlin.math.hypot

internal fun SpannableStringBuilder.appendColored(text: String, @ColorInt color: Int) {
    // The length is captured before appending, so the span covers only the new text: appending
    // "cd" to "ab" colours range 2 to 4.
    val startIndex = this.length
    this.append(text)
    this.setSpan(
        ForegroundColorSpan(color),
        startIndex,
        this.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

internal fun SpannableStringBuilder.appendColored(text: String, color: String) {
    // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
    appendColored(text, android.graphics.Color.parseColor(color))
}

internal fun SpannableStringBuilder.appendDrawable(drawable: Drawable) {
    // Bounds the caller already set are kept, and only empty bounds take the intrinsic size.
    if (drawable.bounds.isEmpty) {
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }
    val at = this.length
    this.append(" ")
    this.setSpan(drawable.toImageSpan(), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

internal fun SpannableStringBuilder.appendImage(url: String, width: Int, height: Int) {
    val context = AppApplication.requireInstance().applicationContext
    // The span refers to this LayerDrawable, so layers added after loading show up without
    // touching the text.
    val layers = LayerDrawable(arrayOf<Drawable>())
    layers.setBounds(0, 0, width, height)
    val at = this.length
    this.append(" ")
    this.setSpan(layers.toImageSpan(), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // The loaded image is added as a layer of the placeholder already in the text.
    Coil.imageLoader(context).enqueue(
        ImageRequest.Builder(context).data(url).target(object : Target {
            // The loaded drawable gets the same fixed size and is stacked as a layer. Animatable
            // results are started here.
            override fun onSuccess(drawable: Drawable) {
                drawable.setBounds(0, 0, width, height)
                layers.addLayer(drawable)
                layers.invalidateSelf()
                if (drawable is Animatable) {
                    (drawable as Animatable).start()
                }
            }

            // Start and error callbacks do nothing, so the placeholder stays empty until a load
            // succeeds.
            override fun onStart(drawable: Drawable?) {

            }

            override fun onError(drawable: Drawable?) {

            }
        }).build()
    )
}

internal fun Bitmap.toNinePatchDrawable(context: Context, density: Int): Drawable? {
    var bitmap = this
    // Hardware bitmaps cannot have their pixels read, so they are copied to ARGB_8888 first. The
    // function returns null when NinePatchChunk gives no result.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmap.config == Bitmap.Config.HARDWARE) {
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false)
    }
    bitmap.density = density
    val result = NinePatchChunk.createChunkFromRawBitmap(context, bitmap)
    if (result != null) {
        return NinePatchDrawable(context.resources, result.bitmap, result.chunk.toBytes(), null, null)
    }
    return null
}

internal fun Drawable.duplicate(): Drawable {
    // mutate() separates this drawable's state from shared state, and newDrawable() then makes a
    // copy. The drawable itself is returned when there is no constant state.
    return mutate().constantState?.newDrawable() ?: this
}

internal fun View.hideFromAccessibility() {
    // Accessibility services see an empty, non-clickable node with no click or long-click actions.
    // Touch handling is unchanged.
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.text = null
                info.contentDescription = null
                info.className = ""
                info.isClickable = false
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK)
            }
        })
}

internal fun MotionEvent.distance(to: MotionEvent): Float {
    // Euclidean distance between the two positions: (0,0) to (3,4) gives 5.
    return (hypot((x - to.x).toDouble(), (y - to.y).toDouble())).toFloat()
}

/**
 * The getter reads only scaleX, so a view scaled unevenly elsewhere reports its horizontal scale.
 */
internal var View.scale: Float
    get() = scaleX
    set(value) {
        scaleX = value
        scaleY = value
    }

inline fun RecyclerView.addLoadMoreListener(crossinline func: () -> Unit) {
    val layoutManager = layoutManager as? LinearLayoutManager
        ?: throw IllegalArgumentException("layoutManager must be LinearLayoutManager")
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val itemCount = adapter?.itemCount ?: return
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            // This fires when the last visible position is among the final four items: with 20
            // items, positions 16 to 19 trigger it. It runs on every scroll callback in that zone,
            // so func may be called repeatedly.
            if (lastVisibleItem > itemCount - 5 && itemCount > 0) {
                func()
            }
        }
    })
}

@ColorInt
fun parseHexColor(color: String): Int {
    // Expects "#RRGGBBAA" with alpha last, so "#FF000080" gives red at alpha 0x80. Shorter strings
    // throw StringIndexOutOfBoundsException, and non-hex digits throw NumberFormatException.
    val rr = color.substring(1, 3).toInt(16)
    val gg = color.substring(3, 5).toInt(16)
    val bb = color.substring(5, 7).toInt(16)
    val aa = color.substring(7, 9).toInt(16)
    return Color.argb(aa, rr, gg, bb)
}

internal fun SpannableStringBuilder.colorFirstMatch(
    text: Regex,
    @ColorInt color: Int
): SpannableStringBuilder {
    val matcher = text.find(this)
    // The first group is the whole match. IntRange.last is inclusive, hence +1. When nothing
    // matches, the builder is returned unchanged.
    matcher?.groups?.firstOrNull()?.range?.let {
        setSpan(ForegroundColorSpan(color), it.first, it.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

internal fun SpannableStringBuilder.colorFirstOccurrence(
    text: CharSequence,
    @ColorInt color: Int
) {
    // Case-sensitive search, and only the first occurrence is coloured.
    val st = indexOf(text.toString())
    if (st < 0) return
    val ed = st + text.length
    setSpan(ForegroundColorSpan(color), st, ed, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

@SuppressLint("ClickableViewAccessibility")
internal fun View.setTouchAwareClick(listener: View.OnClickListener?) {
    return if (listener == null) {
        setOnTouchListener(null)
        setOnClickListener(null)
    } else {
        // The flag is set on ACTION_DOWN and cleared by the next click. Only clicks that follow a
        // touch reach the listener, so performClick() without a touch is ignored. The touch
        // listener returns false, so normal click handling still runs.
        var touched = false
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                touched = true
            }
            false
        }
        setOnClickListener {
            if (touched) {
                touched = false
                listener.onClick(this)
            }
        }
        Unit
    }
}

internal fun Drawable.toImageSpan(): ImageSpan {
    return DrawableImageSpan(this)
}

internal fun CharSequence.toSpannable(): SpannableStringBuilder {
    return SpannableStringBuilder(this)
}

internal fun Drawable.withDensity(resources: Resources): Drawable {
    if (this is BitmapDrawable) {
        // This changes the density of the bitmap itself, which the original drawable also holds.
        // Drawables that are not BitmapDrawable are returned as they are.
        bitmap.density = DisplayMetrics.DENSITY_XXHIGH
        return BitmapDrawable(resources, bitmap)
    }
    return this
}

internal fun Drawable.setAnimationRepeatCount(repeatCount: Int) {
    // Only a Coil ScaleDrawable is handled. Its child must be an AnimatedImageDrawable on API 28+,
    // or a MovieDrawable below that.
    if (this !is coil.drawable.ScaleDrawable) return
    val drawable = this.child
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        if (drawable is AnimatedImageDrawable) {
            drawable.repeatCount = repeatCount
        }
    } else if (drawable is coil.drawable.MovieDrawable) {
        drawable.setRepeatCount(repeatCount)
    }
}

internal fun String.ellipsize(textSize: Float, maxWidth: Int): String {
    val paint: Paint = TextPaint()
    paint.textSize = textSize
    val ellipsis = "..."
    val ellipsesWidth = paint.measureText(ellipsis)
    val nameWidth = paint.measureText(this)
    // Strings wider than maxWidth are cut so that text plus "..." fits: with maxWidth 100 and an
    // ellipsis 12 wide, breakText fits characters into 88.
    if(nameWidth > maxWidth) {
        val available = maxWidth - ellipsesWidth
        val endIndex = paint.breakText(this, 0, this.length, true, available, null)
        return substring(0, endIndex) + ellipsis
    }
    return this;
}
