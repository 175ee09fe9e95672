package spans

import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/**
 * Paints [text] with a horizontal gradient across its own width: [colors], or [shortColors] when the
 * text is narrower than 48 dp (a long gradient squeezed into a short name looks like a flat colour).
 */
class GradientTextSpan(
    resources: Resources,
    private val text: CharSequence,
    private val colors: IntArray,
    private val shortColors: IntArray,
) : CharacterStyle(), UpdateAppearance {
    private val shortWidth = 48 * resources.displayMetrics.density

    override fun updateDrawState(tp: TextPaint) {
        val width = tp.measureText(text, 0, text.length)
        val used = if (width < shortWidth && shortColors.size >= 2) shortColors else colors
        if (used.size < 2) {
            used.firstOrNull()?.let { tp.color = it }
            return
        }
        tp.shader = LinearGradient(0f, 0f, width.coerceAtLeast(1f), 0f, used, null, Shader.TileMode.CLAMP)
    }
}
