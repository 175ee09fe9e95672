package com.dormelor.app.live.stream

import android.view.View
import app.common.Logger2
import app.notify.dpToPx
import app.prefs.FeatureFlags
import com.dormelor.app.core.ClientConfigManager
import com.dormelor.app.data.model.SendGiftNotify

/**
 * A tapped tray gift flies its luck-draw effect to the fast-gift button (as in the room's
 * onGiftNotifyShown), only above the remote threshold and with lucky animations on.
 */
internal fun LiveStreamingUiFragment.onLuckDrawShow(view: View, notify: SendGiftNotify) {
    if (notify.totalPrizeValue >= ClientConfigManager.getClientConfigOrDefault().luckDraw.effectThreshold &&
        FeatureFlags.luckDrawAnimation
    ) {
        Logger2.info("LiveStreamingUiFragment", "onLuckDrawShow data=$notify")
        val start = IntArray(2)
        val end = IntArray(2)
        view.getLocationOnScreen(start)
        val target = binding.fastGift.ivGift
        target.getLocationOnScreen(end)
        if (end[0] == 0 || end[1] == 0) binding.toolBar.btnGift.getLocationOnScreen(end)
        start[0] += view.width / 2
        start[1] += view.context.dpToPx(36)
        end[0] += view.context.dpToPx(12)
        end[1] += target.height / 2 + view.context.dpToPx(12)
        binding.giftEffectView.startAnimation(notify.id, start, end, true)
    }
    binding.fastGift.floatTextView.run("+" + notify.giftCount)
}
