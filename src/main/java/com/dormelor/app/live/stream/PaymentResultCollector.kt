/*
 * Opens the payment page for a created order. External orders go to whatever app handles the URL,
 * and the others go to the in-app payment activity.
 */
package com.dormelor.app.live.stream

import android.content.Intent
import android.net.Uri
import com.dormelor.app.data.model.PaymentCreateOrderResp
import com.dormelor.app.recharge.PayMoneyActivity
import kotlinx.coroutines.flow.FlowCollector

class PaymentResultCollector(private val fragment: LiveStreamingUiFragment) : FlowCollector<Pair<PaymentCreateOrderResp, String>> {
    override suspend fun emit(value: Pair<PaymentCreateOrderResp, String>) {
        val (data, amount) = value
        // With an empty redirect URL, nothing is launched.
        if (data.redirectUrl.isNotEmpty()) {
            if (data.external) {
                val payUrlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(data.redirectUrl))
                fragment.startActivity(payUrlIntent)
            } else {
                // Launching through payResultLauncher returns the outcome to the fragment, and the
                // pair's second value is passed as the amount.
                fragment.payResultLauncher.launch(
                    PayMoneyActivity.newIntent(
                        fragment.requireActivity(),
                        data.redirectUrl,
                        amount,
                        data.tradeNo
                    )
                )
            }
        }
    }
}
