/*
 * Hosts a game page in a WebView inside a dialog fragment. On view creation it sizes the game
 * frame from the config's ratio, installs a WebView client that intercepts links with the app's
 * own scheme to close the dialog or open recharge, enables JavaScript, and then requests a session
 * whose returned URL is loaded. Emissions of the shared recharge view model's payment refresh flow
 * reload the page. Closing takes two back presses within two seconds. When the view is destroyed,
 * the WebView loads a blank page before the superclass runs.
 */
package com.dormelor.app.minigame.vendor.bgaming

import analytics.AnalyticsBundle
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.binding.MiniGameBgamingBinding
import com.dormelor.app.base.BindingDialogFragment
import com.dormelor.app.data.model.BGamingGameConfig
import com.dormelor.app.data.model.BGamingGameEntry
import com.dormelor.app.data.model.GameInfoItem
import com.dormelor.app.data.model.OpenBgamingSessionReq
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import app.common.safeApiCall
import kotlinx.coroutines.launch
import app.live.vm.LiveCommonViewModel
import com.dormelor.app.data.api.ApiClient
import app.recharge.RechargeSource
import app.recharge.RechargeType
import app.recharge.ShowRechargeDialogData
import app.res.StringIds
import app.res.StyleIds
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.data

internal class BGamingDialog : BindingDialogFragment<MiniGameBgamingBinding>(StyleIds.KakoMiniGameDialogTheme) {

    companion object {

        /**
         * The argument key "info" must match the key that gameInfo reads back.
         */
        fun newInstance(info: GameInfoItem<BGamingGameEntry, BGamingGameConfig>): BGamingDialog {
            return BGamingDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("info", info)
                }
            }
        }
    }

    /**
     * With a start value of 0, the first press always shows the toast, because the current time
     * minus 0 is far above 2000.
     */
    private var lastBackPressedTime: Long = 0

    /**
     * Both view models are scoped to the host activity, so the room and the recharge state are
     * shared with other screens.
     */
    private val gameViewModel: LiveCommonViewModel by activityViewModels()
    private val rechargeViewModel: RechargeFragmentViewModel by activityViewModels()

    @Suppress("UNCHECKED_CAST")
    private val gameInfo: GameInfoItem<BGamingGameEntry, BGamingGameConfig> by lazy {
        // This runs lazily on first access, and requireArguments throws if the fragment was built
        // without arguments.
        requireArguments().getSerializable("info") as GameInfoItem<BGamingGameEntry, BGamingGameConfig>
    }

    private fun loadGame() {
        viewLifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.openBgamingSession(
                    OpenBgamingSessionReq(
                        gameId = gameInfo.entry.gameId,
                        roomId = gameViewModel.room.value?.roomId
                    )
                )
            }
            // On error, the parsed message is toasted and the dialog closes. Otherwise the session
            // URL is loaded into the WebView.
            if (resp.isError()) {
                resp.parseResp {
                    Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                }
                dismiss()
            } else {
                binding.webView.loadUrl(resp.data().url)
            }
        }

    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): MiniGameBgamingBinding {
        return MiniGameBgamingBinding.inflate(inflater, container, attach)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onBindingCreated(binding: MiniGameBgamingBinding) {
        // A ratio like "16/9" becomes the frame's dimension ratio "16:9"
        gameInfo.config.ratio?.let {
                // A value that does not split into exactly two integers, such as "16:9" or "a/9",
                // yields null, and the frame keeps its layout.
                it.split("/").takeIf { parts ->
                    parts.size == 2 &&
                            parts[0].toIntOrNull() != null && parts[1].toIntOrNull() != null
                }
            }?.let { parts -> parts[0] + ":" + parts[1] }
            ?.let { ratio ->
                val frame = binding.miniGameFrame
                val layoutParams = frame.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.dimensionRatio = ratio
                    // The params are assigned back so the frame lays out again with the new ratio.
                    frame.layoutParams = layoutParams
                }
            }

        // A tap on the root is treated as a back press, so it is subject to the same two-press
        // rule.
        binding.root.setOnClickListener {
            onBackPressed()
        }

        viewLifecycleScope.launch {
            // Each emission reloads the current page, so the game can show an updated balance
            // after payment. Collection stops with the view lifecycle scope.
            rechargeViewModel.paymentRefreshFlow.collect {
                binding.webView.reload()
            }
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request becomes the string "null", which fails the scheme check and
                // returns false.
                val url = request?.url.toString()
                // Links with the app's own scheme are handled here instead of in the page
                return if (url.startsWith("kakolive")) {
                    when (url) {
                        "kakolive://bgaming/home" -> {
                            dismiss()
                        }

                        "kakolive://bgaming/recharge" -> {
                            // The current time is passed as the identifier, so each request has a
                            // distinct value.
                            rechargeViewModel.showRechargeDialog(
                                ShowRechargeDialogData(
                                    type = RechargeType.RECHARGE,
                                    from = RechargeSource.GAME,
                                    identifier = System.currentTimeMillis().toString()
                                )
                            )
                        }
                    }
                    // Every URL with this prefix is consumed, including unknown paths, so the
                    // WebView never navigates to them.
                    true
                } else {
                    false
                }
            }
        }
        // JavaScript is turned on after the client is installed and before the first URL is
        // loaded.
        binding.webView.settings.javaScriptEnabled = true
        loadGame()
    }

    override fun AnalyticsBundle.addScreenParams() {
        param("screen_name", "MiniGame")
        param("fullscreen", "false")
        param("gameId", gameInfo.id)
    }

    // A second press within two seconds closes the dialog
    override fun onBackPressed() {
        // Without a binding there is nothing to close, so the press is ignored.
        if (!hasBinding) {
            return
        }
        val now = System.currentTimeMillis()
        val delta = now - lastBackPressedTime
        // For example, presses at 10000 and 11500 give a delta of 1500, so the dialog is
        // dismissed. A press at 13000 after one at 10000 only shows the toast again.
        if (delta > 2000) {
            Toast.makeText(
                requireContext(),
                StringIds.press_again_to_exit_mini_game,
                Toast.LENGTH_SHORT
            ).show()
            lastBackPressedTime = now
        } else {
            dismiss()
        }
    }

    override fun onDestroyView() {
        // Loading a blank page replaces the game page while the binding is still available, before
        // the superclass handles the view's destruction.
        binding.webView.loadUrl("about:blank")
        super.onDestroyView()
    }
}
