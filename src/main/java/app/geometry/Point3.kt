package app.geometry

/** A point with an optional depth, as used while tracing SVG path commands. */
data class Point3(val x: Float, val y: Float, val z: Float)
