/*
 * Runs a downloadable mini game inside the layout's minigamePlayer view, full screen and in the
 * orientation the game asks for. Launcher.start stores the game info as a serializable extra, and
 * the lazy gameInfo reads it back on first use. onCreate sets up the bars, the orientation, the
 * header and the exit and recharge callbacks. Only after that does loadGame give the player a
 * MiniPlayerParams built from the game entry, the config, the profile and the locale. Load
 * progress, completion and errors come back through a ProgressListener that updates the progress
 * text or hides the loading layer.
 */
package com.dormelor.app.minigame.vendor.kako


import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.base.BindingActivity
import com.dormelor.app.core.AppApplication
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.GameInfoItem
import com.dormelor.app.data.model.KakoGameConfig
import com.dormelor.app.data.model.KakoGameEntry
import com.dormelor.app.myWallet.MyWalletActivity
import com.dormelor.app.recharge.RechargeDialogHost
import com.dormelor.mgame.RechargeProcessor
import app.common.AppEnv
import app.binding.MiniGameBinding3
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import app.download2.MiniPlayerParams
import app.download2.ProgressListener
import coil.imageLoader
import app.core.LangManager
import coil.request.ImageRequest

/**
 * 小游戏页面，通过页面内的小游戏播放器加载并运行游戏。
 */
class KakoMiniGameActivity : BindingActivity<MiniGameBinding3>() {

    // region === 1. 常量与属性 ===

    /** 当前要打开的小游戏 */
    private val gameInfo by lazy { parseGame() }

    // endregion

    // region === 2. 生命周期 ===

    /**
     * 填充 ViewBinding 布局。
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): MiniGameBinding3 {
        return MiniGameBinding3.inflate(layoutInflater)
    }

    // endregion

    // region === 3. 业务逻辑 ===

    /**
     * 页面创建完成后初始化系统栏、屏幕方向、顶部信息和小游戏播放器。
     *
     * @param savedInstanceState 页面恢复状态
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RechargeDialogHost.attach(this)

        // 全屏显示
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.BLACK),
            navigationBarStyle = SystemBarStyle.dark(Color.BLACK),
        )
        // The bars are hidden, but the listener still pads the root by the current system-bar
        // insets, so content keeps clear of the bars whenever they are shown.
        WindowInsetsControllerCompat(window, binding.root).hide(WindowInsetsCompat.Type.systemBars())
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val sys = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(sys.left, sys.top, sys.right, sys.bottom)

            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        // 根据游戏配置决定屏幕方向
        requestedOrientation = if (gameInfo.landscape) {
            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // --- Game Top Info Area ---
        // 加载图标
        binding.minigameIcon.context.imageLoader.enqueue(
            ImageRequest.Builder(binding.minigameIcon.context)
                .data(gameInfo.icon)
                .target(binding.minigameIcon)
                .build()
        )
        binding.tvTitle.text = gameInfo.name

        // 设置退出回调
        binding.minigamePlayer.onExit = {
            finish()
        }

        // 充值处理：小游戏内充值 → 弹出钱包充值页面
        binding.minigamePlayer.rechargeProcessor = object : RechargeProcessor {
            // Opens the wallet screen and immediately returns an already-completed Pending result.
            // The player gets no purchase outcome from here and has to learn of any top-up some
            // other way.
            override fun recharge(): Deferred<RechargeProcessor.RechargeResult> {
                MyWalletActivity.start(this@KakoMiniGameActivity)
                return CompletableDeferred(RechargeProcessor.RechargeResult.Pending)
            }
        }

        // Runs last, so the exit and recharge callbacks are set on the player before the game
        // starts.
        loadGame()
    }

    /**
     * 页面恢复时恢复小游戏播放器。
     */
    override fun onResume() {
        super.onResume()
        // Resumes the player whenever the activity returns to the foreground, including right
        // after the first onCreate.
        binding.minigamePlayer.resume()
    }

    /**
     * 加载游戏。
     */
    private fun loadGame() {
        // --- 构建参数 ---
        val params = MiniPlayerParams(
            appId = gameInfo.config.app_id,
            currencyIcon = AppEnv.activeConfig.ossUrl + "baishun_res/ic_coin.png",
            userCode = ProfileManager.requireInstance().getUserId(),
            userId = ProfileManager.requireInstance().getUserId(),
            deviceId = AppApplication.deviceId,
            language = LangManager.getCurrentAppLangIsoCode(),
            location = LangManager.getCountry(),
            gameId = gameInfo.entry.game_id,
            gameVersion = gameInfo.entry.game_version,
            md5 = gameInfo.entry.md5,
            url = gameInfo.entry.download_url,
        )

        // --- 加载游戏 ---
        binding.minigamePlayer.load(params, object : ProgressListener {
            // Each listener callback routes its UI change through postAction instead of touching
            // the views directly.
            override fun onProgress(progress: Float) = postAction {
                showProgress(progress)
            }
            override fun onComplete() = postAction { hideLoading() }
            override fun onError(errorCode: Int, msg: String) = postAction {
                showError(errorCode, msg)
            }
        })
    }

    /**
     * 小游戏页静态工具集合。
     */
    companion object Launcher {

        /**
         * 启动
         *
         * @param context 启动上下文
         * @param info 需要打开的游戏信息
         */
        fun start(
            context: Context,
            info: GameInfoItem<KakoGameEntry, KakoGameConfig>,
        ) {
            val intent = Intent(context, KakoMiniGameActivity::class.java)
            // Passed as an extra object rather than a string, so parseGame reads it back with
            // getSerializableExtra under the same "info" key.
            intent.putExtra("info", info)
            context.startActivity(intent)
        }

        /**
         * 从当前 Activity 的 Intent extra 中还原游戏信息。
         *
         * @return 小游戏信息
         */
        @Suppress("UNCHECKED_CAST")
        private fun KakoMiniGameActivity.parseGame(): GameInfoItem<KakoGameEntry, KakoGameConfig> {
            // The cast cannot check the generic arguments. A missing extra makes the cast of null
            // to this non-null type throw on first access of gameInfo.
            return intent.getSerializableExtra("info") as GameInfoItem<KakoGameEntry, KakoGameConfig>
        }

        /**
         * 在进度文本中显示加载进度。
         *
         * @param progress loading 进度
         */
        private fun KakoMiniGameActivity.showProgress(progress: Float) {
            // Progress is a fraction scaled to a percentage and truncated, so 0.425 shows "42%"
            // and 0.999 shows "99%".
            binding.tvProgress.text = "${(progress * 100).toInt()}%"
        }

        /**
         * 游戏加载失败时，在进度文本中显示错误信息。
         *
         * @param errorCode 错误码
         * @param msg 错误消息
         */
        private fun KakoMiniGameActivity.showError(errorCode: Int, msg: String) {
            // The loading text is replaced with the code and message, and the loading layer stays
            // visible.
            binding.tvProgress.text = "Error: $errorCode, $msg"
        }

        /**
         * 游戏加载完成时，隐藏加载层。
         */
        private fun KakoMiniGameActivity.hideLoading() {
            // Hidden at once with no fade, so the player beneath becomes visible as soon as
            // loading completes.
            binding.loadingLayout.visibility = View.GONE
        }
    }

    // endregion
}
