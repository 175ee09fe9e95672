/*
 * Parses an SVG-style path string into an android.graphics.Path and caches the result, so later
 * calls only copy it. parsePathInto splits the string at command letters and passes each run of
 * numbers to applyCommand along with the last letter seen. applyCommand draws one segment and
 * updates lastPoint, subpathStart and lastControl, which the relative, H/V, S, arc and close
 * commands read on later calls. Arcs go through arcTo, which finds the ellipse centre and angles
 * from the end points and emits cubic curves.
 */
package app.audio

import android.graphics.Path
import app.geometry.Point3
import java.util.StringTokenizer
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

private val svgPathCommands = setOf("M", "L", "H", "V", "C", "S", "Q", "R", "A", "Z", "m", "l", "h", "v", "c", "s", "q", "r", "a", "z")

class SvgPathData(originValue: String) {

    // Commas become spaces so argument runs split on whitespace alone, e.g. "M10,20L30,40" becomes
    // "M10 20L30 40".
    val pathData = if (originValue.contains(",")) {
        originValue.replace(",", " ")
    } else {
        originValue
    }

    // Filled by the first full parse; pathData is a val, so the cached path always matches it.
    private var cachedPath: Path? = null

    /**
     * Current point and start of the current subpath while parsing.
     */
    private var lastPoint = Point3(0f, 0f, 0f)
    private var subpathStart = Point3(0f, 0f, 0f)

    /**
     * Second control point of the last C/S segment, which S reflects; null after any other command.
     */
    private var lastControl: Point3? = null

    /**
     * One number each: "10-5" is 10 and -5, "0.5.5" is 0.5 and .5, and any whitespace separates.
     */
    private val numberPattern = Regex("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?")

    // Each command letter arrives as a one-letter token, so a plain set lookup tells commands from
    // argument runs.
    private val svgPathCommands = setOf("M", "L", "H", "V", "C", "S", "Q", "R", "A", "Z", "m", "l", "h", "v", "c", "s", "q", "r", "a", "z")

    // Whatever toPath held is replaced by Path.set, on both the cached and the freshly parsed
    // route.
    fun parsePathInto(toPath: Path) {
        cachedPath?.let {
            toPath.set(it)
            return
        }
        val path = Path()
        // Resetting here makes a leading relative "m" measure from (0, 0).
        lastPoint = Point3(0f, 0f, 0f)
        subpathStart = lastPoint
        // Delimiters are returned as tokens, so "M10 20L30 40" yields "M", "10 20", "L", "30 40";
        // 'e' is not a delimiter, so exponents stay inside a number.
        val tokenizer = StringTokenizer(pathData, "MLHVCSQRAZmlhvcsqraz", true)
        var lastCommand = ""
        while (tokenizer.hasMoreTokens()) {
            val token = tokenizer.nextToken()
            if (token.isEmpty()) {
                continue
            }
            if (svgPathCommands.contains(token)) {
                lastCommand = token
                // Z takes no numbers, so it is applied when its letter is seen; the other commands
                // wait for their argument run.
                if (token == "Z" || token == "z") {
                    applyCommand(path, token, StringTokenizer("", ""))
                }
            } else {
                // Each argument token draws one segment for the last command seen. Numbers beyond
                // the seventh are ignored.
                applyCommand(path, lastCommand, StringTokenizer(numberPattern.findAll(token).joinToString(" ") { it.value }, " "))
            }
        }
        cachedPath = path // Store cache
        toPath.set(path)
    }

    // Fills x1..x4 in order from the numbers and leaves unread ones at 0; since command is a
    // single letter, only one drawing branch below runs.
    private fun applyCommand(path: Path, command: String, tokenizer: StringTokenizer) {
        var x1 = 0f
        var y1 = 0f
        var x2 = 0f
        var y2 = 0f
        var x3 = 0f
        var y3 = 0f
        var x4 = 0f
        // Taken and cleared up front so only C, c, S and s leave a control point for a following S
        // to reflect.
        val previousControl = lastControl
        lastControl = null

        var param = 0
        // A number that fails to parse stops reading; values read before it are kept and the rest
        // stay 0.
        try {
            while (tokenizer.hasMoreTokens()) {
                val token = tokenizer.nextToken()
                if (token.isEmpty()) {
                    continue
                }
                if (param == 0) x1 = token.toFloat()
                if (param == 1) y1 = token.toFloat()
                if (param == 2) x2 = token.toFloat()
                if (param == 3) y2 = token.toFloat()
                if (param == 4) x3 = token.toFloat()
                if (param == 5) y3 = token.toFloat()
                if (param == 6) x4 = token.toFloat()
                param++
            }
        } catch (e: Exception) {
        }

        if (command == "M") {
            path.moveTo(x1, y1)
            lastPoint = Point3(x1, y1, 0f)
            // Z later returns to this point.
            subpathStart = lastPoint
        } else if (command == "m") {
            path.rMoveTo(x1, y1)
            lastPoint = Point3(lastPoint.x + x1, lastPoint.y + y1, 0f)
            subpathStart = lastPoint
        }
        if (command == "L") {
            path.lineTo(x1, y1)
            lastPoint = Point3(x1, y1, 0f)
        } else if (command == "l") {
            path.rLineTo(x1, y1)
            lastPoint = Point3(lastPoint.x + x1, lastPoint.y + y1, 0f)
        }
        if (command == "C") {
            path.cubicTo(x1, y1, x2, y2, x3, y3)
            lastControl = Point3(x2, y2, 0f)
            lastPoint = Point3(x3, y3, 0f)
        } else if (command == "c") {
            path.rCubicTo(x1, y1, x2, y2, x3, y3)
            // Relative controls are offsets from the segment start, so lastControl is made
            // absolute before lastPoint moves.
            lastControl = Point3(lastPoint.x + x2, lastPoint.y + y2, 0f)
            lastPoint = Point3(lastPoint.x + x3, lastPoint.y + y3, 0f)
        }
        if (command == "S" || command == "s") {
            // The first control point mirrors the last C/S one about the current point, or is the
            // current point itself after any other command.
            val origin = if (command == "s") lastPoint else Point3(0f, 0f, 0f)
            val first = previousControl?.let { Point3(2 * lastPoint.x - it.x, 2 * lastPoint.y - it.y, 0f) } ?: lastPoint
            val second = Point3(origin.x + x1, origin.y + y1, 0f)
            val end = Point3(origin.x + x2, origin.y + y2, 0f)
            path.cubicTo(first.x, first.y, second.x, second.y, end.x, end.y)
            lastControl = second
            lastPoint = end
        }
        if (command == "A") {
            // Arguments are radii, rotation in degrees, large-arc flag, sweep flag and end point;
            // any nonzero flag counts as true, and arcTo moves lastPoint itself.
            arcTo(path, x1, y1, x2, y2 != 0f, x3 != 0f, y3, x4)
        } else if (command == "a") {
            // Only the end point is made absolute; radii and rotation are used as given.
            arcTo(path, x1, y1, x2, y2 != 0f, x3 != 0f, lastPoint.x + y3, lastPoint.y + x4)
        }
        // Q and q record no control point, so an S right after them starts from the current point.
        if (command == "Q") {
            path.quadTo(x1, y1, x2, y2)
            lastPoint = Point3(x2, y2, 0f)
        } else if (command == "q") {
            path.rQuadTo(x1, y1, x2, y2)
            lastPoint = Point3(lastPoint.x + x2, lastPoint.y + y2, 0f)
        }
        if (command == "H") {
            // H reads one number and keeps the current y; V below likewise keeps x.
            path.lineTo(x1, lastPoint.y)
            lastPoint = Point3(x1, lastPoint.y, 0f)
        } else if (command == "h") {
            path.rLineTo(x1, 0f)
            lastPoint = Point3(lastPoint.x + x1, lastPoint.y, 0f)
        }
        if (command == "V") {
            path.lineTo(lastPoint.x, x1)
            lastPoint = Point3(lastPoint.x, x1, 0f)
        } else if (command == "v") {
            path.rLineTo(0f, x1)
            lastPoint = Point3(lastPoint.x, lastPoint.y + x1, 0f)
        }
        if (command == "Z") {
            path.close()
            // After closing, relative commands measure from the subpath start.
            lastPoint = subpathStart
        } else if (command == "z") {
            path.close()
            lastPoint = subpathStart
        }
    }

    /**
     * Draws an SVG elliptical arc from lastPoint to (x, y) as cubic segments of at most 90 degrees.
     * Radii too small to reach the end point are scaled up; a zero radius draws a straight line.
     */
    private fun arcTo(path: Path, radiusX: Float, radiusY: Float, rotation: Float, largeArc: Boolean, sweep: Boolean, x: Float, y: Float) {
        val start = lastPoint
        // lastPoint moves before the early returns, so even a skipped arc updates the current
        // point; coincident end points also return before the division below would divide by zero.
        lastPoint = Point3(x, y, 0f)
        if (start.x == x && start.y == y) return
        var rx = abs(radiusX).toDouble()
        var ry = abs(radiusY).toDouble()
        if (rx == 0.0 || ry == 0.0) {
            path.lineTo(x, y)
            return
        }
        val phi = Math.toRadians(rotation.toDouble())
        val cosPhi = cos(phi)
        val sinPhi = sin(phi)
        // The start point in the ellipse's own axes, relative to the chord's middle.
        val halfDx = (start.x - x) / 2.0
        val halfDy = (start.y - y) / 2.0
        val px = cosPhi * halfDx + sinPhi * halfDy
        val py = -sinPhi * halfDx + cosPhi * halfDy
        // Above 1 the ellipse cannot span the chord, and scaling by sqrt(lambda) makes it just
        // fit. Example: (0,0) to (10,0) with radii 2 and no rotation gives px = -5, py = 0, lambda
        // = 6.25, radii 5, numerator 0, centre at the midpoint (5, 0).
        val lambda = px * px / (rx * rx) + py * py / (ry * ry)
        if (lambda > 1) {
            rx *= sqrt(lambda)
            ry *= sqrt(lambda)
        }
        val numerator = rx * rx * ry * ry - rx * rx * py * py - ry * ry * px * px
        val denominator = rx * rx * py * py + ry * ry * px * px
        // Clamping keeps a slightly negative rounding result after scaling from turning into NaN.
        var coefficient = sqrt((numerator / denominator).coerceAtLeast(0.0))
        // The sign chooses between the two possible centres; equal flags take the negative one.
        if (largeArc == sweep) coefficient = -coefficient
        val centerX = coefficient * rx * py / ry
        val centerY = -coefficient * ry * px / rx
        // Rotates the centre back and shifts it to the chord midpoint to get drawing coordinates.
        val cx = cosPhi * centerX - sinPhi * centerY + (start.x + x) / 2.0
        val cy = sinPhi * centerX + cosPhi * centerY + (start.y + y) / 2.0
        // Angles are taken on the unit circle after dividing by the radii; the end point sits at
        // (-px, -py) in the ellipse's frame.
        val startAngle = atan2((py - centerY) / ry, (px - centerX) / rx)
        var sweepAngle = atan2((-py - centerY) / ry, (-px - centerX) / rx) - startAngle
        // Makes the sweep positive when sweep is true and negative otherwise, keeping it within
        // one full turn.
        if (sweep && sweepAngle < 0) sweepAngle += 2 * PI else if (!sweep && sweepAngle > 0) sweepAngle -= 2 * PI
        // Example: a sweep of PI gives 2 segments of PI / 2, with handle 4/3 * tan(PI / 8), about
        // 0.552.
        val segments = ceil(abs(sweepAngle) / (PI / 2)).toInt()
        val step = sweepAngle / segments
        val handle = 4.0 / 3.0 * tan(step / 4)
        // A point on the unit circle, with a tangent offset, mapped onto the rotated ellipse.
        fun mapX(angle: Double, tangent: Double) = (cx + rx * (cos(angle) - tangent * sin(angle)) * cosPhi - ry * (sin(angle) + tangent * cos(angle)) * sinPhi).toFloat()
        fun mapY(angle: Double, tangent: Double) = (cy + rx * (cos(angle) - tangent * sin(angle)) * sinPhi + ry * (sin(angle) + tangent * cos(angle)) * cosPhi).toFloat()
        var angle = startAngle
        repeat(segments) {
            val next = angle + step
            // Continues from the path's current point, which is expected to already be the arc's
            // start.
            path.cubicTo(mapX(angle, handle), mapY(angle, handle), mapX(next, -handle), mapY(next, -handle), mapX(next, 0.0), mapY(next, 0.0))
            angle = next
        }
    }
}
