/*
 * Hosts a Baishun mini game in a dialog whose root view holds a child game fragment built from the
 * same game info. The game info travels through the fragment arguments and is read lazily. Two
 * flows from the mini game view model are collected while the dialog is resumed: one closes the
 * dialog, the other asks the activity-scoped recharge view model to open a recharge dialog. Back
 * presses are debounced so that only a quick second press closes the game.
 */
package com.dormelor.app.minigame.vendor.baishun

import analytics.AnalyticsBundle
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.binding.MiniGameDialogBinding
import com.dormelor.app.base.BindingDialogFragment
import com.dormelor.app.data.model.BaishunConfig
import com.dormelor.app.data.model.BaishunGameEntry
import com.dormelor.app.data.model.GameInfoItem
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import kotlinx.coroutines.launch
import app.minigame.viewmodel.MiniGameViewModel
import app.recharge.RechargeSource
import app.recharge.RechargeType
import app.recharge.ShowRechargeDialogData
import app.res.StringIds
import app.res.StyleIds

class BsMiniGameDialog :
    BindingDialogFragment<MiniGameDialogBinding>(StyleIds.KakoMiniGameDialogTheme) {

    companion object {

        /**
         * Stores the game info under the key "info", which parseGameInfo reads back.
         */
        fun newInstance(info: GameInfoItem<BaishunGameEntry, BaishunConfig>): BsMiniGameDialog {
            return BsMiniGameDialog().also { fragment ->
                fragment.arguments = Bundle().also { bundle ->
                    bundle.putSerializable("info", info)
                }
            }
        }

        private fun parseGameInfo(fragment: BsMiniGameDialog): GameInfoItem<BaishunGameEntry, BaishunConfig> {
            // requireArguments throws if the dialog was not built through newInstance.
            return fragment.requireArguments().getSerializable("info") as GameInfoItem<BaishunGameEntry, BaishunConfig>
        }
    }

    private val miniGameViewModel: MiniGameViewModel by viewModels()
    /**
     * Lazy, so the arguments are read only on first use, after the fragment has them.
     */
    private val gameInfo: GameInfoItem<BaishunGameEntry, BaishunConfig> by lazy { parseGameInfo(this) }
    /**
     * Scoped to the activity, so the recharge dialog is requested from the host rather than from
     * this dialog.
     */
    private val rechargeViewModel: RechargeFragmentViewModel by activityViewModels()
    /**
     * Starting at 0 means the first press always shows the toast.
     */
    private var lastBackPressTime: Long = 0

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParentIfIs: Boolean
    ): MiniGameDialogBinding {
        return MiniGameDialogBinding.inflate(inflater, container, attachToParentIfIs)
    }

    override fun onBindingCreated(binding: MiniGameDialogBinding) {
        viewLifecycleScope.launch {
            // Collection stops below RESUMED and restarts on each resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                miniGameViewModel.destroyFlow.collect { dismiss() }
            }
        }
        viewLifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                miniGameViewModel.gameRechargeFlow.collect {
                    rechargeViewModel.showRechargeDialog(
                        data = ShowRechargeDialogData(
                            type = RechargeType.RECHARGE,
                            from = RechargeSource.GAME,
                            identifier = System.currentTimeMillis().toString()
                        )
                    )
                }
            }
        }
        // replace swaps out any fragment already in the root container, so recreating the view
        // still leaves only one game fragment.
        childFragmentManager.beginTransaction()
            .replace(
                binding.root.id,
                BsMiniGameFragment.newInstance(gameInfo)
            )
            .commit()
    }

    override fun AnalyticsBundle.addScreenParams() {
        param("screen_name", "MiniGame")
        param("fullscreen", "false")
        param("gameId", gameInfo.id)
    }

    // A second back press within two seconds closes the game.
    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        // With a press at 10000 ms, a press at 11500 ms differs by 1500 and dismisses, while a
        // press at 12500 ms differs by 2500, shows the toast again and restarts the window.
        if (now - lastBackPressTime > 2000) {
            lastBackPressTime = now
            Toast.makeText(requireContext(), StringIds.press_again_to_exit_mini_game, Toast.LENGTH_SHORT).show()
        } else {
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The caller's tag is ignored and a fixed tag is always used.
        super.show(manager, "BsMiniGameDialog")
    }
}
