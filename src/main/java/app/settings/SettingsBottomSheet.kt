/*
 * Bottom sheet with four animation settings: luck draw, win, gift and join. Each help icon opens
 * an AnimationPreviewDialog for its type. Each switch reads its value from FeatureFlags when the
 * view is built. It writes the new value straight back on every toggle, with no confirm step.
 */
package app.settings

import android.content.Context
import android.view.LayoutInflater
import app.res.StyleIds
import app.binding.DialogLiveConfigBinding
import app.prefs.FeatureFlags
import app.ui.sheet.BaseBottomSheetDialog

/**
 * LiveConfig 设置对话框
 */
class SettingsBottomSheet(
    context: Context
) : BaseBottomSheetDialog<DialogLiveConfigBinding>(context, StyleIds.TransparentBottomSheetDialogTheme2) {

    override fun createViewBinding(layoutInflater: LayoutInflater): DialogLiveConfigBinding {
        val view = DialogLiveConfigBinding.inflate(layoutInflater)

        // Each tap builds and shows a new preview dialog, so repeated taps can stack dialogs.
        view.ivHelpWinAnimation.setOnClickListener {
            AnimationPreviewDialog(context, AnimationType.WinAnimation).show()
        }
        view.ivHelpGiftAnimation.setOnClickListener {
            AnimationPreviewDialog(context, AnimationType.GiftAnimation).show()
        }
        view.ivHelpJoinAnimation.setOnClickListener {
            AnimationPreviewDialog(context, AnimationType.JoinAnimation).show()
        }
        view.ivHelpLuckdrawAnimation.setOnClickListener {
            AnimationPreviewDialog(context, AnimationType.LuckDrawAnimation).show()
        }

        // isChecked is set before the listener is attached. The initial value therefore causes no
        // write back to FeatureFlags.
        view.switchLuckdrawAnimation.isChecked = FeatureFlags.luckDrawAnimation
        view.switchLuckdrawAnimation.setOnCheckedChangeListener { _, isChecked ->
            FeatureFlags.luckDrawAnimation = isChecked
        }
        view.switchWinAnimation.isChecked = FeatureFlags.winAnimation
        view.switchWinAnimation.setOnCheckedChangeListener { _, isChecked ->
            FeatureFlags.winAnimation = isChecked
        }
        view.switchGiftAnimation.isChecked = FeatureFlags.giftAnimation
        view.switchGiftAnimation.setOnCheckedChangeListener { _, isChecked ->
            FeatureFlags.giftAnimation = isChecked
        }
        view.switchJoinAnimation.isChecked = FeatureFlags.joinAnimation
        view.switchJoinAnimation.setOnCheckedChangeListener { _, isChecked ->
            FeatureFlags.joinAnimation = isChecked
        }

        // Changes are saved as the user toggles, so closing the sheet needs no save step.
        return view
    }
}
