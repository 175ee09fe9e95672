/*
 * Runs a zipped HTML5 mini game full screen inside a WebView. start passes the game info and room
 * id through the intent. onCreate sets up the window, orientation, WebView and a loading overlay,
 * then loadGame gets a session code, builds the config JSON, registers JsBridge, unpacks the game
 * and opens its index file. The page then calls back through the bridge: getConfig to read the
 * config, open to hide the overlay, recharge to open the wallet, and close to finish.
 */
package com.dormelor.app.minigame.vendor.hive


import com.dormelor.app.recharge.RechargeDialogHost
import com.google.firebase.analytics.ParametersBuilder
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.dormelor.app.data.api.ApiClient
import app.base.BindingActivity
import coil.Coil
import coil.request.ImageRequest
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.GameInfoItem
import com.dormelor.app.data.model.GameSessionCodeReq
import com.dormelor.app.data.model.HiveGameEntry
import com.dormelor.app.myWallet.MyWalletActivity
import app.common.AppEnv
import app.common.safeApiCall
import app.binding.MiniGameBinding2
import app.download.ZipGameLoader
import kotlinx.coroutines.launch
import app.core.LangManager
import com.dormelor.app.data.model.ResponseUtils
import org.json.JSONObject

class HiveMiniGameActivity : BindingActivity<MiniGameBinding2>() {
    companion object {
        /**
         * roomId defaults to an empty string and is read back as "" when the extra is absent.
         */
        fun start(
            context: Context,
            info: GameInfoItem<HiveGameEntry, Empty>,
            roomId: String = "",
        ) {
            val intent = Intent(context, HiveMiniGameActivity::class.java)
            intent.putExtra("info", info)
            intent.putExtra("roomId", roomId)
            context.startActivity(intent)
        }
    }

    /**
     * Read lazily on first use, from the serialized extra that start puts under "info".
     */
    private val infoItem: GameInfoItem<HiveGameEntry, Empty> by lazy {
        intent.getSerializableExtra("info") as GameInfoItem<HiveGameEntry, Empty>
    }

    private val roomId: String by lazy {
        intent.getStringExtra("roomId") ?: ""
    }

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        MiniGameBinding2.inflate(layoutInflater)

    override fun ParametersBuilder.addScreenParams() {
        param("screen_name", "MiniGame")
        param("fullscreen", "true")
        param("gameId", infoItem.id)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RechargeDialogHost.attach(this)
        // Both status and navigation bars get the dark style on black; the next step hides them
        // entirely.
        enableEdgeToEdge(
            SystemBarStyle.dark(
                Color.BLACK
            ), SystemBarStyle.dark(Color.BLACK)
        )
        WindowInsetsControllerCompat(window, binding.root).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }
        // When system bars are shown again, their insets become padding on the root so content is
        // not drawn under them.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            ::applyWindowInsets,
        )
        requestedOrientation = if (infoItem.landscape)
            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding.minigameWebView.let { webview ->
            webview.webViewClient = WebViewClient()
            webview.settings.let { settings ->
                settings.javaScriptEnabled = true//允许使用js
                settings.defaultTextEncodingName = "utf-8"//设置编码格式
                settings.allowFileAccess = true
                settings.allowUniversalAccessFromFileURLs = true
                settings.domStorageEnabled = true//启用或禁用DOM缓存。需要启用dom存储API如果正在使用
                // 支持缩放，默认为true。
                settings.setSupportZoom(true)
                settings.useWideViewPort = true
                settings.mediaPlaybackRequiresUserGesture = false
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
        }
        // The overlay stays visible until the page calls open on the bridge.
        binding.loadingLayout.visibility = View.VISIBLE
        binding.minigameIcon.let {
            val url = infoItem.icon
            val request = ImageRequest.Builder(it.context)
                .data(url)
                .target(it)
            Coil.imageLoader(it.context).enqueue(request.build())
        }
        binding.tvTitle.text = infoItem.name
        loadGame()
    }

    private fun loadGame() {
        val entry = infoItem.entry
        // Example: in production with app language "id", online is 2 and language is 3; otherwise
        // online is 0 and language is 2. With org.json, a null profile makes put drop the uid and
        // new_uid keys.
        val config = JSONObject().apply {
            this.put("iconUrl", AppEnv.activeConfig.ossUrl + "baishun_res/ic_coin.png")
            this.put("bizAppId", entry.appId)
            this.put("gameid", entry.gameId)
            this.put("engameid", entry.gameId)
            this.put("online", if (AppEnv.isProduction) 2 else 0)
            this.put("language", if (LangManager.getCurrentAppLangIsoCode() == "id") 3 else 2)
            this.put("uid", ProfileManager.requireInstance().getProfile()?.numId)
            this.put("new_uid", ProfileManager.requireInstance().getProfile()?.numId)
            // exparams holds the room id as a JSON text string, not as a nested object.
            this.put("exparams", """{"roomId":"${roomId}"}""")
        }
        lifecycleScope.launch {
            val res = safeApiCall { ApiClient.service.gameSessionCode(GameSessionCodeReq(infoItem.id)) }
            // On an API error the message is shown as a toast and the activity closes without
            // loading anything.
            if (ResponseUtils.isError(res)) {
                res.toString()
                res.handleResponse {
                    Toast.makeText(this@HiveMiniGameActivity, it, Toast.LENGTH_SHORT).show()
                }
                finish()
                return@launch
            }
            // The code is stored in config before the bridge exists, so the JSON sent by getConfig
            // always includes it.
            ResponseUtils.data(res).code.also { config.put("code", it) }
            val jsBridge = JsBridge(config)
            // The page must call the interface by this exact name.
            binding.minigameWebView.addJavascriptInterface(jsBridge, "JsBirge")
            val url = entry.fullScreenUrlZip
            val key = entry.fullScreenKeyZip
            if (url == null) {
                finish()
                return@launch
            }
            // The unpacked game is keyed by the id plus "_full". Progress is a fraction, so 0.457
            // shows "45%". The text is set through post so it runs on the view's thread.
            val index = ZipGameLoader.getUnzipGamePath(
                    this@HiveMiniGameActivity,
                    infoItem.id + "_full",
                    url,
                    key,
                ) {
                    binding.tvProgress.post {
                        binding.tvProgress.text = "${(it * 100).toInt()}%"
                    }
                }
            // A null index means no playable game was unpacked, so the activity closes.
            if (index != null) {
                binding.minigameWebView.loadUrl("file://$index")
            } else {
                finish()
            }
        }
    }

    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        insets.getInsets(WindowInsetsCompat.Type.systemBars()).apply {
            v.setPadding(left, top, right, bottom)
        }
        return insets
    }

    /**
     * WebView runs JavascriptInterface methods on a background thread, so every UI change here is
     * posted to a view or sent through postAction.
     */
    inner class JsBridge(
        private val configData: JSONObject,
    ) {
        @JavascriptInterface
        fun close() {
            postAction { finish() }
        }
        @JavascriptInterface
        fun getConfig(params: String) {
            // params must be JSON naming a page function. For {"jsCallback":"onCfg"} the page runs
            // onCfg({...config...}). A missing key gives an empty name.
            val srcParams = JSONObject(params)
            val fname = srcParams.optString("jsCallback")
            val callback = "$fname($configData)"
            binding.minigameWebView.let {
                it.post {
                    it.evaluateJavascript(callback, null)
                }
            }
        }
        @JavascriptInterface
        fun open() {
            // The overlay is hidden 200 ms after the page reports it has opened.
            binding.root.postDelayed({
                binding.loadingLayout.visibility = View.GONE
            }, 200)
        }
        @JavascriptInterface
        fun recharge() {
            postAction {
                MyWalletActivity.start(this@HiveMiniGameActivity)
            }
        }
    }
}
