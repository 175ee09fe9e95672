/*
 * Tracks created recharge orders in memory and polls the payment query API to settle an order's
 * outcome. It broadcasts recharge results and balance changes as shared flows. Callers must
 * register an order with addPendingItem before checkOrderStatus, since the poll looks the order up
 * by trade number. The poll runs in a Main-dispatched supervisor scope and toasts the outcome. On
 * success it logs a purchase to analytics and emits a result, which also fires a balance change.
 */
package recharge

import android.widget.Toast
import analytics.AnalyticsTracker
import app.common.Logger2
import app.common.safeApiCall
import app.recharge.RechargeResultData
import app.recharge.RechargeStatus
import app.res.StringIds
import com.dormelor.app.core.AppApplication
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.PayResultData
import com.dormelor.app.data.model.PaymentQueryOrderReq
import com.dormelor.app.recharge.CreateOrderDataSourceItem
import com.dormelor.app.data.model.ResponseUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object RechargeOrderManager {
    private const val TAG = "RechargeOrderManager"

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Nothing here removes entries. Lookups return the first entry whose tradeNo matches.
     */
    val pendingItems = mutableListOf<CreateOrderDataSourceItem>()

    /**
     * The 64-slot buffer lets emit return without suspending while subscribers lag. With no
     * subscribers, values are dropped because replay is zero.
     */
    private val rechargeResults = MutableSharedFlow<RechargeResultData>(extraBufferCapacity = 64)
    val rechargeResultsFlow: SharedFlow<RechargeResultData> = rechargeResults.asSharedFlow()

    private val balanceChanges = MutableSharedFlow<Unit>(extraBufferCapacity = 64)
    val balanceChangesFlow: SharedFlow<Unit> = balanceChanges.asSharedFlow()

    fun addPendingItem(data: CreateOrderDataSourceItem) {
        pendingItems.add(data)
    }

    fun findOrderItem(tradeNo: String): CreateOrderDataSourceItem? {
        return pendingItems.firstOrNull { it.payermaxOrderRespData.tradeNo == tradeNo }
    }

    fun checkOrderStatus(payResultData: PayResultData) {
        // A null or empty outTradeNo ends the check silently, with no toast or result.
        val tradeNo = payResultData.outTradeNo ?: return
        if (tradeNo.isEmpty()) return

        scope.launch {
            val orderItem = findOrderItem(tradeNo)
            // An unknown tradeNo is only logged, and the user gets no feedback.
            if (orderItem == null) {
                Logger2.error(TAG, "checkOrderStatus, createOrderDataItem is null, tradeNo: $tradeNo")
                return@launch
            }

            val app = AppApplication.requireInstance()
            val goodsInfo = orderItem.goods
            val paymentInfo = orderItem.method
            val amount = goodsInfo.price
            val currency = paymentInfo.currency.code

            // 支付后需要进行二次支付平台查询继续查询订单状态
            val maxQueryTimes = 20
            // Holds the last successfully queried status. If every query fails it stays 0, which
            // leads to the error toast.
            var result = 0
            // Runs up to 20 queries, each followed by a one-second delay, so an unsettled order is
            // polled for about 20 seconds plus request time.
            for (curRetryTimes in 0 until maxQueryTimes) {
                val response = safeApiCall {
                    val request = PaymentQueryOrderReq(tradeNo)
                    ApiClient.service.paymentQuery(request)
                }

                val isSuccess = ResponseUtils.isSuccess(response)
                if (isSuccess) {
                    val data = ResponseUtils.data(response)
                    result = data.status
                    when (result) {
                        // Statuses 3, 4 and 5 end polling immediately, skipping the delay. Any
                        // other status keeps polling.
                        3, 4, 5 -> break
                    }
                } else {
                    Logger2.error(TAG, "payermaxQuery curRetryTimes: $curRetryTimes, error, ${response.msg}")

                    // Each failed query shows its own error toast, so repeated failures can toast
                    // up to 20 times.
                    ResponseUtils.showError(response, app.resources) {
                        showToast(app, it)
                    }
                }

                // 等待1秒再去轮询
                delay(1000)
            }

            // Example: statuses 1, 1, 3 end with 3 and a success. Twenty 2s end with the delayed
            // message. A 4 or 5 falls to the error toast.
            when (result) {
                // Analytics gets the goods price and the payment currency code. The emitted result
                // carries the goods amount as diamond.
                3 -> {
                    // success
                    reportPurchase(amount, currency, tradeNo)

                    val messageId = StringIds.recharge_success_msg
                    val message = app.getString(messageId)
                    showToast(app, message)

                    val rechargeResult = RechargeResultData(
                        from = orderItem.from,
                        identifier = orderItem.identifier,
                        resultType = RechargeStatus.SUCCESS,
                        diamond = goodsInfo.amount
                    )
                    emitRechargeResult(rechargeResult)
                }
                // Order will be completed delayed
                1, 2 -> {
                    // Statuses 1 and 2 left after the last poll only toast a delayed-completion
                    // message; no result or balance change is emitted.
                    val messageId = StringIds.recharge_success_delay_msg
                    val message = app.getString(messageId)

                    showToast(app, message)
                }
                else -> {
                    val messageId = StringIds.recharge_error_msg
                    val message = app.getString(messageId)

                    showToast(app, message)
                }
            }
        }
    }

    /**
     * Lets callers signal a balance change directly, without a recharge result.
     */
    fun emitBalanceChanged() {
        scope.launch {
            balanceChanges.emit(Unit)
        }
    }

    /**
     * Emission runs in the scope, so callers return immediately. A SUCCESS result is followed by a
     * balance change, so balance subscribers need not watch results.
     */
    fun emitRechargeResult(data: RechargeResultData) {
        scope.launch {
            rechargeResults.emit(data)

            if (data.resultType == RechargeStatus.SUCCESS) {
                balanceChanges.emit(Unit)
            }
        }
    }

    // 充值量 充值币种 订单id
    fun reportPurchase(amount: Double, currency: String, transactionId: String) {
        val app = AppApplication.requireInstance()
        val tracker = AnalyticsTracker.getInstance(app)
        tracker.logPurchase(amount, currency, transactionId)
    }

    /**
     * Uses the application as the toast's context, so it does not depend on any screen.
     */
    private fun showToast(application: AppApplication, message: CharSequence) {
        Toast.makeText(application, message, Toast.LENGTH_SHORT).show()
    }
}
