/*
 * Shows one seller transfer, either fetched from the server by trade id or decoded from a JSON
 * copy of a SellerTransferResp carried in the intent. start writes the extras under the keys
 * "tradeId" and "transferResult", and onCreate reads those same keys, so the two must stay in
 * step. Both sources end in renderTradeDetail, which fills the payee, amount, payer and time views
 * and then reveals lyDetail.
 */
package com.dormelor.app.seller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import app.binding.SellerTradeDetailBinding
import com.dormelor.app.data.model.SellerTransferResp
import com.squareup.moshi.adapter
import app.common.ClientHolder
import app.common.Logger2
import app.common.formatDate
import app.common.formatLong
import app.common.safeApiCall
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils

class ActivitySellerTradeDetail : BindingActivity<SellerTradeDetailBinding>() {

    companion object {
        fun start(context: Context, tradeId: String? = null, resp: SellerTransferResp? = null) {
            val intent = Intent(context, ActivitySellerTradeDetail::class.java).apply {
                if(tradeId != null) {
                    putExtra("tradeId", tradeId)
                }
                if(resp != null) {
                    // The response travels as a JSON string, and onCreate decodes it with the same
                    // Moshi adapter type, so field names must round-trip through that adapter.
                    val json = ClientHolder.getMoshi().adapter<SellerTransferResp>().toJson(resp)
                    putExtra("transferResult", json)
                }
            }
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): SellerTradeDetailBinding {
        return SellerTradeDetailBinding.inflate(layoutInflater)
    }

    private fun getTradeDetail(tradeId: String) {
        // lifecycleScope cancels this request if the activity is destroyed before it returns.
        lifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.getSellerTradeDetail(tradeId)
            }
            if (ResponseUtils.isSuccess(resp)) {
                val data = ResponseUtils.data(resp)
                renderTradeDetail(data)
            } else {
                Logger2.error("ActivitySellerTradeDetail", "getSellerTradeDetail error: $resp")
                resp.handleResponse { message ->
                    showToast(message)
                }
            }
        }
    }

    private fun renderTradeDetail(tradeDetail: SellerTransferResp) {
        binding.apply {
            // Payee info
            tvPayeeNickname.text = tradeDetail.to.nickname
            tvPayeeShowId.text = tradeDetail.to.showId

            // Trade amount
            tvTradeAmount.text = formatLong(tradeDetail.amount)

            // Payer info (付款者）
            tvPayerNickname.text = tradeDetail.from.nickname
            tvPayerShowId.text = tradeDetail.from.showId

            // Trade time
            val tradeTime = formatDate(tradeDetail.time * 1000L, "yyyy-MM-dd HH:mm:ss")
            tvTradeTime.text = tradeTime

            // Show the detail layout
            lyDetail.visibility = View.VISIBLE

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Back button
        binding.btnBack.setOnClickListener {
            finish()
        }

        // Get trade ID or transfer result from intent
        val tradeId = intent.getStringExtra("tradeId") ?: ""
        val transferResultStr = intent.getStringExtra("transferResult") ?: ""

        // A non-blank tradeId wins, so any transferResult passed with it is ignored and the detail
        // is fetched from the server. If both extras are blank or missing, nothing is rendered and
        // lyDetail is never made visible.
        if (tradeId.isNotBlank()) {
            getTradeDetail(tradeId)
        } else if(transferResultStr.isNotBlank()) {
            try {
                // A decode exception is logged and turned into null; fromJson can also return null
                // itself, and in both cases nothing is rendered.
                val trade = try {
                    ClientHolder.getMoshi().adapter<SellerTransferResp>().fromJson(transferResultStr)
                } catch (e: Exception) {
                    Logger2.exception("JSON", "fromJson Error", e)
                    null
                }
                if(trade != null) {
                    renderTradeDetail(trade)
                }
            } catch (e: Exception) {
                Logger2.error("ActivitySellerTradeDetail", "onCreate error: $e")
            }
        }

    }
}
