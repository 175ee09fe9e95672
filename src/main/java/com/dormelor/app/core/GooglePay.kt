/*
 * Wraps Google Play Billing for one-time in-app products around one shared client.
 * getBillingClient builds that client on first use through initBillingClient and starts a
 * connection when it is disconnected. launchBillingFlow, both processPurchases overloads and
 * queryPurchasesAsync all get the client from it. The billing UI reports purchase outcomes to
 * purchasesUpdatedListener, which re-emits them on purchaseEvents for collectors of
 * purchaseStateFlow.
 */
package com.dormelor.app.core

import android.app.Activity
import android.content.Context
import app.common.Logger2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object GooglePay {

    /**
     * Has no replay buffer, so only collectors active at emit time receive an event; one emitted
     * while nobody collects is lost.
     */
    val purchaseEvents =
        MutableSharedFlow<Pair<BillingResult, List<Purchase>?>>()
    val purchaseStateFlow = purchaseEvents.asSharedFlow()

    private var billingClient: BillingClient? = null

    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            Logger2.info(
                "GooglePay",
                "purchasesUpdatedListener: billingResult=$billingResult, purchases=$purchases"
            )
            // emit can suspend until every collector takes the value, so it runs in its own
            // coroutine and the billing callback returns at once.
            MainScope().launch {
                purchaseEvents.emit(Pair(billingResult, purchases))
            }
        }

    // Resolves with a billing response code once the client is connected, or -1 on disconnect
    private suspend fun connectBillingClient(billingClient: BillingClient): Int =
        suspendCoroutine {
            // Guards against resuming twice: the listener may report setup and later a disconnect,
            // and a second resume would throw IllegalStateException.
            var resumed = false
            if (billingClient.connectionState == BillingClient.ConnectionState.CONNECTED) {
                it.resume(BillingClient.BillingResponseCode.OK)
            } else if (billingClient.connectionState == BillingClient.ConnectionState.CONNECTING) {
                // Does not wait for a connection already in progress; it reports
                // SERVICE_UNAVAILABLE straight away.
                it.resume(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE)
            } else {
                billingClient.startConnection(object :
                    BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (!resumed) {
                            resumed = true
                            it.resume(billingResult.responseCode)
                        }
                    }
                    override fun onBillingServiceDisconnected() {
                        if (!resumed) {
                            resumed = true
                            it.resume(-1)
                        }
                    }
                })
            }
        }

    /**
     * Returns the client whatever the connection outcome, so callers must check connectionState
     * themselves, as processPurchases does.
     */
    suspend fun getBillingClient(): BillingClient {
        if (billingClient == null) {
            this.initBillingClient(AppApplication.requireInstance())
        }
        // Not null here, because initBillingClient assigns the field whenever it was null.
        val billingClient = this.billingClient!!
        if (billingClient.connectionState == BillingClient.ConnectionState.DISCONNECTED) {
            // The response code is discarded; a failed setup leaves the client not CONNECTED.
            connectBillingClient(billingClient)
        }
        return billingClient
    }

    /**
     * Idempotent: only the first call's context is used, and later calls return without change.
     */
    fun initBillingClient(context: Context) {
        if (billingClient != null) {
            return
        }

        this.billingClient =
            BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
                ).build()
    }

    suspend fun launchBillingFlow(
        activity: Activity,
        productDetails: ProductDetails,
        accountId: String,
    ): BillingResult {
        Logger2.info(
            "GooglePay",
            "launchBillingFlow: $productDetails",
        )
        val billingClient: BillingClient = getBillingClient()
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setObfuscatedAccountId(accountId)
            .setProductDetailsParamsList(productDetailsParamsList).build()
        // Launch the billing flow
        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
        Logger2.info(
            "GooglePay",
            "launchBillingFlow: result=$billingResult",
        )
        return billingResult;
    }

    /**
     * Queries the details of one INAPP product. It returns null when the client is not CONNECTED
     * after getBillingClient, for example while a connection is still CONNECTING.
     */
    private suspend fun processPurchases(productId: String): ProductDetailsResult? {

        val productList = listOf<QueryProductDetailsParams.Product>(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )

        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder().apply { setProductList(productList) }
        // The query runs on the IO dispatcher; connecting and the check happen inside that same
        // block.
        val productDetailsResult = withContext(Dispatchers.IO) {
            val billingClient: BillingClient = GooglePay.getBillingClient()
            if (billingClient.connectionState != BillingClient.ConnectionState.CONNECTED) {
                return@withContext null
            } else {
                return@withContext billingClient.queryProductDetails(
                    queryProductDetailsParams.build()
                )
            }
        }

        Logger2.info("GooglePay", "processPurchases: $productId :: $productDetailsResult")
        return productDetailsResult
    }

    /**
     * Queries the ids one at a time and merges their details. The first failure stops the loop.
     * For example, with ids [a, b], if a returns one detail and b returns a non-OK code, b's
     * result is returned and a's detail is dropped.
     */
    suspend fun processPurchases(productId: List<String>): ProductDetailsResult {
        val detailsList = ArrayList<ProductDetails>()
        productId.forEach {
            val x = processPurchases(it)
            if (x == null || x.billingResult?.responseCode != BillingClient.BillingResponseCode.OK) {
                if (x == null) {
                    // A null single-id result (no connection) becomes SERVICE_UNAVAILABLE with a
                    // null details list.
                    return ProductDetailsResult(
                        BillingResult.newBuilder()
                            .setResponseCode(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE)
                            .build(),
                        null
                    )
                }
                return x;
            }
            // A null productDetailsList counts as empty, so the merged list can be shorter than
            // the list of ids.
            detailsList.addAll(x.productDetailsList ?: listOf<ProductDetails>())
        }
        // All ids were OK; an empty id list also reaches here and gives OK with an empty list.
        return ProductDetailsResult(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK)
                .build(), detailsList
        )
    }

    suspend fun queryPurchasesAsync(): List<Purchase> {
        // Covers INAPP purchases only.
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        val client = getBillingClient()
        return suspendCoroutine { continuation ->
            var resumed = false

            client.queryPurchasesAsync(params) { billingResult, list: List<Purchase> ->
                if (!resumed) {
                    // Guards against the callback firing more than once, which would make a second
                    // resume throw.
                    resumed = true

                    // A non-OK response gives an empty list, so callers cannot tell a query error
                    // from having no purchases.
                    continuation.resume(
                        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) listOf() else list
                    )
                }
            }
        }
    }
}
