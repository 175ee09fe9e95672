package app.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The nine-patch chunk of a bitmap (Android's Res_png_9patch, as NinePatchDrawable takes it): stretchable
 * x/y ranges, content padding and region colours. Built by hand for server-supplied bubble/sticker images,
 * or read from a raw `.9.png` bitmap that still carries its one-pixel black marker border.
 */
class NinePatchChunk {
    /** A stretchable range [start, stop) in pixels. */
    class Div(val start: Int, val stop: Int)

    /** The bitmap without its marker border and the chunk read from that border. */
    class ImageLoadingResult(val bitmap: Bitmap, val chunk: NinePatchChunk)

    var isResizable = false
    var xDivs = ArrayList<Div>()
    var yDivs = ArrayList<Div>()
    var padding = Rect()
    var colors = intArrayOf()

    /** Serialised chunk (device byte order), as `NinePatchDrawable(res, bitmap, chunk, padding, name)` reads it. */
    fun toBytes(): ByteArray {
        val ints = 2 * xDivs.size + 2 * yDivs.size + colors.size
        val buf = ByteBuffer.allocate(32 + 4 * ints).order(ByteOrder.nativeOrder())
        buf.put(1).put((2 * xDivs.size).toByte()).put((2 * yDivs.size).toByte()).put(colors.size.toByte())
        buf.putInt(0).putInt(0) // xDivs / yDivs offsets: filled in by the framework on deserialisation
        buf.putInt(padding.left).putInt(padding.right).putInt(padding.top).putInt(padding.bottom)
        buf.putInt(0) // colours offset
        for (d in xDivs) buf.putInt(d.start).putInt(d.stop)
        for (d in yDivs) buf.putInt(d.start).putInt(d.stop)
        for (c in colors) buf.putInt(c)
        return buf.array()
    }

    companion object {
        private const val NO_COLOR = 0x00000001

        fun createEmptyChunk() = NinePatchChunk()

        /** Reads the marker border of a raw nine-patch bitmap; null when it has none (a plain image). */
        fun createChunkFromRawBitmap(@Suppress("UNUSED_PARAMETER") context: Context, bitmap: Bitmap): ImageLoadingResult? {
            val w = bitmap.width
            val h = bitmap.height
            if (w < 3 || h < 3) return null
            val top = IntArray(w - 2) { bitmap.getPixel(it + 1, 0) }
            val left = IntArray(h - 2) { bitmap.getPixel(0, it + 1) }
            val xDivs = divs(top) ?: return null
            val yDivs = divs(left) ?: return null
            if (xDivs.isEmpty() && yDivs.isEmpty()) return null
            val chunk = NinePatchChunk().apply {
                isResizable = true
                this.xDivs = xDivs
                this.yDivs = yDivs
                val bottom = divs(IntArray(w - 2) { bitmap.getPixel(it + 1, h - 1) })?.firstOrNull()
                val right = divs(IntArray(h - 2) { bitmap.getPixel(w - 1, it + 1) })?.firstOrNull()
                padding = Rect(bottom?.start ?: 0, right?.start ?: 0, bottom?.let { w - 2 - it.stop } ?: 0, right?.let { h - 2 - it.stop } ?: 0)
                colors = IntArray((xDivs.size * 2 + 1) * (yDivs.size * 2 + 1)) { NO_COLOR }
            }
            return ImageLoadingResult(Bitmap.createBitmap(bitmap, 1, 1, w - 2, h - 2), chunk)
        }

        /** Black runs of a marker line; null when the line holds anything but black and transparent. */
        private fun divs(line: IntArray): ArrayList<Div>? {
            val out = ArrayList<Div>()
            var start = -1
            for (i in line.indices) {
                val black = line[i] == Color.BLACK
                if (!black && Color.alpha(line[i]) != 0) return null
                if (black && start < 0) start = i
                if (!black && start >= 0) { out.add(Div(start, i)); start = -1 }
            }
            if (start >= 0) out.add(Div(start, line.size))
            return out
        }
    }
}
