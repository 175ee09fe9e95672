package app.refresh

/** A page that reloads its content when its container asks (e.g. the selected rank tab). */
interface Refreshable {
    fun onRefresh()
}
