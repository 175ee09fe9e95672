package app.audio

import android.graphics.Path
import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Path data into a Path: each command's segment lands where the data puts it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SvgPathDataTest {
    /** Bounds of the points on the drawn path (not of its control points). */
    private fun bounds(data: String): RectF {
        val points = Path().apply { SvgPathData(data).parsePathInto(this) }.approximate(0.01f)
        val xs = points.indices.filter { it % 3 == 1 }.map { points[it] }
        val ys = points.indices.filter { it % 3 == 2 }.map { points[it] }
        return RectF(xs.min(), ys.min(), xs.max(), ys.max())
    }

    private fun assertBounds(expected: RectF, data: String) {
        val actual = bounds(data)
        listOf(expected.left to actual.left, expected.top to actual.top, expected.right to actual.right, expected.bottom to actual.bottom)
            .forEach { (e, a) -> assertEquals("$data: $actual", e, a, 0.05f) }
    }

    @Test fun smoothCurveMirrorsTheLastControlPointAndEndsWhereItSays() {
        // The S half mirrors the C half about (10, 0): a wave from 0 to 20, 7.5 up and 7.5 down.
        assertBounds(RectF(0f, -7.5f, 20f, 7.5f), "M0 0 C0 10 10 10 10 0 S20 -10 20 0")
        assertBounds(RectF(0f, -7.5f, 20f, 7.5f), "M0 0 c0 10 10 10 10 0 s10 -10 10 0")
    }

    @Test fun arcsDrawTheirPartOfTheEllipseAndLaterSegmentsStartAtTheirEnd() {
        // A half circle of radius 5 from (0, 0) to (10, 0), then a line from its end on to (20, 0).
        assertBounds(RectF(0f, 0f, 20f, 5f), "M0 0 A5 5 0 0 0 10 0 L20 0")
        assertBounds(RectF(0f, -5f, 10f, 0f), "M0 0 a5 5 0 0 1 10 0")
        // A radius too small to reach the end is scaled up to the half circle.
        assertBounds(RectF(0f, 0f, 10f, 5f), "M0 0 A1 1 0 0 0 10 0")
        // The large arc of the circle of radius 5 about (0, 5) from (0, 0) to (5, 5): three quarters.
        assertBounds(RectF(-5f, 0f, 5f, 10f), "M0 0 A5 5 0 1 0 5 5")
    }

    @Test fun numbersWithoutSpacesOrOnSeveralLinesAreEachRead() {
        assertBounds(RectF(0f, -5f, 10f, 0f), "M0 0L10-5")
        assertBounds(RectF(0f, 0f, 0.5f, 0.5f), "M0 0L.5.5")
        assertBounds(RectF(0f, 0f, 10f, 10f), "M0\n0\nL10\n10")
    }
}
