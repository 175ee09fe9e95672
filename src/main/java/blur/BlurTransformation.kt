/*
 * Coil transformation that shrinks a bitmap to fit within maxWidth by maxHeight while keeping its
 * aspect ratio, then blurs the smaller copy with the given radius. Scaling uses no filtering
 * before the blur.
 */
package blur

import coil.transform.Transformation
import coil.size.Size
import android.content.Context
import android.graphics.Bitmap
import imaging.Blur
import kotlin.math.roundToInt

class BlurTransformation(
    private val context: Context,
    private val maxWidth: Int = 250,
    private val maxHeight: Int = 250,
    private val radius: Float = 25f,
) : Transformation {

	/**
	 * Radius, maxWidth and maxHeight all feed the key, equals and hashCode, so instances differing
	 * in any of them count as different transformations.
	 */
	override val cacheKey: String = javaClass.name + "-" + radius + "-" + maxWidth + "-" + maxHeight


	override suspend fun transform(input: Bitmap, size: Size): Bitmap {
		val widthRatio = 1f * maxWidth / input.width
		val heightRatio = 1f * maxHeight / input.height

		// Capping the ratio at 1 means images already small enough are never enlarged; for
		// example, 1000 by 500 with limits of 250 gives ratios 0.25 and 0.5, so the result is 250
		// by 125.
		val ratio = minOf(1f, widthRatio, heightRatio)
		val newWidth = (input.width * ratio).roundToInt()
		val newHeight = (input.height * ratio).roundToInt()
		val scaledBitmap = Bitmap.createScaledBitmap(input, newWidth, newHeight, false)

		return Blur(context).blur(scaledBitmap, radius)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true

		return other is BlurTransformation && radius == other.radius &&
			maxWidth == other.maxWidth && maxHeight == other.maxHeight
	}

	override fun hashCode(): Int = 31 * (31 * radius.hashCode() + maxWidth) + maxHeight
}
