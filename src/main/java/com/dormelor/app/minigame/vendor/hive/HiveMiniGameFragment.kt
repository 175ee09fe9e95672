/*
 * Shows a vendor mini-game in a dialog, where a WebView sized to the game's aspect ratio loads an
 * unzipped local game bundle and talks to the page through a JavaScript bridge. onBindingCreated
 * sets up the frame, WebView and loading header, then calls loadGame. loadGame builds a JSON
 * config, fetches a session code, registers the bridge, then downloads and unzips the half-screen
 * package and opens it. The page pulls the config through getConfig and controls the dialog
 * through open, close and recharge.
 */
package com.dormelor.app.minigame.vendor.hive

import coil.request.ImageRequest
import coil.Coil
import analytics.AnalyticsBundle
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.dormelor.app.base.BindingDialogFragment
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.GameInfoItem
import com.dormelor.app.data.model.GameSessionCodeReq
import com.dormelor.app.data.model.HiveGameEntry
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import app.common.AppEnv
import app.common.safeApiCall
import app.binding.MiniGameVegasBinding
import app.download.ZipGameLoader
import kotlinx.coroutines.launch
import app.core.LangManager
import com.dormelor.app.data.api.ApiClient
import org.json.JSONObject
import app.recharge.RechargeSource
import app.recharge.RechargeType
import app.recharge.ShowRechargeDialogData
import app.res.StringIds
import app.res.StyleIds
import com.dormelor.app.data.model.ResponseUtils
import app.live.vm.LiveCommonViewModel

class HiveMiniGameFragment : BindingDialogFragment<MiniGameVegasBinding>(StyleIds.KakoMiniGameDialogTheme) {

    private val gameViewModel by activityViewModels<LiveCommonViewModel>()
    private val rechargeViewModel by activityViewModels<RechargeFragmentViewModel>()

    /**
     * The page calls these methods through the WebView, so each one posts its view work to a view
     * instead of touching views directly; configData is the object loadGame has already filled
     * with the session code.
     */
    inner class JsBridge(private val configData: JSONObject) {
        @JavascriptInterface
        fun getConfig(params: String) {
            // params must be JSON text naming a page function, so {"jsCallback":"onCfg"} produces
            // the script onCfg({...config...}); text that is not JSON makes the constructor throw.
            val jsObj = JSONObject(params)
            val callback = jsObj.optString("jsCallback")
            val value = configData.toString()

            val js = "${callback}($value)"

            binding.minigameWebView.post {
                binding.minigameWebView.evaluateJavascript(js, null)
            }
        }

        @JavascriptInterface
        fun open() {
            // Hides the loading overlay 200 ms after the page reports that it has opened.
            binding.root.postDelayed(
                {
                    binding.loadingLayout.visibility = View.GONE
                },
                200
            )
        }

        @JavascriptInterface
        fun close() {
            postToRoot {
                dismiss()
            }
        }

        @JavascriptInterface
        fun recharge() {
            postToRoot {
                rechargeViewModel.showRechargeDialog(
                    ShowRechargeDialogData(
                        RechargeType.RECHARGE,
                        RechargeSource.GAME,
                        System.currentTimeMillis().toString()
                    )
                )
            }
        }
    }

    /**
     * Read from the arguments that newInstance sets; the cast is unchecked, so a missing or
     * different "info" entry fails on first access.
     */
    private val gameInfo by lazy {
        requireArguments().getSerializable("info") as GameInfoItem<HiveGameEntry, Empty>
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * show the hint.
     */
    private var lastBackPressMillis = 0L

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): MiniGameVegasBinding {
        return MiniGameVegasBinding.inflate(layoutInflater, container, attachToParent)
    }

    override fun onBindingCreated(binding: MiniGameVegasBinding) {
        val entry = gameInfo.entry
        entry.toString()

        val frame = binding.minigameFrame
        val layoutParams = frame.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            // With screenWidth 750 and screenHeight 1000 the ratio string is "750:1000"; it is
            // applied only when the frame sits in a ConstraintLayout, and reassigning layoutParams
            // makes the change take effect.
            layoutParams.dimensionRatio = "${entry.screenWidth}:${entry.screenHeight}"
            frame.layoutParams = layoutParams
        }

        // A tap on the root is handled as a back press, so it also needs a second tap to close.
        binding.root.setOnClickListener {
            onBackPressed()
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
        }

        // The overlay stays up until the page calls open on the bridge.
        binding.loadingLayout.visibility = View.VISIBLE

        // Enqueue an image request that loads the game icon into the icon view
        val icon = binding.minigameIcon
        Coil.imageLoader(icon.context).enqueue(ImageRequest.Builder(icon.context).data(gameInfo.icon).target(icon).build())
        binding.tvTitle.text = gameInfo.name

        loadGame()
    }

    override fun AnalyticsBundle.addScreenParams() {
        param("screen_name", "MiniGame")
        param("fullscreen", "false")
        param("gameId", gameInfo.id)
    }

    private fun loadGame() {
        val entry = gameInfo.entry

        val context = requireContext()

        // The session code is added to this object after the request succeeds; uid and new_uid are
        // null when there is no profile.
        val configData = JSONObject().apply {
            put("iconUrl", AppEnv.activeConfig.ossUrl + "baishun_res/ic_coin.png")
            put("bizAppId", entry.appId)
            put("gameid", entry.gameId)
            put("engameid", entry.gameId)
            put("online", if (AppEnv.isProduction) 2 else 0)
            put("language", if (LangManager.getCurrentAppLangIsoCode() == "id") 3 else 2)
            put("uid", ProfileManager.requireInstance().getProfile()?.numId)
            put("new_uid", ProfileManager.requireInstance().getProfile()?.numId)
            // exparams is a JSON string nested inside the config, not a nested object.
            put("exparams", "{\"roomId\":\"${gameViewModel.getRoomId()}\"}")
        }

        viewLifecycleScope.launch {
            val codeResp = safeApiCall {
                ApiClient.service.gameSessionCode(GameSessionCodeReq(id = gameInfo.id))
            }
            // On an error response, the message from parseResp is shown as a toast and the dialog
            // closes without loading anything.
            if (ResponseUtils.isError(codeResp)) {
                codeResp.toString()

                codeResp.parseResp {
                    Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                }

                dismiss()

                return@launch
            }

            val code = ResponseUtils.data(codeResp).code

            configData.put("code", code)
            // The bridge is registered only after the code has been added, so a page that calls
            // getConfig receives it; the page must use the name "JsBirge" exactly as written.
            val jsBridge = JsBridge(configData)

            binding.minigameWebView.addJavascriptInterface(jsBridge, "JsBirge")

            // Only the half-screen package is used; without its URL the dialog closes.
            val (url, key) = entry.halfScreenUrlZip to entry.halfScreenKeyZip
            if (url == null) {
                dismiss()

                return@launch
            }

            // The bundle is stored under the id plus "_half"; progress is a fraction, so 0.375
            // shows "37%" because toInt truncates.
            val wwwDir = ZipGameLoader.getUnzipGamePath(context, "${gameInfo.id}_half", url, key) { progress ->
                binding.tvProgress.post {
                    binding.tvProgress.text = "${(progress * 100.0f).toInt()}%"
                }
            }
            // A null directory means the download or unzip failed.
            if (wwwDir != null) {
                binding.minigameWebView.loadUrl("file://$wwwDir")
            } else {
                Log.e("HiveMiniGameFragment", "failed to load game")

                dismiss()
            }
        }
    }

    override fun onBackPressed() {
        // Ignores presses once the view binding is gone.
        if (!hasBinding) return

        val now = System.currentTimeMillis()

        // If the last hint was at t=10000 ms, a press at 11500 dismisses the dialog, while a press
        // at 12500 shows the hint again and becomes the new reference time.
        if (now - lastBackPressMillis > 2000) {
            Toast.makeText(
                requireContext(),
                StringIds.press_again_to_exit_mini_game,
                Toast.LENGTH_SHORT
            ).show()

            lastBackPressMillis = now

            return
        }

        dismiss()
    }

    override fun onDestroyView() {
        // Replaces the game page with a blank one while the binding still exists, before super
        // tears the view down.
        binding.minigameWebView.loadUrl("about:blank")

        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the info as a Serializable under "info", the key that gameInfo reads.
         */
        fun newInstance(info: GameInfoItem<HiveGameEntry, Empty>): HiveMiniGameFragment {
            val fragment = HiveMiniGameFragment()

            val args = Bundle()
            args.putSerializable("info", info)

            fragment.arguments = args

            return fragment
        }
    }
}
