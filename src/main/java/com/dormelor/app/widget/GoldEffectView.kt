/*
 * Plays a burst of animated gold coins that fly from one screen point to another along a
 * randomised cubic curve, with an optional coin sound. startAnimation turns the screen points into
 * view-local ones and schedules up to 30 spawns 33 ms apart, each guarded by a token that reset
 * clears to cancel the spawns still pending. spawnParticle builds a curve, samples it into a
 * pooled particle and adds it to the live list; onDraw moves each live particle along its samples,
 * picks its animation frame, shrinks and fades it, and returns finished ones to the pool. The
 * sound player is made lazily on the first playSound and freed by release.
 */
package com.dormelor.app.widget

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import androidx.annotation.FloatRange
import androidx.core.content.res.ResourcesCompat
import app.notify.PathMeasureInterpolator
import com.dormelor.app.R
import app.common.Logger2
import java.io.IOException
import kotlin.random.Random

class GoldEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * One coin in flight: its sprite, frame timing, the curve sampled as 101 x,y pairs, optional
     * timing interpolator, scale curve and start time. Pooled particles are reused, and
     * spawnParticle overwrites the timing, points and interpolator, while the sprite, size, scale
     * curve and duration stay as first built.
     */
    class GoldParticle(
        val drawable: AnimationDrawable,
        var startFrame: Int,
        var frameSpeed: Float,
        val intrinsicWidth: Int,
        val intrinsicHeight: Int,
        val sampledPoints: FloatArray,
        var interpolator: Interpolator?,
        val scaleInterpolator: Interpolator,
        var startTime: Long,
        val duration: Long
    ) {
        /**
         * Compares every field; the point array is compared by reference here but hashed by
         * content below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GoldParticle) return false
            if (drawable != other.drawable) return false
            if (startFrame != other.startFrame) return false
            if (frameSpeed.compareTo(other.frameSpeed) != 0) return false
            if (intrinsicWidth != other.intrinsicWidth) return false
            if (intrinsicHeight != other.intrinsicHeight) return false
            if (sampledPoints != other.sampledPoints) return false
            if (interpolator != other.interpolator) return false
            if (scaleInterpolator != other.scaleInterpolator) return false
            if (startTime != other.startTime) return false
            if (duration != other.duration) return false
            return true
        }

        override fun hashCode(): Int {
            var result = drawable.hashCode()
            result = 31 * result + startFrame
            result = 31 * result + frameSpeed.hashCode()
            result = 31 * result + intrinsicWidth
            result = 31 * result + intrinsicHeight
            result = 31 * result + sampledPoints.contentHashCode()
            result = 31 * result + (interpolator?.hashCode() ?: 0)
            result = 31 * result + scaleInterpolator.hashCode()
            result = 31 * result + startTime.hashCode()
            result = 31 * result + duration.hashCode()
            return result
        }

        override fun toString(): String {
            return "Gold(" +
                    "drawable=$drawable, " +
                    "drawableStartFrame=${startFrame}, " +
                    "drawableStartFrameSpeed=$frameSpeed, " +
                    "drawableIntrinsicWidth=$intrinsicWidth, " +
                    "drawableIntrinsicHeight=$intrinsicHeight, " +
                    "sampledPoints=${sampledPoints.contentToString()}, " +
                    "interpolator=$interpolator, " +
                    "scaleInterpolator=$scaleInterpolator, " +
                    "startTime=$startTime, " +
                    "duration=$duration" +
                    ")"
        }
    }

    /**
     * Finished particles kept for reuse, capped at 100 by recycle.
     */
    private val goldPool: MutableList<GoldParticle> = ArrayList()

    private companion object {
        const val TAG = "GoldEffectView"
    }

    private val animationDrawable: AnimationDrawable by lazy<AnimationDrawable> {
        ResourcesCompat.getDrawable(
            resources, R.drawable.gold_animate, null
        ) as AnimationDrawable
    }

    private val highlightPaint: Paint by lazy {
        Paint().apply {
            color = Color.parseColor("#10FF0000")
            style = Paint.Style.STROKE
            strokeWidth = 3.0f
        }
    }
    /**
     * Particles being animated now; onDraw removes them as they expire.
     */
    private val gifts: MutableList<GoldParticle> = ArrayList()
    /**
     * Id of the current burst; delayed spawns only run while it still matches.
     */
    private var token = ""
    private val blankPlayerLazy = lazy { MediaPlayer() }
    /**
     * Kept separate from mediaPlayer so that setAudioVolume and release can reach the player
     * without loading the sound file.
     */
    private val blankPlayer: MediaPlayer by blankPlayerLazy
    private val mediaPlayer: MediaPlayer by lazy {
        blankPlayer.apply {
            try {
                resources.assets.openFd("sound/coin.mp3").use { fd ->
                    setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
                }
                prepare()
            } catch (ex: IOException) {
                Logger2.warn(TAG, "mediaPlayer error", ex)
            }
        }
    }

    /**
     * Takes from the end of the pool, which avoids shifting the list; a new particle shares the
     * one AnimationDrawable and gets room for 101 points.
     */
    fun obtainParticle(): GoldParticle {
        return if (goldPool.isNotEmpty()) {
            goldPool.removeAt(goldPool.size - 1)
        } else {
            GoldParticle(
                animationDrawable,
                startFrame = 0,
                frameSpeed = 0f,
                intrinsicWidth = animationDrawable.intrinsicWidth,
                intrinsicHeight = animationDrawable.intrinsicHeight,
                FloatArray((100 + 1) * 2),
                interpolator = null,
                scaleInterpolator = AccelerateInterpolator(1.5f),
                startTime = 0,
                duration = 1000
            )
        }
    }

    fun playSound() {
        try {
            // Pausing and seeking to 0 make each call restart the sound from the beginning, even
            // mid-play.
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
            }
            mediaPlayer.seekTo(0)
            mediaPlayer.start()
        } catch (ex: IOException) {
            Logger2.warn(TAG, "playSound error", ex)
        }
    }

    fun recycle(gold: GoldParticle) {
        if (goldPool.size < 100) {
            goldPool.add(gold)
        }
    }

    fun reset() {
        // Clearing the token stops any spawns from startAnimation that have not run yet.
        token = ""
        for (giftParticle in gifts) {
            recycle(giftParticle)
        }
        gifts.clear()
        postInvalidate()
    }

    fun startAnimation(
        animationScopeId: String, startPositionOnScreen: IntArray, endPositionOnScreen: IntArray, withSound: Boolean
    ) {
        token = animationScopeId
        val location = IntArray(2)
        // Example: with the view at screen (0, 200), a start of (100, 500) becomes local (100,
        // 300).
        getLocationOnScreen(location)

        val startPoint =
            PointF((startPositionOnScreen[0] - location[0]).toFloat(), (startPositionOnScreen[1] - location[1]).toFloat())
        val endPoint =
            PointF((endPositionOnScreen[0] - location[0]).toFloat(), (endPositionOnScreen[1] - location[1]).toFloat())

        // Spawns 30 coins at 0, 33, 66 … 957 ms; no spawn happens when more than 100 coins are
        // live, and from 40 live coins only even steps spawn.
        for (i in 0..<30) {
            postDelayed({
                if (token == animationScopeId
                    && gifts.size <= 100
                ) {
                    // reduce gift spawns when there are too many of them.
                    if (if (gifts.size >= 40) i % 2 == 0 else true) {
                        // The first three coins, i 0 to 2, follow the exact curve and later ones
                        // are jittered.
                        spawnParticle(startPoint, endPoint, if /* jitter */ (i > 2) true else false)
                    }
                }
            }, 33L * i)
        }
        if (withSound) {
            playSound()
        }
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val currentTime = System.currentTimeMillis()
        var i = 0
        while (i < gifts.size) {
            val gift = gifts.get(i)
            val elapsed = currentTime - gift.startTime
            if (elapsed < gift.duration) {
                var ratio = elapsed.toFloat() / gift.duration
                val interpolator: TimeInterpolator? = gift.interpolator
                if (interpolator != null) {
                    ratio = interpolator.getInterpolation(ratio)
                }
                // Example: a ratio of 0.505 gives floatStep 50.5, step 50 and remainder 0.5, so
                // the coin sits halfway between samples 50 and 51; capping at 99 keeps step + 1
                // within the 101 points.
                val floatStep = ratio * 100
                val step = floatStep.toInt().coerceIn(0, 99)
                val remainder = floatStep - step

                val x1 = gift.sampledPoints[2 * step]
                val y1 = gift.sampledPoints[2 * step + 1]
                val x2 = gift.sampledPoints[2 * (step + 1)]
                val y2 = gift.sampledPoints[2 * (step + 1) + 1]
                canvas.save()
                // Subtracting half the unscaled size centres the full-size sprite on the curve
                // point; a shrunken sprite keeps the same top-left corner.
                canvas.translate(
                    x1 + ((x2 - x1) * remainder) - gift.intrinsicWidth / 2,
                    y1 + ((y2 - y1) * remainder) - gift.intrinsicHeight / 2
                )
                // frameSpeed is the time in milliseconds per frame
                val frameNumber =
                    (elapsed.toFloat() / gift.frameSpeed + gift.startFrame) % gift.drawable.numberOfFrames
                // AccelerateInterpolator(1.5) gives t cubed, so the scale is 1.0 at the start,
                // 0.775 at ratio 0.5 and 0.65 at the end.
                val scaleRatio =
                    (0.65f + gift.scaleInterpolator.getInterpolation(1 - ratio)).coerceAtMost(1.0f)
                // Frame example: 400 ms at 40 ms per frame is frame 10, wrapped by the frame
                // count.
                val frameDrawable =
                    gift.drawable.getFrame(frameNumber.toInt().coerceIn(0, gift.drawable.numberOfFrames - 1))
                frameDrawable.setBounds(
                    0,
                    0,
                    (gift.intrinsicWidth * scaleRatio).toInt(),
                    (gift.intrinsicHeight * scaleRatio).toInt()
                )
                // Fades from 255 down to 204; the alpha is set on every draw because the frames
                // are shared by all coins.
                frameDrawable.alpha = (255 * (1 - ratio * 0.2f)).toInt()
                frameDrawable.draw(canvas)
                canvas.restore()
                // The index only moves on when nothing was removed, since removeAt shifts the next
                // particle into slot i.
                i++
            } else {
                recycle(gift)
                gifts.removeAt(i)
            }
        }

        if (gifts.isNotEmpty()) {
            // Redraws keep being scheduled only while coins remain.
            postInvalidateOnAnimation()
        }
    }

    fun spawnParticle(startPoint: PointF, endPoint: PointF, jitter: Boolean) {
        val jitterX = 30.0f.dpToPx.toInt()
        val jitterY = 5.0f.dpToPx.toInt()
        val jitterControlY = 60.0f.dpToPx.toInt()
        // nextInt excludes its upper bound, so the start x moves by −30 up to 29 dp, the end x by
        // −5 up to 4 dp, control 1 x and both control y values by ±60 dp, and control 2 x by −5 up
        // to 29 dp.
        val dStartPointX: Int = if (jitter) Random.nextInt(-jitterX, jitterX) else 0
        val dEndPointX: Int = if (jitter) Random.nextInt(-jitterY, jitterY) else 0
        val dControlPoint1X: Int = if (jitter) Random.nextInt(-jitterControlY, jitterControlY) else 0
        val dControlPoint2X: Int = if (jitter) Random.nextInt(-jitterY, jitterX) else 0
        val dControlPointY: Int = if (jitter) Random.nextInt(-jitterControlY, jitterControlY) else 0

        val path = Path()
        path.moveTo(startPoint.x + dStartPointX, startPoint.y)
        // Control points sit at 30% and 60% of the width near the top of the view, the second 60
        // dp lower, so the coin arcs upwards before coming down to the end point.
        path.cubicTo(
            width * 0.3f + dControlPoint1X,
            dControlPointY.toFloat(),
            width * 0.6f + dControlPoint2X,
            (dControlPointY + jitterControlY).toFloat(),
            endPoint.x + dEndPointX,
            endPoint.y
        )
        val pathMeasure = PathMeasure(path, false)

        val gift = obtainParticle()

        gift.startFrame = 0
        // Frame time of 33 to 49 ms, so the coins spin at slightly different rates.
        gift.frameSpeed = Random.nextInt(33, 50).toFloat()
        gift.startTime = System.currentTimeMillis()

        val length = pathMeasure.length
        val pos = FloatArray(2)
        // Samples 101 points evenly spaced by arc length along the curve, so onDraw can look
        // positions up without measuring the path each frame.
        for (i in 0..100) {
            pathMeasure.getPosTan(length * i / 100.0f, pos, null)
            gift.sampledPoints[2 * i] = pos[0]
            gift.sampledPoints[2 * i + 1] = pos[1]
        }
        gift.interpolator = PathMeasureInterpolator(pathMeasure)
        gifts.add(gift)
        postInvalidateOnAnimation()
    }

    private val Float.dpToPx: Float
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this, resources.displayMetrics
        )


    /**
     * Only sets the volume on the player; it does not load the sound.
     */
    fun setAudioVolume(@FloatRange(from = 0.0, to = 1.0) volume: Float) {
        blankPlayer.setVolume(volume, volume)
    }

    /**
     * Frees the sound player, if one was made; the fragment that shows this view calls it when its
     * view is destroyed.
     */
    fun release() {
        // Checking isInitialized stops a player from being made just so that it can be released.
        if (blankPlayerLazy.isInitialized()) blankPlayer.release()
    }

}
