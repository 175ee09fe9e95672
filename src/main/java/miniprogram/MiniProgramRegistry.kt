package miniprogram

/**
 * The mini programs the app bundles (assets, loaded by MiniprogramView.loadMiniprogram): the daily
 * check-in popup and the two pages it opens. `isDebug` is passed as loadMiniprogram's `isBuiltin`;
 * `size` (dp) overrides the popup's layout size, null keeps it.
 */
object MiniProgramRegistry {
    data class Size(val width: Int, val height: Int)

    data class MiniProgram(val appId: String, val path: String = "index.html", val isDebug: Boolean = true, val size: Size? = null)

    private val programs = listOf("checkin", "checkin-got", "checkin-wheel").associateWith { MiniProgram(it) }

    fun find(appId: String): MiniProgram? = programs[appId]
}
