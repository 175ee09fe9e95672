/*
 * Hosts a downloaded HTML5 mini game in a WebView and connects it to the app. onViewCreated sets
 * up the WebView, registers NativeBridge under the name "NativeBridge", then fetches the unzipped
 * game and loads it from a local file while showing progress. If loading fails, it asks the
 * parent's MiniGameViewModel to destroy the game. The page calls the bridge to get a JSON config
 * through a named callback, to request recharge or exit, and to report that it has loaded. Payment
 * refresh events from the activity-scoped recharge view model go back to the page as walletUpdate
 * calls through runJs.
 */
package com.dormelor.app.minigame.vendor.baishun

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.MiniGameBinding
import coil.load
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.BaishunConfig
import com.dormelor.app.data.model.BaishunGameEntry
import com.dormelor.app.data.model.GameInfoItem
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapter
import app.common.AppEnv
import app.common.ClientHolder
import app.download.ZipGameLoader
import kotlinx.coroutines.launch
import app.core.LangManager
import app.live.vm.LiveCommonViewModel
import locale.LocaleCodes
import app.minigame.viewmodel.MiniGameViewModel
import org.json.JSONObject

class BsMiniGameFragment() : BindingFragment<MiniGameBinding>() {

    private val liveViewModel: LiveCommonViewModel by activityViewModels()

    private val rechargeViewModel: RechargeFragmentViewModel by activityViewModels()

    /**
     * Scoped to the parent fragment, so this fragment must be hosted as a child fragment or
     * requireParentFragment throws.
     */
    private val miniGameViewModel: MiniGameViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    companion object {
        // Accepts a plain or dotted identifier chain such as "game.onConfig" or "$cb", and rejects
        // anything with parentheses, spaces or quotes. The string spliced into runJs can therefore
        // only name a function.
        private val JS_CALLBACK_NAME = Regex("^[A-Za-z_\$][\\w\$]*(\\.[A-Za-z_\$][\\w\$]*)*\$")

        // The info is stored under "info", which gameInfo reads back lazily, so GameInfoItem has
        // to be Serializable.
        fun newInstance(info: GameInfoItem<BaishunGameEntry, BaishunConfig>): BsMiniGameFragment {
            return BsMiniGameFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("info", info)
                }
            }
        }
    }

    private val gameInfo: GameInfoItem<BaishunGameEntry, BaishunConfig> by lazy {
        @Suppress("UNCHECKED_CAST")
        requireArguments().getSerializable("info") as GameInfoItem<BaishunGameEntry, BaishunConfig>
    }

    inner class NativeBridge(private val info: GameInfoItem<BaishunGameEntry, BaishunConfig>) {

        //获取百顺小游初始化所需要的相关信息
        @OptIn(ExperimentalStdlibApi::class)
        @JavascriptInterface
        fun getConfig(params: String) {
            try {
                //1  代表游戏全屏模式(fullscreen)    2.代表混合模式(fullscreen和overlay)   3.代表屏幕以外的模式(overlay)
                val mode = if ((info.fullscreen && info.entry.hasGameMode3) || (!info.fullscreen && !info.entry.hasGameMode2)) {
                    3
                } else {
                    2
                }
                val oss = AppEnv.activeConfig.ossUrl
                // Only an explicit true selects the test icon; a null or false value uses the
                // normal icon.
                val coinRes: String = if (info.config.test == true) {
                    "${oss}baishun_res/ic_coin_test.png"
                } else {
                    "${oss}baishun_res/ic_coin.png"
                }
                val cfg = BSConfigData()
                cfg.appChannel = info.config.app_channel
                cfg.appId = info.config.app_id
                // code and userId both carry the current user id.
                cfg.code = ProfileManager.requireInstance().getUserId()
                cfg.userId = ProfileManager.requireInstance().getUserId()
                // With no current room the id is sent as an empty string.
                cfg.roomId = liveViewModel.room.value?.roomId.orEmpty()
                cfg.gameMode = mode
                cfg.language = LocaleCodes.toCode(LangManager.getCurrentLocale())
                cfg.gameConfig.sceneMode = 0
                cfg.gameConfig.currencyIcon = coinRes
                cfg.gsp = info.config.gsp
                val json = ClientHolder.getMoshi().adapter<BSConfigData>().toJson(cfg)
                // Params that are not JSON make JSONObject throw, and the catch below drops the
                // error. A missing key yields "", which fails the regex, so nothing runs.
                val callback = JSONObject(params).optString("jsCallback")
                if (!JS_CALLBACK_NAME.matches(callback)) return
                // For example, callback "onCfg" runs "onCfg({...serialized BSConfigData...})" in
                // the page.
                runJs("$callback($json)")
            } catch (_: Exception) {
            }
        }

        //充值
        @JavascriptInterface
        fun gameRecharge(params: String) {
            // JavaScript interface methods are invoked off the main thread.
            miniGameViewModel.gameRecharge()
        }

        //游戏销毁，退出小游戏
        @JavascriptInterface
        fun destroy(params: String) {
            miniGameViewModel.destroy()
        }

        @JavascriptInterface
        fun gameLoaded(params: String) {
            // This check runs again inside the coroutine, because the view can be destroyed before
            // the launched block runs.
            if (!hasBinding) return
            viewLifecycleScope.launch {
                if (!hasBinding) return@launch
                binding.loadingLayout.visibility = View.GONE
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): MiniGameBinding {
        return MiniGameBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The WebView is destroyed while the binding is still reachable, before the base class tears
     * the view down.
     */
    override fun onDestroyView() = with(binding) {
        webview.destroy()
        super.onDestroyView()
    }

    override fun onPause() = with(binding) {
        super.onPause()
        webview.onPause()
    }

    override fun onResume() = with(binding) {
        super.onResume()
        webview.onResume()
    }

    @SuppressLint("SetJavaScriptEnabled", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        val webSettings: WebSettings = webview.settings
        webview.webViewClient = WebViewClient()
        webview.setBackgroundColor(0) // 设置背景色
		webSettings.setJavaScriptEnabled(true) // 开启javascript
		webSettings.setDefaultTextEncodingName("utf-8")//设置字符编码
		webSettings.setAllowFileAccess(true)
		webSettings.setAllowUniversalAccessFromFileURLs(true)
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK) //设置 缓存模式
		// 开启 DOM storage API 功能
		webSettings.setDomStorageEnabled(true)
		//开启 database storage API 功能
		webSettings.setDatabaseEnabled(true)
		// Mode 0 is MODE_PRIVATE, so the database directory is private to the app.
		val cacheDirPath = requireContext().getDir("database", 0).getPath()
        webSettings.setDatabasePath(cacheDirPath)
		webSettings.setSupportZoom(true) //支持缩放
		webSettings.setUseWideViewPort(true) //将图片调整到适合WebView的大小
		webSettings.setMediaPlaybackRequiresUserGesture(false)
        //连接https 和 http
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        // The bridge is registered before the game URL is loaded below, so the page can see
        // NativeBridge as soon as it starts.
        webview.addJavascriptInterface(NativeBridge(gameInfo), "NativeBridge")

        viewLifecycleOwner.lifecycleScope.launch {
            // Wallet updates are pushed only while the view is at least STARTED; collection stops
            // below that state and restarts on return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                rechargeViewModel.paymentRefreshFlow.collect {
                    pushWalletUpdate()
                }
            }
        }

        tvTitle.text = gameInfo.name
        minigameIcon.load(gameInfo.icon) {
            crossfade(true)
        }

        val context = requireContext()
        // Progress is a fraction: 0.42 becomes "42%". Each update launches its own coroutine to
        // set the text.
        viewLifecycleScope.launch {
            val file = ZipGameLoader.getUnzipGamePath(
                context,
                gameInfo.id,
                gameInfo.entry.download_url,
                onProgress = { progress ->
                    viewLifecycleScope.launch {
                        binding.tvProgress.text = "${(progress * 100).toInt()}%"
                    }
                }
            )
            // A null result or a file missing on disk counts as failure and closes the game
            // through the view model.
            if (file != null && file.exists()) {
                binding.webview.loadUrl("file://${file.absolutePath}")
            } else {
                // 游戏加载失败
                Log.e("BsMiniGameFragment", "failed to load game")
                miniGameViewModel.destroy()
            }
        }
    }

    fun runJs(code: String) {
        // Does nothing once the binding is gone. Posting to the WebView makes loadUrl run on its
        // UI thread, whichever thread called this.
        if (!hasBinding) return
        val webview = binding.webview
        webview.post {
            webview.loadUrl("javascript:$code")
        }
    }

    fun pushWalletUpdate() {
        // Sends only the user id; the page is expected to fetch the balance itself.
        runJs("walletUpdate({\"userId\":\"${ProfileManager.requireInstance().getUserId()}\"})")
    }

    /**
     * Serialized nested under BSConfigData.gameConfig.
     */
    @JsonClass(generateAdapter = true)
    class GameConfig {
        //int, 可选，游戏场次，默认为0
        var sceneMode = 0

        //String，可选，游戏币的icon路径，默认为空
        var currencyIcon: String = ""
    }

    /**
     * Moshi serializes every field of this object into the JSON that getConfig hands to the page's
     * callback.
     */
    @JsonClass(generateAdapter = true)
    class BSConfigData {
        var appChannel = ""
        var appId: Long = 0
        var code = ""
        var userId = ""

        var roomId = ""

        var gameMode = 3

        var language: String = "2"

        //json is GameConfig
        var gameConfig: GameConfig = GameConfig()

        //int  可选，用于获取gsp，默认为101
        var gsp = 101
    }
}
