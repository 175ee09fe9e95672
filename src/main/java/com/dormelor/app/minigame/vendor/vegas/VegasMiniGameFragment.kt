/*
 * Runs a game unpacked from a zip package inside a WebView in a dialog and connects it to the
 * profile, live room, recharge and payment state. The companion puts the game info into the
 * arguments, and gameInfo reads it back lazily. onBindingCreated sizes the frame, subscribes to
 * payment refreshes, configures the WebView, registers the bridge and then calls loadGame.
 * loadGame unpacks the half_screen package, shows progress and opens the local page. Bridge
 * callbacks later hide the loader, open recharge or close the dialog, and Back must be pressed
 * twice within two seconds to dismiss.
 */
package com.dormelor.app.minigame.vendor.vegas

import analytics.AnalyticsBundle
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import coil.load
import com.dormelor.app.base.BindingDialogFragment
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.GameInfoItem
import com.dormelor.app.data.model.VegasGameConfig
import com.dormelor.app.data.model.VegasGameEntry
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import app.download.ZipGameLoader
import app.game.GameBridge
import kotlinx.coroutines.launch
import app.live.vm.LiveCommonViewModel
import app.recharge.RechargeSource
import app.recharge.RechargeType
import app.recharge.ShowRechargeDialogData
import app.res.StringIds
import app.res.StyleIds
import app.binding.MiniGameVegasBinding

/**
 * Dialog that runs a Vegas mini game inside a WebView and bridges it to the app through the
 * `appJS` / `Application` JavaScript interfaces.
 */
class VegasMiniGameFragment : BindingDialogFragment<MiniGameVegasBinding>(StyleIds.KakoMiniGameDialogTheme) {
    companion object {
        fun newInstance(info: GameInfoItem<VegasGameEntry, VegasGameConfig>): VegasMiniGameFragment {
            return VegasMiniGameFragment().apply {
                arguments = Bundle().also {
                    // The "info" key must match the one gameInfo reads back.
                    it.putSerializable("info", info)
                }
            }
        }
    }

    private val gameViewModel by activityViewModels<LiveCommonViewModel>()
    private val rechargeViewModel by activityViewModels<RechargeFragmentViewModel>()

    /**
     * Holds the millis of the last warning press. Its starting value of 0 means the first press
     * always only shows the toast.
     */
    private var lastBackPressTime: Long = 0L

    /**
     * Lazy so requireArguments runs only after creation. It throws if the fragment was built
     * without newInstance.
     */
    private val gameInfo: GameInfoItem<VegasGameEntry, VegasGameConfig> by lazy {
        @Suppress("UNCHECKED_CAST")
        requireArguments().getSerializable("info") as GameInfoItem<VegasGameEntry, VegasGameConfig>
    }

    /**
     * Created on first access, which is the addJavascriptInterface call. numId falls back to 0
     * when there is no profile. The recharge and close callbacks go through postToRoot, while the
     * loading callback posts its own delayed work.
     */
    private val jsBridge: GameBridge by lazy {
        val profile = ProfileManager.requireInstance().getProfile()
        val numId = profile?.numId ?: 0L
        val loginToken = ProfileManager.requireInstance().getUserId()
        GameBridge(
            numId,
            gameInfo.entry.game_id,
            loginToken,
            gameViewModel.getRoomId(),
            { hideLoadingDelayed() },
            { postToRoot { onRechargeClicked() } },
            { postToRoot { dismiss() } },
        )
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): MiniGameVegasBinding {
        return MiniGameVegasBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onBindingCreated(binding: MiniGameVegasBinding) {
        applyFrameRatio(binding)

        // A tap on the backdrop goes through the same double-press check as Back.
        binding.root.setOnClickListener {
            onBackPressed()
        }

        // Every payment refresh asks the page to reload its wallet, for as long as
        // viewLifecycleScope is active.
        viewLifecycleScope.launch {
            rechargeViewModel.paymentRefreshFlow.collect {
                updateWallet()
            }
        }

        binding.minigameWebView.apply {
            // A plain WebViewClient keeps navigations inside this WebView.
            webViewClient = WebViewClient()
            with(settings) {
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
            // The same bridge is exposed under both names, so scripts using either name reach it.
            addJavascriptInterface(jsBridge, "appJS")
            addJavascriptInterface(jsBridge, "Application")
        }

        binding.loadingLayout.visibility = View.VISIBLE

        binding.minigameIcon.load(gameInfo.icon)
        binding.tvTitle.text = gameInfo.name

        loadGame()
    }

    /**
     * Applies a configured `"W/H"` ratio to the frame view as a ConstraintLayout `dimensionRatio`
     * when both parts are numeric.
     */
    private fun applyFrameRatio(binding: MiniGameVegasBinding) {
        val raw = gameInfo.config.ratio
        val parts = raw?.split("/")
        // For example, "9/16" becomes "9:16". Inputs such as "16:9", "a/2" or "1/2/3" give null
        // and return early, leaving the layout untouched.
        val ratio = if (parts != null && parts.size == 2 && parts[0].toFloatOrNull() != null && parts[1].toFloatOrNull() != null) {
            parts[0] + ":" + parts[1]
        } else {
            null
        } ?: return
        val frame = binding.minigameFrame
        val layoutParams = frame.layoutParams
        // Reassigning layoutParams makes the new ratio take effect on the next layout.
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.dimensionRatio = ratio
            frame.layoutParams = layoutParams
        }
    }

    private fun loadGame() {
        // Without a half_screen entry nothing loads and the loading layout stays visible.
        val half = gameInfo.entry.half_screen ?: return
        val context = requireContext()
        viewLifecycleScope.launch {
            // The unpack is cached under the id plus "_full" and checked against the given md5. A
            // null result means it failed.
            val pageUrl = ZipGameLoader.getUnzipGamePath(
                context,
                "${gameInfo.id}_full",
                half.url,
                half.md5,
            ) { percent ->
                onGameLoadingProgress(percent)
            }
            if (pageUrl != null) {
                binding.minigameWebView.loadUrl("file://$pageUrl?${half.launch_params}")
            } else {
                Log.e("VegasMiniGameFragment", "failed to load game")
                dismiss()
            }
        }
    }

    private fun onGameLoadingProgress(percent: Float) {
        // The text is set through post on the label. The value is truncated, so 0.999 shows "99%".
        binding.tvProgress.post {
            binding.tvProgress.text = "${(percent * 100).toInt()}%"
        }
    }

    private fun hideLoadingDelayed() {
        // The loader stays up for another 200 ms after the bridge's ready callback fires.
        binding.root.postDelayed({
            binding.loadingLayout.visibility = View.GONE
        }, 200)
    }

    private fun onRechargeClicked() {
        rechargeViewModel.showRechargeDialog(ShowRechargeDialogData(RechargeType.RECHARGE, RechargeSource.GAME, System.currentTimeMillis().toString()))
    }

    private fun updateWallet() {
        postToRoot {
            // This calls a global walletUpdate defined by the page and ignores its result.
            binding.minigameWebView.evaluateJavascript("walletUpdate()", null)
        }
    }

    override fun onBackPressed() {
        // Presses that arrive after the view is gone are ignored, because the handler needs a
        // context and may dismiss.
        if (!hasBinding) {
            return
        }
        val currentTime = System.currentTimeMillis()
        // The window is 2000 ms. Presses at t=0 and t=1500 dismiss, while presses at t=0 and
        // t=2500 warn twice, since the second one restarts the window.
        if (currentTime - lastBackPressTime > 2_000) {
            Toast.makeText(requireContext(), StringIds.press_again_to_exit_mini_game, Toast.LENGTH_SHORT).show()
            lastBackPressTime = currentTime
            return
        }

        dismiss()
    }

    override fun onDestroyView() {
        // Switching to a blank page before teardown stops the game page's scripts and media.
        binding.minigameWebView.loadUrl("about:blank")
        super.onDestroyView()
    }

    override fun AnalyticsBundle.addScreenParams() {
        param("screen_name", "MiniGame")
        // This screen always reports fullscreen as "false".
        param("fullscreen", "false")
        param("gameId", gameInfo.id)
    }
}
