package app.game2

import android.webkit.JavascriptInterface

/**
 * JavaScript bridge that forwards calls from the game page to the host callbacks.
 */
class GameJsBridge(
    private val onLaunchParms: () -> Unit,
    private val onCloseGame: () -> Unit,
    private val onInsufficient: () -> Unit,
    private val onHideSplash: () -> Unit
) {
    /**
     * WebView calls these from a background thread rather than the main thread, so callbacks must
     * switch threads before touching views.
     */
    @JavascriptInterface
    fun closeGame() {
        onCloseGame()
    }

    @JavascriptInterface
    fun hideSplash() {
        onHideSplash()
    }

    @JavascriptInterface
    fun insufficient() {
        onInsufficient()
    }

    @JavascriptInterface
    fun launchParms() {
        onLaunchParms()
    }
}
