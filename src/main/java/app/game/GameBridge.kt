/*
 * Lets JavaScript in a WebView game page read a JSON profile of the player and device, and raise
 * events that go to the host through the three lambdas passed in. Nothing changes after
 * construction; each call reads only constructor values plus app-wide device and language lookups.
 * Methods marked JavascriptInterface are called on a WebView background thread, so the callbacks
 * run there too.
 */
package app.game

import android.webkit.JavascriptInterface
import app.core.LangManager
import com.dormelor.app.core.AppApplication
import org.json.JSONObject

class GameBridge(
    private val userId: Long,
    private val gameId: Int,
    private val token: String,
    private val roomId: String? = null,
    private val onHideLoading: () -> Unit,
    private val onRecharge: () -> Unit,
    private val onCloseGame: () -> Unit
) {
    @JavascriptInterface
    fun getGameNeedInfo(): String {
        // Both names the page may call return the same JSON.
        return getPlayNeedInfo()
    }
    @JavascriptInterface
    fun playLoaded() {
        // gameLoaded has an empty body, so this call has no effect on the host.
        gameLoaded();
    }
    @JavascriptInterface
    fun gameLoaded() {
    }

    @JavascriptInterface
    fun closeGame() {
        onCloseGame()
    }

    @JavascriptInterface
    fun getPlayNeedInfo(): String {
        // Any exception from the device ID or locale lookups gives back the literal "{}" instead
        // of failing inside the bridge.
        return try {
            JSONObject().apply {
                put("platform", "android")
                put("appVersion", "2.5.0")
                put("channel", "google")
                put("equipNum", AppApplication.requireInstance().currentDeviceId)
                put("language", LangManager.getCurrentAppLangIsoCode())
                put("countryCode", LangManager.getCurrentLocale().country)
                put("userId", userId)
                put("token", token)
                // A null roomId drops the key entirely rather than writing JSON null.
                if (roomId != null) put("roomId", roomId)
                put("gameId", gameId)
            }.toString()
        } catch (_: Exception) {
            "{}"
        }
    }

    @JavascriptInterface
    fun hideCloseIcon() {
        onHideLoading()
    }

    @JavascriptInterface
    fun recharge() {
        onRecharge()
    }
}
