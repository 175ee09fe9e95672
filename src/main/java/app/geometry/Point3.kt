package app.geometry

/** A point of a path with a third value carried along (0 when unused). */
data class Point3(val x: Float, val y: Float, val z: Float)
