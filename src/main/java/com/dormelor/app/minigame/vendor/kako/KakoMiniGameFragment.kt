/*
 * Shows a mini game inside a dialog. The game entry and config are serialized in the fragment
 * arguments and drive the header, an optional aspect ratio for the game area, and the parameters
 * given to the embedded player. Once the binding is created, the player is wired up and loaded.
 * Its download progress, completion and errors are posted back to the root view and applied only
 * while the binding is still held. When the game asks for a recharge, the dialog opens the shared
 * recharge flow and suspends until the matching payment event arrives, and every payment refresh
 * resets the player. Back presses and taps on the root view pause the game, and a second press
 * closes it.
 */
package com.dormelor.app.minigame.vendor.kako

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import analytics.AnalyticsBundle
import coil.load
import com.dormelor.app.base.BindingDialogFragment
import com.dormelor.app.core.AppApplication
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.GameInfoItem
import com.dormelor.app.data.model.KakoGameConfig
import com.dormelor.app.data.model.KakoGameEntry
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import com.dormelor.mgame.RechargeProcessor
import app.binding.MiniGameKakoBinding
import app.common.AppEnv
import app.core.LangManager
import app.live.vm.LiveCommonViewModel
import app.download2.MiniPlayerParams
import app.download2.ProgressListener
import app.recharge.RechargeSource
import app.recharge.RechargeStatus
import app.recharge.RechargeType
import app.recharge.ShowRechargeDialogData
import app.res.StyleIds
import java.util.Objects
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class KakoMiniGameFragment : BindingDialogFragment<MiniGameKakoBinding>(StyleIds.KakoMiniGameDialogTheme) {

    companion object {
        /**
         * Stores the game item under the "info" key, which gameInfo reads back later, so the item
         * goes through putSerializable and must be Serializable.
         */
        fun newInstance(info: GameInfoItem<KakoGameEntry, KakoGameConfig>): KakoMiniGameFragment {
            val fragment = KakoMiniGameFragment()
            val bundle = Bundle()
            bundle.putSerializable("info", info)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Time in milliseconds of the last back press that did not dismiss; its starting value of zero
     * means the first press always just arms the two-second window.
     */
    private var lastClickTime = 0L

    /**
     * Both view models are scoped to the host activity, so the room state and the recharge and
     * payment flows are shared with other screens of that activity.
     */
    private val gameViewModel by activityViewModels<LiveCommonViewModel>()
    private val rechargeViewModel by activityViewModels<RechargeFragmentViewModel>()

    /**
     * Lazy, so the arguments are read only on first use, after newInstance has set them.
     */
    private val gameInfo by lazy {
        requireArguments().getSerializable("info") as GameInfoItem<KakoGameEntry, KakoGameConfig>
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
    ) = MiniGameKakoBinding.inflate(layoutInflater, container, attachToRoot)

    override fun onBindingCreated(binding: MiniGameKakoBinding) {
        binding.minigameIcon.load(gameInfo.icon)
        binding.titleText.text = gameInfo.name

        // A ratio such as "16/9" becomes the "16:9" dimension ratio of the game area
        gameInfo.config.ratio?.split("/")
            ?.takeIf { it.size == 2 && it[0].toFloatOrNull() != null && it[1].toFloatOrNull() != null }
            ?.joinToString(":")
            ?.let { dimensionRatio ->
                val frame = binding.miniGameFrame
                // The params are assigned back after the change so the view lays out again, and
                // this happens only when the parent uses ConstraintLayout params.
                val frameParams = frame.layoutParams
                if (frameParams is ConstraintLayout.LayoutParams) {
                    frameParams.dimensionRatio = dimensionRatio
                    frame.layoutParams = frameParams
                }
                // The loading overlay gets the same ratio as the game frame. For example, "4/3"
                // becomes "4:3" for both, while "4/x" or "16:9" fails the check and leaves both
                // unchanged.
                val loading = binding.loadingLayout
                val loadingParams = loading.layoutParams
                if (loadingParams is ConstraintLayout.LayoutParams) {
                    loadingParams.dimensionRatio = dimensionRatio
                    loading.layoutParams = loadingParams
                }
            }

        binding.root.setOnClickListener(::onRootClick)
        // Exiting from inside the game closes the whole dialog.
        binding.miniGamePlayer.onExit = { dismiss() }
        binding.miniGamePlayer.rechargeProcessor = object : RechargeProcessor {
            override fun recharge(): Deferred<RechargeProcessor.RechargeResult> {
                return viewLifecycleScope.async {
                    // Opens the recharge dialog and waits for the payment event carrying the same identifier
                    val identifier = System.currentTimeMillis().toString()
                    rechargeViewModel.showRechargeDialog(
                        ShowRechargeDialogData(
                            type = RechargeType.RECHARGE,
                            from = RechargeSource.GAME,
                            identifier = identifier
                        )
                    )

                    // first() suspends until an event with this identifier is emitted, so events
                    // from other requests are ignored and the Deferred stays incomplete until
                    // then.
                    val payEventData = rechargeViewModel.payEventFlow
                        .filter { it.identifier == identifier }
                        .first()
                    // PENDING is passed on as its own result rather than being folded into
                    // failure.
                    val result = mapRechargeResult(payEventData.resultType)
                    Objects.toString(result)
                    result
                }
            }
        }

        viewLifecycleScope.launch {

            // Every payment refresh resets the player, whether or not it came from this game's
            // request.
            rechargeViewModel.paymentRefreshFlow.collect {
                binding.miniGamePlayer.reset()
            }
        }
        // Loading starts only after the exit callback and recharge processor are already set on
        // the player.
        startGameLoad()
    }

    private fun startGameLoad() {
        val player = binding.miniGamePlayer
        // userCode and userId both receive the profile user id, and roomId falls back to an empty
        // string when there is no room or room id.
        player.load(
            MiniPlayerParams(
                appId = gameInfo.config.app_id,
                gameId = gameInfo.entry.game_id,
                currencyIcon = AppEnv.activeConfig.ossUrl + "baishun_res/ic_coin.png",
                userCode = ProfileManager.requireInstance().getUserId(),
                userId = ProfileManager.requireInstance().getUserId(),
                roomId = gameViewModel.room.value?.roomId ?: "",
                deviceId = AppApplication.deviceId,
                language = LangManager.getCurrentAppLangIsoCode(),
                location = LangManager.getCountry(),
                gameVersion = gameInfo.entry.game_version,
                url = gameInfo.entry.download_url,
                md5 = gameInfo.entry.md5,
            ), object : ProgressListener {
                // Progress is treated as a fraction, so 0.457 shows "45%" because the product is
                // truncated to an integer.
                override fun onProgress(progress: Float) {
                    // Each callback is posted to the root view and checks hasBinding again when it
                    // runs, since the view may be gone by then.
                    postToRoot {
                        if (hasBinding) {
                            binding.progressText.text = "${(progress * 100).toInt()}%"
                        }
                    }
                }

                override fun onComplete() {
                    postToRoot {
                        if (hasBinding) {
                            binding.loadingLayout.isVisible = false
                        }
                    }
                }

                // An error leaves the loading layout visible and shows the code and message in
                // place of the percentage.
                override fun onError(code: Int, msg: String) {
                    postToRoot {
                        if (hasBinding) {
                            binding.progressText.text = "Error: $code, $msg"
                        }
                    }
                }
            }
        )
    }

    /**
     * The when is an expression without else, so it must cover every status, and each status maps
     * one-to-one.
     */
    private fun mapRechargeResult(status: RechargeStatus): RechargeProcessor.RechargeResult {
        return when (status) {
            RechargeStatus.SUCCESS -> RechargeProcessor.RechargeResult.Success
            RechargeStatus.FAIL -> RechargeProcessor.RechargeResult.Failed
            RechargeStatus.CANCELED -> RechargeProcessor.RechargeResult.Cancelled
            RechargeStatus.PENDING -> RechargeProcessor.RechargeResult.Pending
        }
    }

    /**
     * A tap on the root view is handled exactly like a back press.
     */
    private fun onRootClick(v: View) {
        onBackPressed()
    }

    /**
     * Tags the screen event with the game's id and marks it as not fullscreen.
     */
    override fun AnalyticsBundle.addScreenParams() {
        param("screen_name", "MiniGame")
        param("fullscreen", "false")
        param("gameId", gameInfo.id)
    }

    override fun onBackPressed() {
        // Does nothing once the view is gone; otherwise the game is paused on every press,
        // including the first one that only arms the timer.
        if (!hasBinding) return
        binding.miniGamePlayer.pause()

        // A second press within two seconds closes the game
        val now = System.currentTimeMillis()
        // Presses at 1000 and 3000 ms are exactly 2000 apart and dismiss, because the test is
        // strictly greater; presses at 1000 and 3500 rearm the window instead.
        if (now - lastClickTime > 2000L) {
            lastClickTime = now
        } else {
            dismiss()
        }
    }
}
