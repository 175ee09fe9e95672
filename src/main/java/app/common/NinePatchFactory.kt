/*
 * Builds NinePatchDrawables from plain bitmaps by filling a NinePatchChunk with one stretchable
 * span per axis and serializing it with toBytes. One entry point converts fractions of the bitmap
 * size to pixels, and the other takes pixel bounds directly.
 */
package app.common

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable

object NinePatchFactory {

    /**
     * 按位图宽高的比例（0.0f 到 1.0f）指定拉伸区域，创建 NinePatchDrawable。
     */
    fun createNinePatch(
        resources: Resources,
        bitmap: Bitmap,
        xStretch: FloatArray,
        yStretch: FloatArray = floatArrayOf(0f, 1f),
        padding: Rect = Rect(0, 0, 0, 0),
    ): NinePatchDrawable {
        val chunk = NinePatchChunk.createEmptyChunk()
        //绘制9图片相关
        chunk.isResizable = true
        chunk.colors = intArrayOf(1, 1, 1)
        //添加padding
        chunk.padding = padding
        // Only elements 0 and 1 are read. For example, width 100 with xStretch [0.4, 0.6] gives
        // Div(40, 60), with fractions truncated toward zero. The default yStretch of [0, 1]
        // stretches the full height.
        chunk.xDivs = arrayListOf(NinePatchChunk.Div((bitmap.width * xStretch[0]).toInt(), (bitmap.width * xStretch[1]).toInt()))
        chunk.yDivs = arrayListOf(NinePatchChunk.Div((bitmap.height * yStretch[0]).toInt(), (bitmap.height * yStretch[1]).toInt()))
        // The same padding rect goes both into the chunk and to the drawable.
        return NinePatchDrawable(resources, bitmap, chunk.toBytes(), padding, null)
    }

    fun createNinePatchAtPixels(
        resources: Resources,
        bitmap: Bitmap,
        xStretch: IntArray,
        yStretch: IntArray,
        padding: Rect,
    ): NinePatchDrawable {
        val chunk = NinePatchChunk.createEmptyChunk()
        //绘制9图片相关
        chunk.isResizable = true
        chunk.colors = intArrayOf(1, 1, 1)
        //添加padding
        chunk.padding = padding
        chunk.xDivs = arrayListOf(NinePatchChunk.Div(xStretch[0], xStretch[1]))
        chunk.yDivs = arrayListOf(NinePatchChunk.Div(yStretch[0], yStretch[1]))
        return NinePatchDrawable(resources, bitmap, chunk.toBytes(), padding, null)
    }
}
