/*
 * Hosts a downloaded HTML5 mini-game in a WebView and links it to the app's account services.
 * onCreate sets up the full-screen window and the WebView, registers the GameJsBridge as "yomi",
 * starts the session-code request and starts unpacking the game. When the page asks for launch
 * parameters, setLaunchParms awaits the shared codeDeferred, builds a JSON object and passes it to
 * the page's onLaunchParms function. Each resume fetches the wallet again and pushes the diamond
 * balance into the page through onBalanceUpdate.
 */
package com.dormelor.app.minigame.vendor.yomi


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
import com.google.firebase.analytics.ParametersBuilder
import com.dormelor.app.data.api.ApiClient
import app.base.BindingActivity
import coil.load
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.GameInfoItem
import com.dormelor.app.data.model.GameSessionCodeReq
import com.dormelor.app.data.model.YomiGameConfig
import com.dormelor.app.data.model.YomiGameEntry
import com.dormelor.app.myWallet.MyWalletActivity
import app.common.AppEnv
import app.common.safeApiCall
import app.binding.MiniGameBinding2
import app.download.ZipGameLoader
import app.game2.GameJsBridge
import app.game2.GameLanguage
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.recharge.RechargeDialogHost
import org.json.JSONObject

class YomiMiniGameActivity : BindingActivity<MiniGameBinding2>() {

    /**
     * Reads the Serializable extra "info" that start writes; the cast is unchecked, so a missing
     * extra makes the first access throw.
     */
    private val gameInfo by lazy {
        @Suppress("UNCHECKED_CAST")
        intent.getSerializableExtra("info") as GameInfoItem<YomiGameEntry, YomiGameConfig>
    }

    private val roomId by lazy {
        intent.getStringExtra("roomId")
    }

    /**
     * Shared by prefetchCode and setLaunchParms. Null means no request has been made yet, or the
     * last one returned no code, so the next call starts a fresh request.
     */
    private var codeDeferred: Deferred<String?>? = null

    override fun inflateBinding(layoutInflater: LayoutInflater): MiniGameBinding2 {
        return MiniGameBinding2.inflate(layoutInflater)
    }

    // Starts fetching the session code once; a failed response closes the game.
    fun prefetchCode() {
        // A request still in flight is reused. A finished request that returned a code is also
        // kept, because the null check below skips it, so after a success the code is not fetched
        // again.
        if (codeDeferred?.isActive == true) return
        if (codeDeferred == null) {
            codeDeferred = lifecycleScope.async {
                val resp = safeApiCall {
                    val api = ApiClient.service
                    api.gameSessionCode(GameSessionCodeReq(gameInfo.id))
                }
                if (ResponseUtils.isError(resp)) {
                    resp.handleResponse { message ->
                        showToast(message)
                    }
                    finish()
                }
                // Null when the response has no data, which setLaunchParms treats as a case it can
                // retry.
                return@async resp.data?.code
            }
        }
    }

    private fun pushBalance(diamond: Long) {
        binding.minigameWebView.evaluateJavascript(
            "onBalanceUpdate($diamond)",
            null
        )
    }

    override fun ParametersBuilder.addScreenParams() {
        param("screen_name", "MiniGame")
        param("fullscreen", "true")
        param("gameId", gameInfo.id)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RechargeDialogHost.attach(this)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.BLACK),
            navigationBarStyle = SystemBarStyle.dark(Color.BLACK)
        )
        // The listener below pads the root by the system-bar insets, so content stays clear of the
        // bars whenever they are shown.
        WindowInsetsControllerCompat(window, binding.root).hide(WindowInsetsCompat.Type.systemBars())
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // The landscape flag picks user landscape, which allows either landscape rotation, or
        // fixed portrait.
        requestedOrientation = if (gameInfo.landscape) {
            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding.minigameWebView.apply {
            webViewClient = WebViewClient()
            settings.apply {
                javaScriptEnabled = true
                defaultTextEncodingName = "utf-8"
                allowFileAccess = true
                allowUniversalAccessFromFileURLs = true
                domStorageEnabled = true
                setSupportZoom(true)
                useWideViewPort = true
                mediaPlaybackRequiresUserGesture = false
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            // The page reaches the bridge as window.yomi; this is the first access to the lazy
            // jsInterface, so the bridge is created here.
            addJavascriptInterface(jsInterface, "yomi")
        }

        binding.loadingLayout.visibility = View.VISIBLE
        binding.minigameIcon.load(gameInfo.icon)
        binding.tvTitle.text = gameInfo.name
        // The code request starts before loadGame, so it runs alongside the download and unzip.
        prefetchCode()
        loadGame()
    }

    val jsInterface by lazy {
        GameJsBridge(
            onLaunchParms = { lifecycleScope.launch { setLaunchParms() } },
            onCloseGame = { postAction { finish() } },
            onInsufficient = { postAction { MyWalletActivity.start(this) } },
            onHideSplash = { postAction { binding.loadingLayout.visibility = View.GONE } }
        )
    }

    private fun loadGame() {
        val entry = gameInfo.entry
        lifecycleScope.launch {
            // Suspends until the archive named by the game id, url and md5 is unpacked, returning
            // its local path or null. Progress arrives as a fraction, so 0.375 shows as "37%"
            // because toInt truncates.
            val url = ZipGameLoader.getUnzipGamePath(
                this@YomiMiniGameActivity,
                gameInfo.id,
                entry.url,
                entry.md5
            ) { updateProgress(it) }

            if (url != null) {
                binding.minigameWebView.loadUrl("file://$url")
            } else {
                Log.e("YomiMiniGameActivity", "failed to load game")
                finish()
            }
        }
    }

    private fun updateProgress(progress: Float) {
        // Posting to the view puts the text update on the UI thread, whatever thread the callback
        // runs on.
        binding.tvProgress.post { setProgressText(progress) }
    }

    private fun setProgressText(progress: Float) {
        binding.tvProgress.text = (progress * 100).toInt().toString() + "%"
    }

    suspend fun setLaunchParms() {
        // Makes sure a request exists, even if an earlier one was cleared after returning no code.
        prefetchCode()
        val code = codeDeferred?.await()
        if (code == null) {
            // Clearing the deferred lets the next launch-parameter request from the page try
            // again.
            codeDeferred = null
            return
        }

        val parms = JSONObject().apply {
            put("userId", ProfileManager.requireInstance().getUserId())
            put("headURL", ProfileManager.requireInstance().getProfile()?.avatar)
            put("code", code)
            put("gameMode", "0")
            put("lang", GameLanguage.languageCode(this@YomiMiniGameActivity))
            put("currencyIcon", AppEnv.activeConfig.ossUrl + "baishun_res/ic_coin.png")
            put("merchantId", gameInfo.config.merchant_id)
            put("platform", gameInfo.config.platform)
            // Sends an empty string when the game was opened without a room.
            put("roomId", roomId ?: "")
        }

        // quote turns the JSON text into a JavaScript string literal, so onLaunchParms receives a
        // string to parse, not an object.
        val escaped = JSONObject.quote(parms.toString())
        binding.minigameWebView.evaluateJavascript(
            "onLaunchParms($escaped)",
            null
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, for example after returning from MyWalletActivity, so the page
        // sees the current balance.
        lifecycleScope.launch { refreshWallet() }
    }

    suspend fun refreshWallet() {
        val resp = safeApiCall {
            ApiClient.service.walletInfo()
        }
        // If the call fails or returns no data, no balance is pushed.
        resp.data?.let { wallet ->
            binding.minigameWebView.post {
                pushBalance(wallet.diamond)
            }
        }
    }

    companion object {
        /**
         * roomId is optional; when it is null, the launch parameters carry an empty roomId.
         */
        fun start(context: Context, info: GameInfoItem<YomiGameEntry, YomiGameConfig>, roomId: String? = null) {
            val intent = Intent(context, YomiMiniGameActivity::class.java).apply {
                putExtra("info", info)
                putExtra("roomId", roomId)
            }
            context.startActivity(intent)
        }
    }
}
