package refresh

/**
 * A tab page that its host can refresh (tab re-selected, pull on the host's header, login).
 * onRefresh calls done once the page has finished refreshing.
 */
interface ChildBackHandler {
    fun isRefreshing(): Boolean

    fun onRefresh(done: (() -> Unit)? = null)
}
