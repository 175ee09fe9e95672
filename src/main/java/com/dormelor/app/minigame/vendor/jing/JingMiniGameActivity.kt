/*
 * Hosts a web-based mini game full screen in a WebView. The game arrives in the intent as a Moshi
 * JSON string and is decoded lazily into game. That object supplies the title, the icon and the
 * URL, which is loaded with the user id appended as a token query parameter. The chrome client
 * fades out the loading overlay at 100% progress, the view client hands custom-scheme links to the
 * system, and JsBridge lets page script show toasts, close the screen or open external links. Only
 * Launcher.start writes the extra that parseGame expects, and the WebView is paused, resumed and
 * destroyed alongside the activity.
 */
package com.dormelor.app.minigame.vendor.jing


import com.dormelor.app.recharge.RechargeDialogHost
import com.google.firebase.analytics.ParametersBuilder
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.net.toUri
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.base.BindingActivity
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.GameInfoItem
import com.dormelor.app.data.model.JingGameEntry
import app.common.ClientHolder
import app.common.Logger
import app.binding.ActivityWebGameBinding
import coil.imageLoader
import com.squareup.moshi.adapter
import coil.request.ImageRequest
import app.res.DrawableIds
import kotlin.reflect.typeOf

/**
 * Jing 小游戏页面。
 *
 * 通过 [JsBridge] 暴露三个原生方法供游戏 JS 调用：
 * - `jsBridge.toast(msg)` → BindingActivity.showToast
 * - `jsBridge.close()`    → finish()
 * - `jsBridge.eject(url)` → ACTION_VIEW
 */
class JingMiniGameActivity : BindingActivity<ActivityWebGameBinding>() {
    // region ===1. 常量与属性 ===

    /** 从 Intent extra 还原出的游戏信息 */
    val game: GameInfoItem<JingGameEntry, Empty> by lazy {
        // Decoded on first access, which may be addScreenParams or onCreate; parseGame throws if
        // the extra is missing or unparsable, so the screen cannot run without a valid game.
        parseGame()
    }

    // endregion

    // region === 2. 生命周期 ===

    /**
     * 填充 ViewBinding 布局。
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityWebGameBinding {
        return ActivityWebGameBinding.inflate(layoutInflater)
    }

    /**
     * 填充页面级统计参数。
     *
     * @receiver 用于统计上报的参数包
     */
    override fun ParametersBuilder.addScreenParams() {
        param("screen_name", "MiniGame")
        param("fullscreen", "true")
        // Reading game.id here forces the lazy decode, so analytics setup fails the same way
        // onCreate would on a bad extra.
        param("gameId", game.id)
    }

    // endregion

    // region === 3. 业务逻辑 ===

    /**
     * 页面创建完成后初始化系统栏、顶部信息、WebView 和页面加载逻辑。
     *
     * @param savedInstanceState 页面恢复状态
     */
    @SuppressLint("SetJavaScriptEnabled", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RechargeDialogHost.attach(this)

        // for full screen
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.BLACK),
            navigationBarStyle = SystemBarStyle.dark(Color.BLACK),
        )
        // Hiding the system bars after the edge-to-edge call leaves the game covering the whole
        // window; the bars stay styled black for when the user swipes them back.
        WindowInsetsControllerCompat(window, binding.root).apply {
            hide(WindowInsetsCompat.Type.systemBars())
        }

        // --- Game Top Info Area ---
        binding.btnBack.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View) {
                this@JingMiniGameActivity?.finish()
            }
        })
        binding.tvTitle.text = game.name
        binding.tvProgress.text = "0%"

        // 加载图标
        val imageLoader = binding.ivIcon.context.imageLoader
        // Coil loads the icon asynchronously, shows the launcher drawable until it arrives, and
        // crossfades to the result.
        val request = ImageRequest.Builder(binding.ivIcon.context)
            .data(game.icon)
            .target(binding.ivIcon)
        request.crossfade(true)
        request.placeholder(DrawableIds.ic_launcher)
        imageLoader.enqueue(request.build())

        // 配置 WebView
        binding.webView.settings.apply {
            // JavaScript must be on, both for the game itself and for the page to reach the
            // jsBridge interface registered below.
            javaScriptEnabled = true
            // 禁用缩放
            setSupportZoom(false)
            displayZoomControls = false
            builtInZoomControls = false
            // 开启宽视口计算
            useWideViewPort = true
        }

        // 进度/标题/加载控制
        binding.webView.webChromeClient = object : WebChromeClient() {
            // newProgress runs from 0 to 100 and is mirrored straight into the percentage label,
            // for example 37 becomes "37%".
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.tvProgress.text = "${newProgress}%"
                // Only a full 100 removes the overlay: it fades to transparent over 200 ms and is
                // then set to GONE so it no longer takes touches.
                if (newProgress == 100) {
                    binding.loadingLayout.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .withEndAction { binding.loadingLayout.visibility = View.GONE }
                        .start()
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {

            }
        }

        binding.webView.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from loading the URL itself; returning false lets
            // every other link load inside the game page.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                // Links with this custom scheme are handed to whatever app handles them. If none
                // does, startActivity throws, the failure is only logged, and the page stays where
                // it was.
                if (url.startsWith("exampleapp://")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                        startActivity(intent)
                    } catch (e: Exception) {
                        Logger.warn("GameWebActivity", "Failed to open link: $url")
                    }
                    return true
                }
                return false
            }
        }

        // 注入 JS 桥接
        binding.webView.addJavascriptInterface(JsBridge(), "jsBridge")

        // 加载游戏 URL，携带 token
        binding.webView.loadUrl(
            game.entry.url.toUri().buildUpon()
                .appendQueryParameter("token", ProfileManager.requireInstance().getUserId())
                .toString()
        )

        // Logs the decoded game, which includes whatever fields GameInfoItem's toString exposes.
        Logger.d(game.toString())

    }

    /**
     * 销毁 WebView 并清理资源。
     */
    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released while the
        // binding is still usable.
        binding.webView.destroy()
        super.onDestroy()
    }

    /**
     * 暂停 WebView。
     */
    override fun onPause() {
        super.onPause()
        // Pausing the WebView lets it suspend page activity while the game is in the background;
        // onResume below undoes it.
        binding.webView.onPause()
    }

    /**
     * 恢复 WebView。
     */
    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }
    // endregion

    // region === 4. 内部类 ===

    /**
     * JS 桥接对象。
     * 游戏 H5 通过 `jsBridge.xxx(args)` 调用。
     *
     * ```javascript
     * // 示例：
     * jsBridge.toast("Hello")
     * jsBridge.close()
     * jsBridge.eject("https://example.com")
     * ```
     */
    inner class JsBridge {
        /**
         * 在原生层展示 toast。
         *
         * @param msg 提示文本
         */
        @JavascriptInterface
        fun toast(msg: String) {
            // Called from page script as jsBridge.toast; the text is shown exactly as received.
            showToast(msg)
        }

        /**
         * 关闭当前游戏页面。
         */
        @JavascriptInterface
        fun close() {
            // Lets the game end the screen itself, with the same effect as the back button.
            finish()
        }

        /**
         * 通过 ACTION_VIEW 打开传入地址。
         *
         * @param url 需要打开的地址
         */
        @JavascriptInterface
        fun eject(url: String) {
            // The category is added and component and selector are cleared, so the intent resolves
            // only by action, data and BROWSABLE category. A URL from the page therefore cannot
            // name a specific component to launch.
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            try {
                // A URL with no matching handler makes startActivity throw; the error is logged
                // and the call returns quietly to script.
                startActivity(intent)
            } catch (e: Exception) {
                Logger.warn("GameWebActivity", "Failed to open link: $url")
            }
        }
    }
    // endregion

    // region === 5. 静态伴生对象 ===

    /**
     * 小游戏页静态工具集合。
     */
    companion object Launcher {
        /**
         * 启动小游戏页。
         *
         * @param context 启动上下文
         * @param game 需要打开的游戏信息
         */
        fun start(
            context: Context,
            game: GameInfoItem<JingGameEntry, Empty>,
        ) {
            val intent = Intent(context, JingMiniGameActivity::class.java)
            // typeOf keeps the generic arguments, so Moshi builds an adapter for GameInfoItem with
            // JingGameEntry and Empty rather than a raw type. parseGame must use the same type to
            // read it back.
            val type2String: String = ClientHolder.getMoshi()
                .adapter<GameInfoItem<JingGameEntry, Empty>>(typeOf<GameInfoItem<JingGameEntry, Empty>>())
                .toJson(game)

            // The key "game" must match the one read in parseGame.
            intent.putExtra("game", type2String)
            context.startActivity(intent)
        }

        /**
         * 从当前 Activity 的 Intent extra 中还原游戏信息。
         *
         * @return 小游戏实体
         */
        private fun JingMiniGameActivity.parseGame(): GameInfoItem<JingGameEntry, Empty> {
            // The non-null assertion throws when the activity was started without Launcher.start
            // and the extra is absent.
            val jsonString = intent.getStringExtra("game")!!
            val parsed = try {
                ClientHolder.getMoshi()
                    .adapter<GameInfoItem<JingGameEntry, Empty>>(typeOf<GameInfoItem<JingGameEntry, Empty>>())
                    .fromJson(jsonString)
            } catch (e: Exception) {
                // Parse failures are logged and turned into null. The assertion below then throws,
                // so a malformed extra still ends the screen but leaves a logged cause.
                Logger.error("JSON", "fromJson Error", e)
                null
            }
            return parsed!!
        }
    }
    // endregion
}
