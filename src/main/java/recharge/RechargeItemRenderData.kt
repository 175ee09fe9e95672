/*
 * Holds one recharge list row: a type string plus an optional payment method or goods entry.
 */
package recharge

import com.dormelor.app.data.model.RechargePaymentGoods
import com.dormelor.app.data.model.RechargePaymentMethod

data class RechargeItemRenderData(
    val type: String,
    val paymentMethod: RechargePaymentMethod? = null,
    val paymentGoods: RechargePaymentGoods? = null
)
