/*
 * Runs a vendor mini-game in a full-screen WebView. start passes the game info as a serializable
 * extra, and onCreate lays out edge-to-edge, hides the system bars, routes the page's special
 * links, enables JavaScript and calls loadGame. loadGame asks the API for a session, then loads
 * the returned URL, or shows the error and closes the screen. A recharge link opens the wallet and
 * sets reloadOnResume, so onResume reloads the game once the user comes back.
 */
package com.dormelor.app.minigame.vendor.bgaming

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.ParametersBuilder
import app.base.BindingActivity
import app.binding.BgamingBinding
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.BGamingGameConfig
import com.dormelor.app.data.model.BGamingGameEntry
import com.dormelor.app.data.model.GameInfoItem
import com.dormelor.app.data.model.OpenBgamingSessionReq
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.myWallet.MyWalletActivity
import com.dormelor.app.recharge.RechargeDialogHost
import kotlinx.coroutines.launch

class BGamingActivity : BindingActivity<BgamingBinding>() {

    companion object {
        fun start(
            context: Context,
            info: GameInfoItem<BGamingGameEntry, BGamingGameConfig>,
        ) {
            context.startActivity(Intent(context, BGamingActivity::class.java).apply {
                putExtra("info", info)
            })
        }
    }

    // Set when the wallet is opened so the game reloads after a recharge.
    private var reloadOnResume = false

    /**
     * Read lazily on first use, in loadGame or addScreenParams, so the cast only runs then; the
     * extra must be the type that start puts in.
     */
    private val gameInfo by lazy {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        intent.getSerializableExtra("info") as GameInfoItem<BGamingGameEntry, BGamingGameConfig>
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): BgamingBinding {
        return BgamingBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RechargeDialogHost.attach(this)

        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.BLACK),
            navigationBarStyle = SystemBarStyle.dark(Color.BLACK)
        )
        WindowInsetsControllerCompat(window, binding.root).hide(WindowInsetsCompat.Type.systemBars())
        // Pads the root by the system-bar insets so content clears the bars whenever they are
        // shown.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            applySystemBarPadding(v, insets)
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                // A null request gives the text "null", which lacks the marker, so the WebView
                // loads it normally.
                val url = request?.url.toString()
                // Every URL holding the marker is consumed (true). The home link closes the screen
                // and the recharge link opens the wallet. Any other such link is swallowed with no
                // navigation.
                return if (url.contains("kakolive")) {
                    when {
                        url == "kakolive://bgaming/home" -> finish()
                        url == "kakolive://bgaming/recharge" -> {
                            // Set before leaving so onResume, which runs on return, knows to
                            // reload the page.
                            reloadOnResume = true
                            MyWalletActivity.start(this@BGamingActivity)
                        }
                    }
                    true
                } else {
                    false
                }
            }
        }
        binding.webView.settings.javaScriptEnabled = true

        loadGame()
    }

    private fun applySystemBarPadding(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.updatePadding(
            left = statusInsets.left,
            top = statusInsets.top,
            right = statusInsets.right,
            bottom = statusInsets.bottom
        )
        return insets
    }

    fun loadGame() {
        lifecycleScope.launch {
            val resp = safeApiCall {
                // Asks the server for a session for this game's entry gameId. The second request
                // field is sent as null.
                ApiClient.service.openBgamingSession(
                    OpenBgamingSessionReq(gameInfo.entry.gameId, null)
                )
            }
            // On failure, handleResponse passes the message to showToast. The activity then
            // finishes and returns, so no URL is loaded.
            if (ResponseUtils.isError(resp)) {
                resp.handleResponse { showToast(it) }
                finish()
                return@launch
            }
            val data = ResponseUtils.data(resp)
            binding.webView.loadUrl(data.url)
        }
    }

    /**
     * Analytics screen parameters. These use gameInfo.id, not entry.gameId as the session request
     * does.
     */
    override fun ParametersBuilder.addScreenParams() {
        param("screen_name", "MiniGame")
        param("fullscreen", "true")
        param("gameId", gameInfo.id)
    }

    override fun onResume() {
        super.onResume()

        if (reloadOnResume) {
            // Cleared before reloading, so each wallet trip gives exactly one reload and later
            // resumes leave the game alone.
            reloadOnResume = false
            binding.webView.reload()
        }
    }
}
