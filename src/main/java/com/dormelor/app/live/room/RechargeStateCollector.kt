/*
 * Collects recharge results and acts only on the one whose identifier matches the current
 * first-recharge offer. For that result it resets the first-recharge store, and when the offer
 * carries a success redirect URL it opens that URL in a web sheet over the live UI.
 */
package com.dormelor.app.live.room

import com.dormelor.app.live.common.LiveRoomFansClubWebFragment
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.core.FirstRechargeStore
import app.recharge.RechargeResultData

/**
 * 处理充值状态回调。
 */
internal class RechargeStateCollector(private val fragment: LiveUIFragment) :
    FlowCollector<RechargeResultData> {
    override suspend fun emit(value: RechargeResultData) {
        onRechargeState(value)
    }

    private suspend fun onRechargeState(result: RechargeResultData) {
        if (result.identifier == fragment.rechargeViewModel.firstRechargeLive.value?.identifier) {
            FirstRechargeStore.reset()
            val url = fragment.rechargeViewModel.firstRechargeLive.value?.jsParams?.successRedirectUrl
            // A null or empty URL skips the sheet, but the store has already been reset.
            if (!url.isNullOrEmpty()) {
                LiveRoomFansClubWebFragment
                    .newInstance(url, requireHigh = 530)
                    .show(fragment.childFragmentManager)
            }
        }
    }
}
