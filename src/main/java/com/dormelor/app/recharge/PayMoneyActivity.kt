/*
 * Shows a payment page inside a WebView and returns the outcome to the caller as an activity
 * result. The caller builds the launch intent with newIntent, and onCreate reads the URL, title
 * and trade number from it, keeps tradeNo in a field and loads the page. The page reports
 * completion by calling payResult on the object exposed as jsBridgePay, which ends the activity
 * with RESULT_OK and the trade fields. The back button and the system back gesture both end it
 * with RESULT_CANCELED, carrying only tradeNo.
 */
package com.dormelor.app.recharge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import app.base.BindingActivity
import app.binding.PayMoneyBinding
import app.common.Logger2

/**
 * 充值 网页视图数据
 */
class PayMoneyActivity : BindingActivity<PayMoneyBinding>() {
    /**
     * Runs at construction, before onCreate, so the page is drawn in the light theme whatever the
     * system setting.
     */
    init {
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
    }

    private val TAG = "PayMoneyActivity>>>>>>"
    /**
     * Set in onCreate and echoed back in both the success and the cancel result, so the caller can
     * match the result to its order.
     */
    private var tradeNo: String? = null

    override fun inflateBinding(inflater: LayoutInflater): PayMoneyBinding {
        return PayMoneyBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge() // 支持edgeToEdge
        super.onCreate(savedInstanceState)

        Logger2.info(TAG, TAG + " onCreate")

        val url = intent.getStringExtra("payUrl")
        // The key is spelled chanelName to match newIntent, and changing one without the other
        // leaves the default title.
        val channelName = intent.getStringExtra("chanelName")
        tradeNo = intent.getStringExtra("tradeNo")

        Logger2.info(TAG, "chanelName: $channelName, tradeNo: $tradeNo, payUrl: $url")

        // Back presses are routed through the back button's click handler so that there is a
        // single cancel path, and that listener is attached below, before any press can arrive.
        this.onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // 执行返回按钮的点击事件
                    binding.btnBack.callOnClick()
                }
            }
        )

        if (!channelName.isNullOrEmpty()) {
            binding.textTitle.text = channelName
        }

        // A null URL still configures the WebView but loads nothing, leaving a blank page.
        loadPayPage(url)


        binding.btnBack.setOnClickListener {
            cancelPayment()
        }
    }

    private fun loadPayPage(payUrl: String?) {
        binding?.also { binding ->
            binding.webView.webViewClient = object : WebViewClient() {
                // Every navigation is intercepted: http and https links load in this same view,
                // and any other scheme is dropped because true is returned either way.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    Logger2.info(TAG, "shouldOverrideUrlLoading url: $url")
                    if (url != null && view != null && isWebUrl(url)) {
                        view.loadUrl(url)
                    }
                    return true
                }
            }
            // 启用 JavaScript
            val webSettings: WebSettings = binding.webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)

            // 启用屏幕自适应
            webSettings.loadWithOverviewMode = true
            // 加载所有资源
            webSettings.blockNetworkLoads = false

            // 加载网络图片
            webSettings.blockNetworkImage = false

            webSettings.useWideViewPort = true

            // 启用 DOM 存储
            webSettings.domStorageEnabled = true

            // 启用 JavaScript 打开窗口
            webSettings.javaScriptCanOpenWindowsAutomatically = true

            // The bridge is registered before loadUrl so page scripts can find jsBridgePay on the
            // first load, and with no URL neither step happens.
            payUrl?.also { url ->
                binding.webView.addJavascriptInterface(JsBridge(), "jsBridgePay")
                binding.webView.loadUrl(url)
            }
        }
    }

    private fun isWebUrl(url: String): Boolean {
        return url.startsWith("https://", ignoreCase = true) ||
                url.startsWith("http://", ignoreCase = true)
    }

    /**
     * Any of the four values may be null: tradeNo comes from the launch intent and the other three
     * from the page.
     */
    private fun finishWithResult(outTradeNo: String?, token: String?, status: String?) {
        Logger2.i()
        val data = Intent().also {
            it.putExtra("tradeNo", tradeNo)
            it.putExtra("outTradeNo", outTradeNo)
            it.putExtra("tradeToken", token)
            it.putExtra("status", status)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    private fun cancelPayment() {
        Logger2.i()
        val cancelIntent = Intent().also {
            it.putExtra("tradeNo", tradeNo)
        }
        setResult(RESULT_CANCELED, cancelIntent)
        finish()
    }

    /**
     * Methods marked JavascriptInterface can be called from page script, and those calls arrive on
     * a WebView background thread, not the main thread.
     */
    inner class JsBridge {
        @JavascriptInterface
        fun payResult(outTradeNo: String, tradeToken: String, status: String) {
            val logMsg =
                "JsInterface-payResult outTradeNo: $outTradeNo, status: $status"
            Logger2.info(TAG, logMsg)
            finishWithResult(outTradeNo, tradeToken, status)
        }
    }

    companion object {
        /**
         * Uses the same keys that onCreate reads; all three values are required here, though
         * onCreate tolerates their absence.
         */
        fun newIntent(
            activity: Activity,
            payUrl: String,
            chanelName: String,
            tradeNo: String
        ): Intent {
            val intent = Intent(activity, PayMoneyActivity::class.java)
            intent.putExtra("payUrl", payUrl)
            intent.putExtra("chanelName", chanelName)
            intent.putExtra("tradeNo", tradeNo)
            return intent
        }
    }

}
