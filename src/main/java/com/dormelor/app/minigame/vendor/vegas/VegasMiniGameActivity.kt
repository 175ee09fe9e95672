/*
 * The activity takes a serialized game info item from its start intent and sets the screen
 * orientation from that item's landscape flag. It hides the system bars, configures a WebView,
 * then downloads and unpacks the game's full-screen package and loads it from a local file URL. A
 * lazily built bridge is registered on the WebView, and its callbacks hide the loading overlay
 * after a short delay, open the wallet screen or close the activity. Each resume asks the page to
 * refresh its wallet through a script call.
 */
package com.dormelor.app.minigame.vendor.vegas


import com.dormelor.app.recharge.RechargeDialogHost
import com.google.firebase.analytics.ParametersBuilder
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import coil.load
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.GameInfoItem
import com.dormelor.app.data.model.VegasGameConfig
import com.dormelor.app.data.model.VegasGameEntry
import com.dormelor.app.myWallet.MyWalletActivity
import app.binding.MiniGameBinding2
import app.download.ZipGameLoader
import app.game.GameBridge
import kotlinx.coroutines.launch

/**
 * MiniGame runner for the Vegas vendor.
 *
 * The vendor talks to the app through two JavascriptInterface
 * names — `appJS` and `Application`.
 */
class VegasMiniGameActivity : BindingActivity<MiniGameBinding2>() {
    companion object {
        /**
         * The item travels under the "info" key, which the lazy info property reads back.
         */
        fun start(context: Context, info: GameInfoItem<VegasGameEntry, VegasGameConfig>) {
            val intent = Intent(context, VegasMiniGameActivity::class.java)
            intent.putExtra("info", info)
            context.startActivity(intent)
        }

        /**
         * Pads the root by the system bar insets and returns them unconsumed, so child views still
         * receive them.
         */
        private fun applyInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            return windowInsets
        }
    }

    /**
     * Resolved on first access, so a missing or mistyped extra fails there rather than at launch.
     */
    private val info: GameInfoItem<VegasGameEntry, VegasGameConfig> by lazy {
        @Suppress("UNCHECKED_CAST")
        intent.getSerializableExtra("info") as GameInfoItem<VegasGameEntry, VegasGameConfig>
    }

    /**
     * The user id falls back to 0 when there is no profile. This is first built in onCreate when
     * it is registered with the WebView, and the loading overlay disappears 200 ms after the page
     * requests it.
     */
    val bridge: GameBridge by lazy {
        GameBridge(
            userId = ProfileManager.requireInstance().getProfile()?.numId ?: 0L,
            gameId = info.entry.game_id,
            token = ProfileManager.requireInstance().getUserId(),
            onHideLoading = {
                binding.root.postDelayed(HideLoadingRunnable(), 200)
            },
            onRecharge = {
                postAction { MyWalletActivity.start(this) }
            },
            onCloseGame = {
                postAction { finish() }
            },
        )
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): MiniGameBinding2 {
        return MiniGameBinding2.inflate(layoutInflater)
    }

    private fun loadGame() {
        // Without a full-screen package nothing loads and the loading overlay stays visible.
        val fullEntry = info.entry.full_screen ?: return
        lifecycleScope.launch {
            val userUrl = ZipGameLoader.getUnzipGamePath(
                context = this@VegasMiniGameActivity,
                gameId = "${info.id}_full",
                url = fullEntry.url,
                preferSign = fullEntry.md5,
                onProgress = { p ->
                    binding.tvProgress.post {
                        // The progress is taken as a fraction and truncated, so 0.427 is shown as
                        // "42%".
                        binding.tvProgress.text = "${(p * 100).toInt()}%"
                    }
                },
            )
            // A null path means the package could not be obtained, so the activity closes instead
            // of showing a blank page.
            if (userUrl != null) {
                // Launch parameters are appended as the query string.
                val finalUrl = "file://$userUrl?${fullEntry.launch_params}"
                binding.minigameWebView.loadUrl(finalUrl)
            } else {
                Log.e("VegasMiniGameActivity", "failed to load game")
                finish()
            }
        }
    }

    fun updateWallet() {
        // Calls walletUpdate() in the page and ignores its return value, since no result callback
        // is given.
        postAction {
            binding.minigameWebView.evaluateJavascript("walletUpdate()", null)
        }
    }

    override fun ParametersBuilder.addScreenParams() {
        param("screen_name", "MiniGame")
        param("fullscreen", "true")
        param("gameId", info.id)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RechargeDialogHost.attach(this)

        enableEdgeToEdge(
            Color.BLACK.let { SystemBarStyle.dark(it) },
            Color.BLACK.let { SystemBarStyle.dark(it) },
        )
        WindowInsetsControllerCompat(window, binding.root).hide(WindowInsetsCompat.Type.systemBars())
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets -> applyInsets(v, insets) }
        // Landscape games may use either landscape direction as the device is rotated, while other
        // games are fixed to portrait.
        requestedOrientation = if (info.landscape) {
            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to a browser.
        binding.minigameWebView.webViewClient = WebViewClient()
        binding.minigameWebView.settings.apply {
            javaScriptEnabled = true
            defaultTextEncodingName = "utf-8"
            allowFileAccess = true
            @Suppress("DEPRECATION")
            allowUniversalAccessFromFileURLs = true
            domStorageEnabled = true
            setSupportZoom(true)
            useWideViewPort = true
            // Lets game audio and video start without a tap.
            mediaPlaybackRequiresUserGesture = false
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        // The same bridge is exposed under both names.
        binding.minigameWebView.addJavascriptInterface(bridge, "appJS")
        binding.minigameWebView.addJavascriptInterface(bridge, "Application")
        // The overlay shows the game icon and title until the bridge asks for it to be hidden.
        binding.loadingLayout.visibility = View.VISIBLE
        binding.minigameIcon.load(info.icon)
        binding.tvTitle.text = info.name

        // Loading starts only after both interfaces are added, because a page sees only the
        // interfaces registered before it loads.
        loadGame()
    }

    override fun onResume() {
        super.onResume()
        // Also runs when returning from the wallet screen that the bridge opens, so the page can
        // show the new balance.
        updateWallet()
    }

    inner class HideLoadingRunnable : Runnable {
        override fun run() {
            binding.loadingLayout.visibility = View.GONE
        }
    }
}
