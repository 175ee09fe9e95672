/*
 * Holds the recharge screen's state and routes its order flow. Loaded configs, dialog requests and
 * first-recharge data live in LiveData, while one-shot events (closing the mixed dialog, the
 * chosen country, a created order) go through SharedFlows emitted in viewModelScope. Balance
 * refreshes, payment results and pending orders are handed to RechargeOrderManager, whose flows
 * are exposed here unchanged. createOrder builds the request, calls the API, and on success caches
 * the pending item, emits the order result and logs checkout analytics, showing a Toast on
 * failure. The lookup helpers search the loaded configs by payment method id.
 */
package com.dormelor.app.recharge.viewmodel

import android.content.Context
import android.widget.Toast
import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Logger2
import app.common.safeApiCall
import app.recharge.RechargeResultData
import app.recharge.RechargeSource
import app.recharge.ShowRechargeDialogData
import app.auth.ApiRequestType
import app.auth.AuthRepository
import com.dormelor.app.data.model.PayResultData
import com.dormelor.app.data.model.PaymentCountry
import com.dormelor.app.data.model.PaymentCreateOrderReq
import com.dormelor.app.data.model.PaymentCreateOrderResp
import com.dormelor.app.data.model.RechargeConfigResp
import com.dormelor.app.data.model.RechargePayment
import com.dormelor.app.data.model.RechargePaymentGoods
import com.dormelor.app.data.model.RechargePaymentMethod
import com.dormelor.app.data.model.TestRoomRechargeConfigRespData
import com.dormelor.app.recharge.CreateOrderDataSourceItem
import com.dormelor.app.web.JsInterfaceRechargeCall
import com.squareup.moshi.JsonClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import recharge.RechargeOrderManager
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.showError

class RechargeFragmentViewModel : ViewModel() {
    /**
     * Written only on a successful fetchRechargeConfig. minAmount, maxAmount and
     * findRechargePayment all read this value.
     */
    private val rechargeConfig = MutableLiveData<RechargeConfigResp>()
    val rechargeConfigLive: LiveData<RechargeConfigResp> = rechargeConfig

    private val testRoomConfig = MutableLiveData<TestRoomRechargeConfigRespData>()
    val testRoomConfigLive: LiveData<TestRoomRechargeConfigRespData> = testRoomConfig

    // 显示充值弹窗的事件
    private val rechargeDialog = MutableLiveData<ShowRechargeDialogData>()
    val rechargeDialogLive: LiveData<ShowRechargeDialogData> = rechargeDialog

    /**
     * With no replay or buffer, an emit while nobody collects is dropped, and with collectors it
     * suspends until each has received it. This holds for every MutableSharedFlow() here.
     */
    private val closeMixedDialogFlow = MutableSharedFlow<Unit>()
    val closeMixedDialog = closeMixedDialogFlow.asSharedFlow()

    /**
     * Example: a loaded min of 500 gives 500, while a min of 0 gives 10000.
     */
    val minAmount get() = run {
        // Recomputed on every read from the currently loaded config; falls back to 10000 when no
        // config is loaded or min is not positive. Once a
        // config is loaded, customized.min must be non-null.
        if (rechargeConfigLive.value != null && rechargeConfigLive.value?.customized?.min!! > 0) {
            rechargeConfigLive.value?.customized?.min!!
        } else {
            10000
        }
    }

    /**
     * Example: a loaded max of 0 gives 10000000.
     */
    val maxAmount get() = run {
        // Same rule as minAmount, with 10000000 as the fallback when no config is loaded
        // or max is not positive.
        if (rechargeConfigLive.value != null && rechargeConfigLive.value?.customized?.max!! > 0) {
            rechargeConfigLive.value?.customized?.max!!
        } else {
            10000000
        }
    }

    // 用户选择的充值地区
    private val rechargeCountryFlow = MutableSharedFlow<PaymentCountry>()
    val rechargeCountry = rechargeCountryFlow.asSharedFlow()

    private val createOrderResultFlow = MutableSharedFlow<Pair<PaymentCreateOrderResp, String>>()
    val createOrderResult = createOrderResultFlow.asSharedFlow()

    // 首充数据
    private val firstRecharge = MutableLiveData<FirstRechargeData>()
    val firstRechargeLive: LiveData<FirstRechargeData> = firstRecharge

    /**
     * Read from RechargeOrderManager on every access rather than stored, so collectors see events
     * emitted through that manager from anywhere.
     */
    val paymentRefreshFlow: SharedFlow<Unit>
        get() = RechargeOrderManager.balanceChangesFlow

    val payEventFlow: SharedFlow<RechargeResultData>
        get() = RechargeOrderManager.rechargeResultsFlow

    /**
     * emit suspends, so it is launched in viewModelScope and the caller never blocks.
     */
    fun setCloseMixedRechargeDialog() {
        viewModelScope.launch {
            closeMixedDialogFlow.emit(Unit)
        }
    }

    /**
     * createOrder passes paymentMethod.name as chanelName, so collectors receive the order
     * response with that method's name.
     */
    fun setCreateOrderResult(data: PaymentCreateOrderResp, chanelName: String) {
        viewModelScope.launch {
            createOrderResultFlow.emit(Pair(data, chanelName))
        }
    }

    /**
     * LiveData.setValue must run on the main thread, which also applies to setTestRoomConfig and
     * showRechargeDialog.
     */
    fun setFirstRecharge(data: FirstRechargeData) {
        firstRecharge.value = data
    }

    fun setRechargeCountry(data: PaymentCountry) {
        viewModelScope.launch {
            rechargeCountryFlow.emit(data)
        }
    }

    // 分发充值结果事件
    fun reportPaymentEvent(data: RechargeResultData) {
        RechargeOrderManager.emitRechargeResult(data)
    }

    fun setTestRoomConfig(config: TestRoomRechargeConfigRespData) {
        testRoomConfig.value = config
    }

    /**
     * LiveData keeps the last value, so an observer that subscribes later still receives the most
     * recent dialog request.
     */
    fun showRechargeDialog(data: ShowRechargeDialogData) {
        Logger2.info(
            "GiftPanelFragment",
            "showRechargeDialog type: ${data.type}, from: ${data.from}, identifier: ${data.identifier}, lackDiamond: ${data.lackDiamond}"
        )
        rechargeDialog.value = data
    }

    // 通知刷新余额
    fun clearPaymentCache() {
        RechargeOrderManager.emitBalanceChanged()
    }

    // 处理支付结果
    fun onPayResult(payResultData: PayResultData) {
        RechargeOrderManager.checkOrderStatus(payResultData)
    }

    /**
     * Called right after an order is created, before any payment result is known, with the goods
     * price as the value.
     */
    fun trackPurchase(context: Context, value: Double, currency: String, transactionId: String) {
        AnalyticsTracker.getInstance(context).logBeginCheckout(
            value, currency, transactionId
        )
    }

    // 保存支付中的订单
    fun cacheCreateOrderItem(data: CreateOrderDataSourceItem) {
        RechargeOrderManager.addPendingItem(data)
    }

    // 创建支付订单
    fun createOrder(
        context: Context,
        paymentMethod: RechargePaymentMethod,
        paymentGoods: RechargePaymentGoods,
        scene: String,
        from: RechargeSource,
        identifier: String
    ): Job {
        // The returned Job lets the caller cancel or wait for the request, and clearing the
        // ViewModel cancels it too.
        return viewModelScope.launch {
            try {
                // A null country is sent as an empty string. The last field comes from
                // AuthRepository's TopUp request data.
                val req = PaymentCreateOrderReq(
                    paymentMethod.country ?: "",
                    paymentMethod.currency.code,
                    paymentMethod.id,
                    scene,
                    paymentGoods.sku,
                    AuthRepository.request(ApiRequestType.TopUp).data
                )
                val res = safeApiCall {
                    ApiClient.service.paymentOrder(req)
                }
                // On success, the pending item is cached first, then the result is emitted, then
                // analytics are logged. This ensures RechargeOrderManager already holds the order
                // by the time collectors of createOrderResult react.
                if (res.isSuccess()) {
                    val createOrderResp = res.data<PaymentCreateOrderResp>()
                    cacheCreateOrderItem(
                        CreateOrderDataSourceItem(
                            paymentMethod,
                            paymentGoods,
                            from,
                            identifier,
                            createOrderResp
                        )
                    )
                    setCreateOrderResult(createOrderResp, paymentMethod.name)
                    trackPurchase(
                        context,
                        paymentGoods.price,
                        paymentMethod.currency.code,
                        createOrderResp.tradeNo
                    )
                } else {
                    Logger2.error("RechargeFragmentViewModel", "payermaxOrder error, ${res.msg}")
                    // showError hands a message to the callback, which shows it as a short Toast.
                    res.showError(context.resources) {
                        Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                Logger2.exception("RechargeFragmentViewModel", "payermaxOrder error ", e)
                Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // 获取对应地区的充值配置
    fun fetchRechargeConfig(context: Context, country: String) {
        // On success the whole config is replaced, which changes minAmount, maxAmount and
        // findRechargePayment results. On failure the previous config stays.
        viewModelScope.launch {
            val res = safeApiCall {
                ApiClient.service.rechargeConfig(country)
            }
            if (res.isSuccess()) {
                rechargeConfig.value = res.data<RechargeConfigResp>()
            } else {
                Logger2.error("RechargeFragment", "rechargeConfig error: ${res.msg}")
                res.showError(context.resources) {
                    Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Returns the first payment whose method id matches. It returns null if no config is loaded,
     * payments is null, or nothing matches.
     */
    fun findRechargePayment(rechargeMethodId: String): RechargePayment? {
        return rechargeConfig.value?.payments?.find {
            it.method.id == rechargeMethodId
        }
    }

    /**
     * Same search over the test-room wallet payments, which are set only through
     * setTestRoomConfig.
     */
    fun findTestRoomPayment(rechargeMethodId: String): RechargePayment? {
        return testRoomConfig.value?.wallet?.payments?.find {
            it.method.id == rechargeMethodId
        }
    }

    /**
     * Moshi generates a JSON adapter for this class. jsParams may be null.
     */
    @JsonClass(generateAdapter = true)
    data class FirstRechargeData(
        val identifier: String,
        val jsParams: JsInterfaceRechargeCall?
    )
}
