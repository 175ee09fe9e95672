/*
 * Hosts an HTML game in a WebView and runs a message bridge between the page's JavaScript and the
 * app. load downloads the game through GameFileLoader, reports progress to the caller, then points
 * the WebView at the local file. The params it stores are what later answer the page's config
 * request. The page calls sendMessage on the object exposed as "kakoBrige" with a sequence string,
 * a method name and data. Each handler builds a JSON reply with JsonWriter and posts it to the UI
 * thread, where evaluateJavascript calls kakoGame.onMessage with that same sequence; notifyLoaded
 * and notifyVisible push events with fixed sequence strings instead.
 */
package com.dormelor.mgame

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.util.JsonWriter
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.download2.GameFileLoader
import app.download2.MiniPlayerParams
import app.download2.ProgressListener
import app.download2.getLifecycleScope
import java.io.StringWriter
import kotlinx.coroutines.launch

@SuppressLint("SetJavaScriptEnabled")
class MiniPlayer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Although lazy, it is first touched in init, so the WebView is built during construction and
     * receives this view's attrs.
     */
    private val webView by lazy {
        WebView(context, attrs)
    }

    /**
     * Set at the very start of load, before the download finishes, so config requests and notify
     * events already work while the download runs or after it fails; null means load was never
     * called.
     */
    private var loadParams: MiniPlayerParams? = null
    /**
     * Read once per recharge request; while null the page gets code -10003.
     */
    var rechargeProcessor: RechargeProcessor? = null
    /**
     * Invoked straight from the bridge method, which WebView calls on its own background thread
     * rather than the UI thread.
     */
    var onExit: (() -> Unit)? = null

    init {
        //添加 webview
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        webView.apply {
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Replaces the url that loadUrl recorded with the one WebView reports at the
                    // end of the load.
                    currentUrl = url
                    pageLoaded = true
                }
            }

            // Transparent, so whatever is behind this FrameLayout shows until the game draws.
            setBackgroundColor(Color.TRANSPARENT)

            //设置webview参数
            settings.apply {
                //允许JavaScript执行
                javaScriptEnabled = true

                defaultTextEncodingName = "utf-8"
                //允许访问本地文件
                allowFileAccess = true

                setAllowUniversalAccessFromFileURLs(true)

                //优先使用缓存
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

                domStorageEnabled = true

                databaseEnabled = true

                // getDir creates this app-private directory if it is missing and returns it.
                databasePath = context.getDir("kako_miniplayer_db", Context.MODE_PRIVATE).path

                //支持缩放
                setSupportZoom(true)

                //推荐使用大视口
                useWideViewPort = true

                //允许无需用户手势自动播放媒体
                mediaPlaybackRequiresUserGesture = false

                // Lets https pages load http subresources.
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }

            //添加 Java 对象
            addJavascriptInterface(KakoNativeBridge(), "kakoBrige")
        }
    }

    /**
     * A second load while one is running returns at once with no callback at all; the finally
     * block clears the flag, so a failed load can be retried.
     */
    private var loading = false
    fun load(prams: MiniPlayerParams, callback: ProgressListener) {
        if (loading) {
            return
        }
        loading = true
        loadParams = prams

        // The coroutine belongs to the lifecycle scope found for this view; if that scope is
        // cancelled, await throws CancellationException, which is an Exception and so ends in
        // onError(-2).
        getLifecycleScope(this@MiniPlayer).launch {
            try {
                val gameFile = GameFileLoader.loadGame(
                    context,
                    prams.gameId,
                    prams.url,
                    prams.md5
                ) {
                    callback.onProgress(it)
                }.await()
                // onComplete follows right after the load is started, not when onPageFinished
                // later reports the page done.
                loadUrl("file://${gameFile.absolutePath}")
                callback.onComplete()
            } catch (e: Exception) {
                // Any exception from the download or the page load is reported with code -2, and a
                // null message becomes "unknown error".
                callback.onError(-2, e.message ?: "unknown error")
            } finally {
                loading = false
            }
        }
    }

    /**
     * loadUrl sets it to false and onPageFinished sets it to true.
     */
    private var pageLoaded = false

    fun pause() = webView.onPause()

    fun resume() = webView.onResume()

    /** Brings the game back after the host screen was left (e.g. a recharge): resumes it and sends the visible event. */
    fun reset() {
        webView.onResume()
        notifyVisible()
    }
    /**
     * Last url passed to loadUrl, or the one onPageFinished reported, whichever came later.
     */
    private var currentUrl: String? = null

    fun loadUrl(url: String) {
        currentUrl = url
        pageLoaded = false
        webView.loadUrl(url)
    }

    /**
     * Sends {"code":0} under sequence "2147483648" and does nothing while loadParams is null;
     * posting to the WebView lets this be called from any thread.
     */
    fun notifyLoaded() {
        loadParams?.let {
            val buf = StringWriter()
            JsonWriter(buf).use {
                it.beginObject()
                it.name("code").value(0L)
                it.endObject()
            }
            val msg = buf.toString()
            webView.post {
                sendEventOne(webView, msg)
            }
        }
    }

    /**
     * Same payload as notifyLoaded but sent under sequence "2147483649"; reset calls it after
     * resuming.
     */
    fun notifyVisible() {
        loadParams?.let {
            val buf = StringWriter()
            JsonWriter(buf).use {
                it.beginObject()
                it.name("code").value(0L)
                it.endObject()
            }
            val msg = buf.toString()
            webView.post {
                sendEventTwo(webView, msg)
            }
        }
    }

    private companion object {
        private fun sendEventOne(webView: WebView, respJson: String) {
            // respJson is inserted as a raw JavaScript object literal, not as a quoted string.
            webView.evaluateJavascript("kakoGame.onMessage(\"2147483648\", $respJson)", null)
        }

        private fun sendEventTwo(webView: WebView, respJson: String) {
            webView.evaluateJavascript("kakoGame.onMessage(\"2147483649\", $respJson)", null)
        }
    }

    private inner class KakoNativeBridge() {
        @JavascriptInterface
        fun sendMessage(seq: String, method: String, data: String) {
            // Method names match exactly, so only the string "getConifg" reaches the config
            // handler; any other string falls through to -10001.
            when (method) {
                "getConifg" -> handleGetConfig(seq)
                "exit" -> handleExit(seq)
                "recharge" -> handleRecharge(seq, data)
                else -> handleUnknown(seq)
            }
        }

        /**
         * Produces {"code":code,"msg":msg}; JsonWriter writes a null msg as JSON null.
         */
        private fun sendResponse(seq: String, code: Int, msg: String?) {
            val buf = StringWriter()
            JsonWriter(buf).use {
                it.beginObject()
                it.name("code").value(code)
                it.name("msg").value(msg)
                it.endObject()
            }
            val respJson = buf.toString()
            webView.post {
                postResponse(webView, seq, respJson)
            }
        }

        private fun postResponse(
            webView: WebView,
            seq: String,
            respJson: String
        ) {
            // seq goes inside double quotes, so the page receives it back as a string.
            webView.evaluateJavascript("kakoGame.onMessage(\"$seq\", $respJson)", null)
        }

        /**
         * Before load it answers -10002; after that it answers {"code":0,"data":{...}}, whose data
         * object holds eight fields copied from params.
         */
        private fun handleGetConfig(seq: String) {
            val params = loadParams
            if (params == null) {
                sendResponse(seq, -10002, "sdk not loaded")
                return
            }

            val buf = StringWriter()
            JsonWriter(buf).use {
                it.beginObject()
                it.name("code").value(0L)
                // name().beginObject() returns the same writer, so dataObj and it are one object:
                // dataObj.endObject() closes "data" and it.endObject() closes the outer object.
                val dataObj = it.name("data").beginObject()
                it.name("appId").value(params.appId)
                it.name("userId").value(params.userId)
                it.name("userCode").value(params.userCode)
                it.name("roomId").value(params.roomId)
                it.name("currencyIcon").value(params.currencyIcon)
                it.name("language").value(params.language)
                it.name("location").value(params.location)
                it.name("deviceId").value(params.deviceId)
                dataObj.endObject()
                it.endObject()
            }
            val respJson = buf.toString()
            webView.post {
                postConfigResponse(webView, seq, respJson)
            }
        }

        private fun postConfigResponse(
            webView: WebView, seq: String, respJson: String
        ) {
            webView.evaluateJavascript("kakoGame.onMessage(\"$seq\", $respJson)", null)
        }

        private fun handleRecharge(seq: String, data: String) {
            // Copied to a local so the null check and the later call use the same processor even
            // if the property changes meanwhile.
            val processor = rechargeProcessor
            if (processor == null) {
                sendResponse(seq, -10003, "service not available (recharge processor is null)")
                return
            }

            getLifecycleScope(this@MiniPlayer).launch {
                try {
                    // Suspends until the processor finishes; its resultCode is returned to the
                    // page as data.result.
                    val result = processor.recharge().await()

                    val buf = StringWriter()
                    JsonWriter(buf).use {
                        it.beginObject()
                        it.name("code").value(0L)
                        val dataObj = it.name("data").beginObject()
                        it.name("result").value(result.resultCode)
                        dataObj.endObject()
                        it.endObject()
                    }
                    val respJson = buf.toString()

                    // Posts here directly instead of calling sendResponse, because this reply
                    // carries a data object rather than msg.
                    webView.post {
                        webView.evaluateJavascript("kakoGame.onMessage(\"$seq\", $respJson)", null)
                    }
                } catch (e: Exception) {
                    // Failures, cancellation included, reach the page as -10004 with the exception
                    // message.
                    sendResponse(seq, -10004, e.message ?: "unknown error")
                }
            }
        }

        private fun handleExit(seq: String) {
            // Only runs the host callback; the page gets no reply for this seq.
            onExit?.invoke()
        }

        private fun handleUnknown(seq: String) {
            // Any method name not matched above is answered with -10001.
            sendResponse(seq, -10001, "unknown method")
        }
    }
}
