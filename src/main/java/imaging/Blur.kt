/*
 * Copies the input into a mutable ARGB_8888 bitmap, runs that copy through the intrinsic as both
 * source and target, and returns it, leaving the input unchanged.
 */
package imaging

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

/** Gaussian blur of a bitmap with ScriptIntrinsicBlur; radius is clamped to (0, 25]. Returns a blurred copy. */
class Blur(private val context: Context) {
    fun blur(bitmap: Bitmap, radius: Float): Bitmap {
        val out = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val rs = RenderScript.create(context)
        try {
            val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            val input = Allocation.createFromBitmap(rs, out)
            val output = Allocation.createTyped(rs, input.type)
            // A radius of 0 becomes 0.1 and 40 becomes 25, because the intrinsic accepts only (0,
            // 25].
            script.setRadius(radius.coerceIn(0.1f, 25f))
            script.setInput(input)
            script.forEach(output)
            output.copyTo(out)
            input.destroy(); output.destroy(); script.destroy()
        } finally {
            // A RenderScript context is made on each call and destroyed even when a step throws.
            rs.destroy()
        }
        return out
    }
}
