/*
 * Builds a 101-entry table from a path's shape and maps animation progress through it. The
 * constructor samples 100 evenly spaced points and takes the direction of each step. It then adds
 * up step lengths that start at 2.5 and shift by 0.0325 times each angle. getInterpolation divides
 * a table entry by the last one, so output runs from 0 to 1.
 */
package app.notify

import android.graphics.PathMeasure
import android.view.animation.Interpolator
import kotlin.math.atan2

class PathMeasureInterpolator(pathMeasure: PathMeasure) : Interpolator {

    private val smoothingFactor = 0.0325f
    private val segmentLengths = FloatArray(101)

    init {
        val pathLength = pathMeasure.length
        val position = FloatArray(2)
        val angles = FloatArray(100)
        var angle: Float
        var lastX = 0f
        var lastY = 0f
        for (segmentIndex in 0..99) {
            val distanceFromPath = segmentIndex * pathLength / 100
            pathMeasure.getPosTan(distanceFromPath, position, null)
            if (segmentIndex > 0) {
                angle = atan2(position[1] - lastY, position[0] - lastX)
                angles[segmentIndex - 1] = angle
            }
            lastX = position[0]
            lastY = position[1]
        }

        angles[99] = angles[98]
        segmentLengths[0] = 0f
        var segmentLength = 2.5f
        for (segmentIndex in 0..99) {
            segmentLengths[segmentIndex + 1] = segmentLengths[segmentIndex] + segmentLength
            angle = angles[segmentIndex]
            segmentLength = (segmentLength + smoothingFactor * angle).coerceAtLeast(0.01f)
        }
    }

    override fun getInterpolation(input: Float): Float {
        // Output changes in steps of 0.01 of input. For a path heading straight right every angle
        // is 0, so 0.5 maps to 50 * 2.5 / 250 = 0.5.
        val index = (input * 100).toInt().coerceIn(0, 100)
        val segmentProgress = segmentLengths[index]
        val segmentTotal = segmentLengths[100]
        return segmentProgress / segmentTotal
    }
}
