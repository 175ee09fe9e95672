/*
 * Shows a task web page in a WebView and links it to native screens, payments and device data.
 * onCreate registers the pay launcher and starts collecting recharge orders. It also pushes
 * safe-area CSS variables into the page on each insets pass, sends back presses through the page's
 * kakoJsBridge.goBack, and loads the URL. A created order either opens in an outside viewer or
 * launches PayMoneyActivity, whose result goes back into rechargeViewModel.onPayResult. Pages call
 * the native object named "jsBridge", and each of its six methods returns at once unless pageUrl,
 * which onPageStarted keeps current, passes WebUrls.isAppPage.
 */
package com.dormelor.app.task

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.base.BindingActivity
import com.dormelor.app.core.AppApplication
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.SchemeProxy
import com.dormelor.app.core.WebUrls
import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.PayResultData
import com.dormelor.app.data.model.SecurityCheckData
import com.dormelor.app.live.common.LiveRoomFansClubWebFragment
import com.dormelor.app.main.PopupMiniProgramDialog
import com.dormelor.app.recharge.PayMoneyActivity
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import com.dormelor.app.web.JsInterfaceCall
import com.dormelor.app.web.JsInterfaceResp
import com.squareup.moshi.adapter
import app.common.ClientHolder
import app.common.Logger2
import app.common.getDeviceName
import app.common.safeApiCall
import app.common.setLightStatusBars
import app.binding.MyTaskActivityBinding
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.LangManager
import com.dormelor.app.data.api.ApiClient
import app.notify.pxToDp
import com.dormelor.app.data.model.isSuccess
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.typeOf

class MyTaskActivity : BindingActivity<MyTaskActivityBinding>() {

    companion object {

        /**
         * A null url still puts the extra, but getStringExtra then yields null, so the lazy url
         * falls back to the user's task URL.
         */
        fun start(context: Context, url: String? = null) {
            val intent = Intent(context, MyTaskActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }

    }

    /**
     * One view model carries both directions of a recharge: created orders come out of
     * createOrderResult, and pay outcomes go back in through onPayResult.
     */
    private val rechargeViewModel: RechargeFragmentViewModel by viewModels()

    override fun inflateBinding(layoutInflater: LayoutInflater): MyTaskActivityBinding {
        return MyTaskActivityBinding.inflate(layoutInflater)
    }

    private fun listenEvent() {
        // 监听充值流程
        lifecycleScope.launch {
            // Each emission is a pair of order data and its metadata, and an empty redirectUrl
            // does nothing. Collection runs in lifecycleScope, so it ends when the activity is
            // destroyed.
            rechargeViewModel.createOrderResult.collect { (data, metadata) ->
                if (data.redirectUrl.isNotEmpty()) {
                    if (data.external) {
                        val intent = Intent(Intent.ACTION_VIEW, data.redirectUrl.toUri())
                        startActivity(intent)
                    // 跳转到支付页面
                    } else {
                        // Going through payLauncher rather than startActivity is what routes the
                        // pay screen's result back to the callback below.
                        payLauncher.launch(
                            PayMoneyActivity.newIntent(
                                this@MyTaskActivity,
                                data.redirectUrl,
                                metadata,
                                data.tradeNo
                            )
                        )
                    }
                }
            }
        }
    }

    private fun onBack() {
        lifecycleScope.launch {
            // The activity closes only when the page says it did not handle the back step itself.
            val consumed = goBackJs()
            if (!consumed) {
                // 网页没有可返回的页面，关闭当前页
                finish()
            }
        }
    }

    private suspend fun goBackJs(): Boolean {
        // evaluateJavascript hands back the script result as JSON text, so only the text "true"
        // counts as consumed. Any other answer, including "null" when the page has no bridge,
        // closes the activity.
        return suspendCoroutine { cont ->
            binding.webView.evaluateJavascript("window.kakoJsBridge.goBack()") {
                cont.resume(it == "true")
            }
        }
    }

    // 支付页面Launcher
    private val payLauncher: ActivityResultLauncher<Intent> by lazy {
        // registerForActivityResult must run before the activity is started, which is why onCreate
        // reads this lazy value at once.
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val tradeNo = result.data?.getStringExtra("tradeNo")
                val outTradeNo = result.data?.getStringExtra("outTradeNo")
                val tradeToken = result.data?.getStringExtra("tradeToken")
                val status = result.data?.getStringExtra("status")
                // Log or process the result data
                Logger2.info("MyTaskActivity", "activity returned data tradeNo: $tradeNo, outTradeNo: $outTradeNo, tradeToken: ${tradeToken?.let { "***" }}, status: $status")
                rechargeViewModel.onPayResult(
                    PayResultData(
                        outTradeNo = outTradeNo?.ifEmpty { tradeNo },
                        tradeToken = tradeToken,
                        status = status
                    )
                )
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                // A cancel reports only the trade number, with token and status null. Any other
                // result code is ignored and the view model is not told.
                val tradeNo = result.data?.getStringExtra("tradeNo")
                Logger2.info("MyTaskActivity", "activity canceled returned data tradeNo: $tradeNo")
                rechargeViewModel.onPayResult(
                    PayResultData(
                        outTradeNo = tradeNo,
                        tradeToken = null,
                        status = null
                    )
                )
            }
        }
    }

    // The page shown now; the bridge answers only the app's own pages (WebUrls.isAppPage)
    @Volatile
    private var pageUrl: String? = null

    /**
     * Read once on first use; the intent's url wins, otherwise the task URL is built from the
     * signed-in user's id.
     */
    private val url by lazy {
        intent.getStringExtra("url") ?: WebUrls.getTaskUrl(
            ProfileManager.requireInstance().getUserId(),
            true
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // enableEdgeToEdge is called before super.onCreate so the window draws behind the system
        // bars from the start.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        window.setLightStatusBars(true)
        // Only touches the lazy launcher so that the registration happens during onCreate.
        payLauncher
        listenEvent()
        // 适配刘海屏
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val bars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
                        or WindowInsetsCompat.Type.ime()
            )
            // Insets arrive in pixels and are passed through pxToDp before they are written as the
            // page's px values.
            val systemBarTop = pxToDp(bars.top)
            val systemBarBottom = pxToDp(bars.bottom)
            val systemBarLeft = pxToDp(bars.left)
            val systemBarRight = pxToDp(bars.right)
            // ime is in the inset mask, so the bottom value grows while the keyboard is open. The
            // insets are returned unchanged so other views still receive them.
            val pCode = """
document.documentElement.style.setProperty('--safe-area-inset-top', '${systemBarTop}px');
document.documentElement.style.setProperty('--safe-area-inset-right', '${systemBarRight}px');
document.documentElement.style.setProperty('--safe-area-inset-bottom', '${systemBarBottom}px');
document.documentElement.style.setProperty('--safe-area-inset-left', '${systemBarLeft}px');
"""
            // A script sent before the page exists can be lost, so onPageFinished calls
            // requestApplyInsets to run this listener again after every load.
            binding.webView.evaluateJavascript(pCode, null)
            insets
        }

        // JS安全返回上一页
        onBackPressedDispatcher.addCallback(
            this@MyTaskActivity,
            object : OnBackPressedCallback(true) {
                // The callback is enabled from the start, so every back press goes through the
                // page first.
                override fun handleOnBackPressed() {
                    onBack()
                }
            }
        )


        // 初始化WebView
        binding.webView.settings.javaScriptEnabled = true
        // Lets page media start playing without a tap.
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false
        // 监听网页加载完成
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()

                // 检查是否是自定义协议
                if (url.startsWith("exampleapp://")) {
                    try {
                        // 使用 SchemeProxy 处理
                        SchemeProxy.handleScheme(view.context, url.toUri())
                    } catch (e: Exception) {
                        Logger2.warn("MyTaskActivity", "Failed to open link: $url", e)
                    }
                    return true // 已处理，阻止 WebView 继续加载
                }

                // 如果不是自定义协议，允许 WebView 正常加载
                view.loadUrl(url)
                return false // 正常加载 HTTP/HTTPS 链接
            }
            override fun onPageStarted(view: WebView?, url: String?, favicon: android.graphics.Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Updating pageUrl on every navigation makes the bridge checks follow the page
                // actually shown, not the first URL.
                pageUrl = url
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.root.requestApplyInsets()
            }
        }

        // 设置JS接口
        binding.webView.addJavascriptInterface(JsInterface(), "jsBridge")

        // pageUrl is set before loadUrl so the bridge has a value to check even before
        // onPageStarted fires.
        pageUrl = url
        binding.webView.loadUrl(url)
    }

    /**
     * Methods marked with JavascriptInterface run on a WebView background thread, so UI work here
     * is posted to the view or launched in lifecycleScope.
     */
    inner class JsInterface {

        @JavascriptInterface
        fun deviceInfo(callString: String) {
            // A call that cannot be parsed, or that parses to null, returns silently, and the page
            // gets no onDeviceInfo reply.
            if (!WebUrls.isAppPage(pageUrl)) return
            // 解析 JSON 字符串为对象
            val call = try {
                try {
                    ClientHolder.getMoshi().adapter<JsInterfaceCall<Empty>>(typeOf<JsInterfaceCall<Empty>>())
                        .fromJson(callString)
                } catch (e: Exception) {
                    Logger2.error("JSON", "fromJson Error", e)
                    null
                }
            } catch (e: Exception) {
                Logger2.warn("MyTaskActivity", "JsInterface deviceInfo read call error", e)
                return
            }
            if (call == null) {
                return
            }
            // The reply echoes the call and adds device, language and region values. Lang-Excludes
            // joins the language of each supported locale with commas; for example, locales en and
            // es give "en,es".
            val callResp = JsInterfaceResp.fromCall(
                call,
                mapOf(
                    "Devicetype" to "android",
                    "Version" to "2.5.0",
                    "Bundleid" to "com.example.app",
                    "Channelid" to "google",
                    "Buildid" to "55e5fbc54",
                    "Lang" to LangManager.getCurrentAppLangIsoCode(),
                    "Lang-Excludes" to LangManager.getSupportedLanguagesCopy().joinToString(",") { it.locale.language },
                    "DeviceId" to AppApplication.deviceId,
                    "Timezone" to TimeZone.getDefault().id,
                    "Country" to LangManager.getCountry(),
                    "DeviceName" to getDeviceName()
                )
            )
            val callRespString = ClientHolder.getMoshi().adapter<JsInterfaceResp<Map<String, String>>>(
                typeOf<JsInterfaceResp<Map<String, String>>>()
            ).toJson(callResp)
            // The serialized JSON is placed directly in the script as the argument to
            // onDeviceInfo.
            val scriptCode = "window.kakoJsBridge.onDeviceInfo($callRespString)"
            // evaluateJavascript must run on the UI thread, so the call is posted to the view.
            binding.webView.post {
                try {
                    binding.webView.evaluateJavascript(scriptCode, null)
                } catch (e: Exception) {
                    Logger2.warn("MyTaskActivity", "JsInterface deviceInfo call kakoJsBridge error", e)
                }
            }
        }

        @JavascriptInterface
        fun openPage(url: String, orientation: Int) {
            if (!WebUrls.isAppPage(pageUrl)) return
            // The fragment manager is captured on the bridge thread before the coroutine starts.
            val mFragmentManager = supportFragmentManager
            val resources = resources
            lifecycleScope.launch {
                // NonCancellable keeps the security check and its follow-up running even if
                // lifecycleScope is cancelled meanwhile.
                withContext(NonCancellable) {
                    val resp = safeApiCall {
                        val data = SecurityCheckData(
                            url = url
                        )
                        ApiClient.service.securityCheck(data)
                    }
                    if (resp.isSuccess()) {
                        // withResumed delays showing the fragment until the activity is resumed,
                        // so it is not added while the activity is in the background. The tag
                        // comes from the url's hash, so each URL gets its own tag.
                        lifecycle.withResumed {
                            val fragment = LiveRoomFansClubWebFragment.newInstance(url, true, orientation)
                            fragment.show(mFragmentManager, "WebFragment_${url.hashCode()}")
                        }
                    } else {
                        // toast here resolves to the bridge's own toast, so the error message is
                        // shown only if the current page still passes isAppPage.
                        resp.handleResponse {
                            toast(it)
                        }
                    }
                }
            }
        }

        @JavascriptInterface
        fun close() {
            if (!WebUrls.isAppPage(pageUrl)) return
            // Closes the activity directly, without the goBack step used for back presses.
            this@MyTaskActivity.finish()
        }

        @JavascriptInterface
        fun eject(url: String) {
            if (!WebUrls.isAppPage(pageUrl)) return
            // Hands the url to any app that handles ACTION_VIEW; when none does, startActivity
            // throws and the error is only logged.
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            try {
                this@MyTaskActivity.startActivity(intent)
            } catch (e: Exception) {
                Logger2.warn("MyTaskActivity", "Failed to open link: $url", e)
            }
        }

        @JavascriptInterface
        fun toast(msg: String) {
            if (!WebUrls.isAppPage(pageUrl)) return
            showToast(msg)
        }

        @JavascriptInterface
        fun checkInWheel() {
            if (!WebUrls.isAppPage(pageUrl)) return
            // The dialog must be shown from the UI thread, so the call is posted to the WebView.
            binding.webView.post {
                PopupMiniProgramDialog.newInstance("checkin-wheel", null).run {
                    show(this@MyTaskActivity.supportFragmentManager, "MyTaskActivityWheelDialog")
                }
            }
        }

    }

}
