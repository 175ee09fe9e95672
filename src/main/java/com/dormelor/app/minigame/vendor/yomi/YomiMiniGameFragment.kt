/*
 * Hosts a downloaded HTML mini game in a dialog-style WebView and connects it to the app's
 * session, recharge and balance flows. When the view is created, it shows a loading layer, starts
 * a session-code request and unpacks the game archive, showing progress as a percentage. It then
 * loads the unpacked files. The page calls back through a bridge registered as "yomi". A
 * launch-parameters call waits on the prefetched code and sends a JSON object back, while the
 * other callbacks close the dialog, open recharge or hide the loading layer. Payment events from
 * the shared recharge view model are pushed into the page as balance updates.
 */
package com.dormelor.app.minigame.vendor.yomi

import analytics.AnalyticsBundle
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import coil.load
import com.dormelor.app.base.BindingDialogFragment
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.GameInfoItem
import com.dormelor.app.data.model.GameSessionCodeReq
import com.dormelor.app.data.model.YomiGameConfig
import com.dormelor.app.data.model.YomiGameEntry
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import app.common.AppEnv
import app.common.safeApiCall
import app.binding.MiniGameVegasBinding
import app.download.ZipGameLoader
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.live.vm.LiveCommonViewModel
import com.dormelor.app.data.api.ApiClient
import org.json.JSONObject
import app.recharge.RechargeResultData
import app.recharge.RechargeSource
import app.recharge.RechargeType
import app.recharge.ShowRechargeDialogData
import app.res.StringIds
import app.res.StyleIds
import com.dormelor.app.data.model.isError
import app.game2.GameJsBridge
import app.game2.GameLanguage

class YomiMiniGameFragment : BindingDialogFragment<MiniGameVegasBinding>(
    themeResId = StyleIds.KakoMiniGameDialogTheme
) {
    companion object {
        /**
         * Stores the game info as a serializable argument under "info" so the lazy gameInfo can
         * read it back when the fragment is recreated.
         */
        fun newInstance(info: GameInfoItem<YomiGameEntry, YomiGameConfig>): YomiMiniGameFragment {
            return YomiMiniGameFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("info", info)
                }
            }
        }
    }

    /**
     * Both view models are activity-scoped, so recharge dialogs and room data are shared with the
     * hosting activity.
     */
    private val gameViewModel: LiveCommonViewModel by activityViewModels()
    private val rechargeViewModel: RechargeFragmentViewModel by activityViewModels()

    /**
     * The cast is unchecked, and requireArguments throws if no arguments were set.
     */
    private val gameInfo: GameInfoItem<YomiGameEntry, YomiGameConfig> by lazy {
        requireArguments().getSerializable("info") as GameInfoItem<YomiGameEntry, YomiGameConfig>
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * show the hint.
     */
    private var lastBackPressTime: Long = 0

    /**
     * The session-code request shared by prefetchCode and setLaunchParams; null means none has
     * started or the last one gave no code.
     */
    private var codeDeferred: Deferred<String?>? = null

    /**
     * Bridge callbacks arrive from the page; all but the launch-params one post to the root view
     * before touching the UI.
     */
    private val jsBridge: GameJsBridge by lazy {
        GameJsBridge(
            onLaunchParms = { startLaunchParams() },
            onCloseGame = { dismissOnClose() },
            onInsufficient = { rechargeOnClick() },
            onHideSplash = { postHideLoading() },
        )
    }

    private fun postHideLoading() {
        postToRoot { hideLoading() }
    }

    private fun hideLoading() {
        binding.loadingLayout.visibility = View.GONE
    }

    /**
     * Runs in the view lifecycle scope, so the wait on the code is cancelled when the view is
     * destroyed.
     */
    private fun startLaunchParams() {
        viewLifecycleOwner.lifecycleScope.launch { setLaunchParams() }
    }

    private fun dismissOnClose() {
        postToRoot { dismissDialog() }
    }

    private fun dismissDialog() {
        dismiss()
    }

    private fun rechargeOnClick() {
        postToRoot { startRecharge() }
    }

    /**
     * The current time in milliseconds is the identifier, so requests made in different
     * milliseconds get distinct values.
     */
    private fun startRecharge() {
        val data = ShowRechargeDialogData(
            type = RechargeType.RECHARGE,
            from = RechargeSource.GAME,
            identifier = System.currentTimeMillis().toString()
        )
        rechargeViewModel.showRechargeDialog(data)
    }

    private fun loadGame() {
        val entry = gameInfo.entry
        val context = requireContext()
        viewLifecycleScope.launch {
            // Progress arrives as a fraction. A null path ends the game by closing the dialog.
            val url = ZipGameLoader.getUnzipGamePath(context, gameInfo.id, entry.url, entry.md5) { progress ->
                postProgress(progress)
            }
            if (url == null) {
                Log.e("YomiMiniGameFragment", "failed to load game")
                dismiss()
            } else {
                binding.minigameWebView.loadUrl("file://$url")
            }
        }
    }

    private fun postProgress(p: Float) {
        binding.tvProgress.post {
            updateProgressText(p)
        }
    }

    private fun updateProgressText(p: Float) {
        // For example, 0.457 becomes 45.7 and is truncated to "45%".
        binding.tvProgress.text = "${(p * 100).toInt()}%"
    }

    /**
     * Tapping the root goes through the same two-press exit as the back key.
     */
    private fun handleRootClick(it: View?) {
        onBackPressed()
    }

    private fun evaluateBalance(data: RechargeResultData) {
        // Only the diamond count is passed, as a bare numeric argument to the page's global
        // onBalanceUpdate.
        binding.minigameWebView.evaluateJavascript("onBalanceUpdate(${data.diamond})", null)
    }

    private fun onBalanceUpdate(data: RechargeResultData) {
        postToRoot { evaluateBalance(data) }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): MiniGameVegasBinding {
        return MiniGameVegasBinding.inflate(inflater, container, attachToParent)
    }

    override fun onBindingCreated(binding: MiniGameVegasBinding) {
        binding.root.setOnClickListener(this::handleRootClick)

        // Collects for as long as the view lives, forwarding each payment event to the page.
        viewLifecycleScope.launch {
            rechargeViewModel.payEventFlow.collect { onBalanceUpdate(it) }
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

            // The page's scripts reach the bridge methods under the name "yomi".
            addJavascriptInterface(jsBridge, "yomi")
        }

        // Stays visible until the page calls the hide-splash callback.
        binding.loadingLayout.visibility = View.VISIBLE

        binding.minigameIcon.load(gameInfo.icon)
        binding.tvTitle.text = gameInfo.name

        // The code request starts before the game loads, so it runs alongside the download.
        prefetchCode()
        loadGame()
    }

    override fun AnalyticsBundle.addScreenParams() {
        param("screen_name", "MiniGame")
        param("fullscreen", "false")
        param("gameId", gameInfo.id)
    }

    override fun onBackPressed() {
        // Presses after the view is gone are ignored.
        if (!hasBinding) return
        val currentTime = System.currentTimeMillis()
        // A second press within two seconds closes the game.
        if (currentTime - lastBackPressTime > 2000L) {
            Toast.makeText(
                requireContext(),
                StringIds.press_again_to_exit_mini_game,
                Toast.LENGTH_SHORT
            ).show()
            // Presses at 1000 and 2500 ms close the dialog, since 1500 is not over 2000; presses
            // at 1000 and 3500 show the hint again.
            lastBackPressTime = currentTime
        } else {
            dismiss()
        }
    }

    // Requests the session code once; a running or finished request is reused.
    private fun prefetchCode() {
        if (codeDeferred?.isActive == true) return

        // A completed request is kept, so a resolved code is reused; only setLaunchParams clears
        // it after a null result.
        if (codeDeferred == null) {
            codeDeferred = viewLifecycleOwner.lifecycleScope.async {
                val resp = safeApiCall {
                    ApiClient.service.gameSessionCode(GameSessionCodeReq(gameInfo.id))
                }
                // On error the message is shown and the dialog is closed, but the block still
                // returns resp.data?.code, which is null when there is no data.
                if (resp.isError()) {
                    resp.parseResp { showToast(it) }
                    dismissAllowingStateLoss()
                }
                resp.data?.code
            }
        }
    }

    private suspend fun setLaunchParams() {
        prefetchCode()
        // Suspends until the shared request finishes; a null result means there is nothing to
        // send.
        val code = codeDeferred?.await()
        if (code == null) {
            // Allow a fresh request on the next launch.
            codeDeferred = null
            return
        }
        // The room id falls back to an empty string when there is no current room.
        val params = JSONObject().apply {
            put("userId", ProfileManager.requireInstance().getUserId())
            put("headURL", ProfileManager.requireInstance().getProfile()?.avatar)
            put("code", code)
            put("gameMode", "1")
            put("lang", GameLanguage.languageCode(requireContext()))
            put(
                "currencyIcon",
                AppEnv.activeConfig.ossUrl + "baishun_res/ic_coin.png"
            )
            put("merchantId", gameInfo.config.merchant_id)
            put("platform", gameInfo.config.platform)
            put("roomId", gameViewModel.room.value?.roomId ?: "")
        }
        val s = params.toString()
        // JSONObject.quote turns the serialized object into a JavaScript string literal, so the
        // page receives a string it must parse.
        binding.minigameWebView.evaluateJavascript("onLaunchParms(${JSONObject.quote(s)})", null)
    }

    override fun onDestroyView() {
        // Loading a blank page stops the game's scripts and media before the view is torn down.
        binding.minigameWebView.loadUrl("about:blank")
        super.onDestroyView()
    }
}
