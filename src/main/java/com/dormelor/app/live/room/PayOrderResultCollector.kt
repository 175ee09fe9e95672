/*
 * Collects created payment orders, each paired with a product text, and opens payment for each
 * one. emit forwards to handleOrderResult. That method drops the result when the fragment is not
 * added or the redirect URL is empty. For external orders it opens the URL with ACTION_VIEW.
 * Otherwise it starts PayMoneyActivity through the fragment's payLauncher.
 */
package com.dormelor.app.live.room

import android.content.Intent
import android.net.Uri
import app.common.Logger2
import com.dormelor.app.data.model.PaymentCreateOrderResp
import com.dormelor.app.recharge.PayMoneyActivity
import kotlinx.coroutines.flow.FlowCollector

internal class PayOrderResultCollector(
    private val fragment: LiveUIFragment,
) : FlowCollector<Pair<PaymentCreateOrderResp, String>> {
    override suspend fun emit(value: Pair<PaymentCreateOrderResp, String>) = handleOrderResult(value)

    private suspend fun handleOrderResult(result: Pair<PaymentCreateOrderResp, String>) {
        // Checked first because startActivity and the launcher both need an attached fragment.
        if (!fragment.isAdded) {
            Logger2.warn("LiveUIFragment", "createOrderResultFlow: fragment not added")
            return
        }

        val (resp, productText) = result
        val redirectUrl = resp.redirectUrl
        if (redirectUrl.length <= 0) return

        if (resp.external) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl))
            fragment.startActivity(intent)
            return
        }

        // Without a host activity the intent cannot be built, so the result is dropped silently.
        val activity = fragment.activity ?: return
        fragment.payLauncher.launch(
            PayMoneyActivity.newIntent(activity, redirectUrl, productText, resp.tradeNo),
        )
    }
}
