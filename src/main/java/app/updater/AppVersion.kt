package app.updater

/** Dotted version ("2.5.0", "2.10") compared part by part as numbers; missing parts count as 0. */
class AppVersion(version: String) : Comparable<AppVersion> {
    private val parts = version.trim().split('.', '-', '_').map { p -> p.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }

    override fun compareTo(other: AppVersion): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val c = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }
}
