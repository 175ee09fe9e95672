/*
 * Reacts to recharge results that match the current first-recharge offer by clearing the stored
 * first-recharge state and, if the offer has a non-empty success URL, opening it in a compact web
 * fragment.
 */
package com.dormelor.app.live.stream

import app.core.FirstRechargeStore
import app.live.room.LiveRoomFragmentFactory
import app.recharge.RechargeResultData
import kotlinx.coroutines.flow.FlowCollector

class FirstRechargeCollector(private val fragment: LiveStreamingUiFragment) : FlowCollector<RechargeResultData> {
    override suspend fun emit(value: RechargeResultData) {
        // The offer is read when each result arrives, so results for any other identifier are
        // ignored.
        if (value.identifier == fragment.rechargeViewModel.firstRechargeLive.value?.identifier) {
            FirstRechargeStore.reset()
            val successRedirectUrl = fragment.rechargeViewModel.firstRechargeLive.value?.jsParams?.successRedirectUrl
            successRedirectUrl?.let {
                if (successRedirectUrl.isNotEmpty()) {
                    val fragment = LiveRoomFragmentFactory.createCompactWebFragment(it)
                    fragment.show(this.fragment.childFragmentManager)
                }
            }
        }

    }
}
