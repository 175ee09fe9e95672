package com.dormelor.app.minigame.vendor.baishun

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import coil.load
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.BaishunConfig
import com.dormelor.app.data.model.BaishunGameEntry
import com.dormelor.app.data.model.GameInfoItem
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapter
import app.common.AppEnv
import app.common.ClientHolder
import app.binding.MiniGameLandscapeBinding
import app.download.ZipGameLoader
import kotlinx.coroutines.launch
import app.core.LangManager
import app.live.vm.LiveCommonViewModel
import locale.LocaleCodes
import app.minigame.viewmodel.MiniGameViewModel
import org.json.JSONObject

class BsMiniGameFullscreenFragment : BindingFragment<MiniGameLandscapeBinding>() {
    private val gameViewModel: LiveCommonViewModel by activityViewModels()
    private val rechargeViewModel: MiniGameViewModel by activityViewModels()

    /**
     * Moshi's generated adapter serializes this in getConfig, which sets every field, so these
     * defaults only show on a fresh instance.
     */
    @JsonClass(generateAdapter = true)
    class GetConfigData {
        var appChannel: String = ""
        var appId = 0L
        var userId: String = ""
        var code: String = ""
        var roomId: String = ""
        var gameMode = 3
        var language: String = "2"
        var gameConfig = GameConfig()
        var gsp: Int = 101
    }

    /**
     * Nested as "gameConfig" in the JSON; getConfig sets sceneMode to 0, the same value as the
     * default.
     */
    @JsonClass(generateAdapter = true)
    class GameConfig {
        var sceneMode = 0
        var currencyIcon: String = ""
    }

    inner class JsBridge(private val gameInfo: GameInfoItem<BaishunGameEntry, BaishunConfig>) {
        // Answers the game's config request through the callback named in the request
        @JavascriptInterface
        fun getConfig(json: String) {
            // && binds tighter than ||. Fullscreen with hasGameMode3 gives 3, and fullscreen
            // without it gives 2. Non-fullscreen without hasGameMode2 gives 3, and non-fullscreen
            // with it gives 2.
            val type = if (gameInfo.fullscreen && gameInfo.entry.hasGameMode3 || !gameInfo.fullscreen && !gameInfo.entry.hasGameMode2) 3 else 2
            try {
                val data = GetConfigData().apply {
                    appId = gameInfo.config.app_id
                    gameMode = type
                    appChannel = gameInfo.config.app_channel
                    userId = ProfileManager.requireInstance().getUserId()
                    // code carries the same user id as userId.
                    code = ProfileManager.requireInstance().getUserId()
                    // Falls back to an empty string when no room is loaded yet.
                    roomId = gameViewModel.room.value?.roomId ?: ""
                    language = LocaleCodes.toCode(LangManager.getCurrentLocale())
                    gameConfig.sceneMode = 0
                    // ossUrl is used as a prefix with no separator added before baishun_res.
                    gameConfig.currencyIcon = "${AppEnv.activeConfig.ossUrl}baishun_res/ic_coin.png"
                    gsp = gameInfo.config.gsp
                }
                val config = ClientHolder.getMoshi().adapter<GetConfigData>().toJson(data)
                // JSONObject throws on an unparsable request, which the catch absorbs; a missing
                // jsCallback key yields an empty name, so the script becomes just "(config)".
                val callback = JSONObject(json).optString("jsCallback")
                evaluateJs("$callback($config)")
            } catch (e: Exception) {
                // a malformed request is ignored
            }
        }

        @Suppress("unused")
        @JavascriptInterface
        fun gameLoaded(json: String) {
            // JavascriptInterface methods run on a WebView background thread, so the view may
            // already be gone; the check is repeated inside the coroutine because the view can be
            // destroyed before it runs.
            if (!hasBinding) {
                return
            }
            viewLifecycleScope.launch {
                if (!hasBinding) {
                    return@launch
                }
                binding.loadingLayout.isVisible = false
            }
        }

        @JavascriptInterface
        @Suppress("unused")
        fun gameRecharge(json: String) {
            // Forwards the game's request unchanged; the JSON argument is not read.
            rechargeViewModel.gameRecharge()
        }

        @JavascriptInterface
        @Suppress("unused")
        fun destroy(json: String) {
            // Same call the load-failure path in onViewCreated makes.
            rechargeViewModel.destroy()
        }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): MiniGameLandscapeBinding {
        return MiniGameLandscapeBinding.inflate(layoutInflater, container, attachToParent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Releases the WebView together with the fragment's view, since the binding is not used
        // after this.
        binding.webView.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resuming the WebView before pushWalletUpdate lets the page run the script. This runs on
        // every resume, including the first, when the game file may still be downloading.
        binding.webView.onResume()
        pushWalletUpdate()
    }

    private val gameInfo: GameInfoItem<BaishunGameEntry, BaishunConfig> by lazy {
        // Lazy, so the first access needs the "info" argument that newInstance stores;
        // requireArguments throws if the arguments are absent.
        requireArguments().getSerializable("info") as GameInfoItem<BaishunGameEntry, BaishunConfig>
    }

    @SuppressLint("SetJavaScriptEnabled", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.run {
            webViewClient = WebViewClient()
            setBackgroundColor(Color.TRANSPARENT)
            settings.javaScriptEnabled = true
            settings.defaultTextEncodingName = "utf-8"
            settings.allowFileAccess = true
            settings.allowUniversalAccessFromFileURLs = true
            // Cached resources are used even when expired, and the network is used only on a cache
            // miss.
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.databasePath = requireContext().getDir("database", 0).path
            settings.setSupportZoom(true)
            settings.useWideViewPort = true
            settings.mediaPlaybackRequiresUserGesture = false
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            // Only the @JavascriptInterface methods of JsBridge are visible to the page, as
            // window.NativeBridge.
            addJavascriptInterface(JsBridge(gameInfo), "NativeBridge")
        }
        binding.titleText.text = gameInfo.name
        binding.minigameIcon.load(gameInfo.icon) {
            crossfade(true)
        }

        val context = requireContext()
        viewLifecycleScope.launch {
            // Returns null or a file to load. Progress is a fraction: 0.426 becomes 42 through
            // toInt truncation and shows as "42%".
            val gameFile = ZipGameLoader.getUnzipGamePath(
                context,
                gameInfo.id,
                gameInfo.entry.download_url,
                onProgress = { value ->
                    viewLifecycleScope.launch {
                        binding.progressText.text = "${(value * 100).toInt()}%"
                    }
                }
            )
            // A null result and a missing file are handled alike.
            if (gameFile == null || !gameFile.exists()) {
                Log.e("BsMiniGameFragment", "failed to load game")
                rechargeViewModel.destroy()
            } else {
                gameFile.absolutePath
                "file://${gameFile.absolutePath}".also { binding.webView.loadUrl(it) }
            }
        }
    }

    private fun evaluateJs(script: String) {
        if (!hasBinding) {
            return
        }
        val webView = binding.webView
        // post moves loadUrl onto the view's UI thread, because bridge callbacks reach evaluateJs
        // from a background thread.
        webView.post {
            // A javascript: URL runs the script in whatever page is currently loaded.
            webView.loadUrl("javascript:$script")
        }
    }

    private fun pushWalletUpdate() {
        // Builds walletUpdate({"userId":"<id>"}) by plain string interpolation.
        evaluateJs("walletUpdate({\"userId\":\"${ProfileManager.requireInstance().getUserId()}\"})")
    }

    companion object {
        /**
         * The "info" key must match the one read by the lazy gameInfo property.
         */
        fun newInstance(info: GameInfoItem<BaishunGameEntry, BaishunConfig>): BsMiniGameFullscreenFragment {
            return BsMiniGameFullscreenFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("info", info)
                }
            }
        }
    }
}
