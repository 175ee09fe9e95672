package app.audio

import android.graphics.Path
import app.geometry.Point3
import java.util.StringTokenizer

private val svgPathCommands = setOf("M", "L", "H", "V", "C", "S", "Q", "R", "A", "Z", "m", "l", "h", "v", "c", "s", "q", "r", "a", "z")

class SvgPathData(originValue: String) {

    /**
     * Commas become spaces so arguments split on spaces alone.
     */
    val pathData = if (originValue.contains(",")) {
        originValue.replace(",", " ")
    } else {
        originValue
    }

    /**
     * pathData never changes, so the first parsed path is reused by every later call.
     */
    private var cachedPath: Path? = null

    /**
     * Current point and start of the current subpath while parsing.
     */
    private var lastPoint = Point3(0f, 0f, 0f)
    private var subpathStart = Point3(0f, 0f, 0f)

    private val svgPathCommands = setOf("M", "L", "H", "V", "C", "S", "Q", "R", "A", "Z", "m", "l", "h", "v", "c", "s", "q", "r", "a", "z")

    fun parsePathInto(toPath: Path) {
        cachedPath?.let {
            toPath.set(it)
            return
        }
        val path = Path()
        lastPoint = Point3(0f, 0f, 0f)
        subpathStart = lastPoint
        // Delimiters come back as tokens: each command letter arrives alone, and the text after it
        // arrives as one argument token.
        val tokenizer = StringTokenizer(pathData, "MLHVCSQRAZmlhvcsqraz", true)
        var lastCommand = ""
        while (tokenizer.hasMoreTokens()) {
            val token = tokenizer.nextToken()
            if (token.isEmpty()) {
                continue
            }
            if (svgPathCommands.contains(token)) {
                lastCommand = token
                // Z takes no arguments, so the path is closed as soon as the letter is seen.
                if (token == "Z" || token == "z") {
                    applyCommand(path, token, StringTokenizer("", ""))
                }
            } else {
                // Each argument token draws one segment for the last command seen. Numbers beyond
                // the sixth are ignored.
                applyCommand(path, lastCommand, StringTokenizer(token, " "))
            }
        }
        cachedPath = path // Store cache
        toPath.set(path)
    }

    private fun applyCommand(path: Path, command: String, tokenizer: StringTokenizer) {
        var x1 = 0f
        var y1 = 0f
        var x2 = 0f
        var y2 = 0f
        var x3 = 0f
        var y3 = 0f

        // A number that fails to parse ends reading, and it and every later argument stay 0.
        var param = 0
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
                param++
            }
        } catch (e: Exception) {
        }

        if (command == "M") {
            path.moveTo(x1, y1)
            lastPoint = Point3(x1, y1, 0f)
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
            lastPoint = Point3(x3, y3, 0f)
        } else if (command == "c") {
            path.rCubicTo(x1, y1, x2, y2, x3, y3)
            lastPoint = Point3(lastPoint.x + x3, lastPoint.y + y3, 0f)
        }
        if (command == "Q") {
            path.quadTo(x1, y1, x2, y2)
            lastPoint = Point3(x2, y2, 0f)
        } else if (command == "q") {
            path.rQuadTo(x1, y1, x2, y2)
            lastPoint = Point3(lastPoint.x + x2, lastPoint.y + y2, 0f)
        }
        if (command == "H") {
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
            lastPoint = subpathStart
        } else if (command == "z") {
            path.close()
            lastPoint = subpathStart
        }
    }
}
