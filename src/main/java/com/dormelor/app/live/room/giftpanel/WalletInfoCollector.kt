/*
 * Collects WalletInfo from a flow and passes each emission straight to the fragment to display,
 * with no filtering or transformation.
 */
package com.dormelor.app.live.room.giftpanel

import com.dormelor.app.data.model.WalletInfo
import kotlinx.coroutines.flow.FlowCollector

class WalletInfoCollector constructor(private val fragment: GiftPanelFragment) : FlowCollector<WalletInfo> {
    override suspend fun emit(value: WalletInfo) {
        updateWallet(value)
    }

    suspend fun updateWallet(it: WalletInfo) {
        fragment.showWallet(it)
    }
}
