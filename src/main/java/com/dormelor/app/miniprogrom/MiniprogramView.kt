package com.dormelor.app.miniprogrom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewClientCompat
import com.dormelor.app.data.api.ApiClient
import com.squareup.moshi.adapter
import app.common.AppEnv
import app.common.ClientHolder
import app.common.Logger
import app.core.LangManager
import responses.error
import responses.success

@SuppressLint("SetJavaScriptEnabled")
class MiniprogramView(
    context: Context,
    attr: AttributeSet?
) : WebView(context, attr) {

    companion object {
        private const val JS_BRIDGE_NAME = "mp_host"
        private const val BASE_URL = "https://miniprogram"
        private const val ASSETS_BASE_PATH = "assets/miniprogram"
        private const val ASSETS_URL_PATH = "/assets/"
    }

    interface MiniprogramEventListener {
        fun onOpenMiniProgram(appId: String, launchParams: String?)
        fun onClose()
    }

    class AssetWebViewClient(
        private val assetLoader: WebViewAssetLoader
    ) : WebViewClientCompat() {
        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            // Returns null for URLs that are not on the miniprogram domain or under /assets/,
            // which leaves the WebView to load them itself.
            return assetLoader.shouldInterceptRequest(request.url)
        }

        // Navigation, including redirects, stays on the bundled miniprogram origin.
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            return request.url.scheme != "https" || request.url.host != "miniprogram"
        }

        // Disables text selection and the long-press callout in loaded pages.
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            view.evaluateJavascript(
                """javascript:(function() {
    var style = document.createElement('style');
    style.type = 'text/css';
    style.innerHTML = 'body { -webkit-user-select: none; user-select: none; -webkit-touch-callout: none; }';
    document.head.appendChild(style);
})();""".trimIndent(),
                null
            )
        }
    }

    /**
     * Maps request types to custom handlers, and a later registration replaces an earlier one.
     * Built-in type names are matched first in handleRequest, so handlers stored under those names
     * never run.
     */
    private val listeners: MutableMap<String, (payload: String?) -> MiniprogramRequestResult> =
        mutableMapOf()
    /**
     * Returned for getLaunchParams requests; replaced on every loadMiniprogram call.
     */
    private var launchParams: String? = null

    /**
     * When null, open and close events are dropped, though openMiniProgram is still answered with
     * success.
     */
    var eventListener: MiniprogramEventListener? = null

    init {
        // Makes the view transparent so the host layout shows through until the page paints.
        setBackgroundColor(0x00000000)
        val assetLoader = WebViewAssetLoader.Builder()
            .setDomain("miniprogram")
            .addPathHandler(
                ASSETS_URL_PATH,
                WebViewAssetLoader.AssetsPathHandler(context)
            )
            .build()

        webViewClient = AssetWebViewClient(assetLoader)
        // Becomes window.mp_host in pages loaded after this call; it is added in init, before any
        // loadUrl.
        addJavascriptInterface(JsBridge(), JS_BRIDGE_NAME)
        settings.javaScriptEnabled = true
    }

    fun registerHandler(
        type: String,
        listener: (payload: String?) -> MiniprogramRequestResult
    ) {
        listeners[type] = listener
    }

    fun loadMiniprogram(
        isBuiltin: Boolean,
        id: String,
        index: String,
        launchParams: String?
    ) {
        // Throws IllegalArgumentException when isBuiltin is false, before any state changes.
        require(isBuiltin) { "Only built-in miniprogram is supported" }

        this.launchParams = launchParams

        val path = "$BASE_URL/$ASSETS_BASE_PATH/$id/$index"
        loadUrl(path)
    }

    private fun handleRequest(request: MiniProgramRequest) {
        when (request.type) {
            "getAppData" -> {
                // Gives the page the current language, the active API base URL and a copy of the
                // API client's headers.
                val appData = MiniProgramAppDataForBuiltIn(
                    language = LangManager.getCurrentAppLangIsoCode(),
                    baseUrl = AppEnv.activeConfig.apiUrl,
                    headers = ApiClient.headers.toMap()
                )
                val response = request.success(
                    ClientHolder.getMoshi().adapter<MiniProgramAppDataForBuiltIn>().toJson(appData)
                )
                sendResponse(response)
            }

            "openMiniProgram" -> {
                // A missing payload becomes an empty string, which fails to parse and is logged.
                val payload = request.payload.orEmpty()
                val openMiniProgram = try {
                    ClientHolder.getMoshi().adapter<OpenMiniProgramData>().fromJson(payload)
                } catch (e: Exception) {
                    Logger.e("JSON", "fromJson Error", e)
                    null
                }
                // The page gets success even when parsing fails or no listener is set.
                if (openMiniProgram != null) {
                    eventListener?.onOpenMiniProgram(
                        appId = openMiniProgram.appId,
                        launchParams = openMiniProgram.launchParms
                    )
                }
                sendResponse(request.success())
            }

            "getLaunchParams" -> {
                // Wraps launchParams in a data field, so the page receives an object even when it
                // is null.
                val jsonStr = ClientHolder.getMoshi().adapter<MiniProgramParms>().toJson(
                    MiniProgramParms(data = launchParams)
                )
                val response = request.success(
                    jsonStr
                )
                sendResponse(response)
            }

            else -> {
                val response = listeners[request.type]?.invoke(request.payload)
                if (response != null) {
                    // A non-null code from a handler marks an error: code 3 with message "x"
                    // becomes error(3, "x"). A null code sends success carrying the response
                    // string.
                    sendResponse(
                        if (response.code != null) {
                            request.error(
                                response.code,
                                response.message
                            )
                        } else {
                            request.success(response.response)
                        }
                    )
                } else {
                    // Replies with error code -1 when no handler is registered for the type.
                    sendResponse(
                        request.error(
                            -1,
                            "unknown request type: ${request.type}"
                        )
                    )
                }
            }
        }
    }

    private fun sendResponse(response: MiniProgramResponse) {
        val json = ClientHolder.getMoshi().adapter<MiniProgramResponse>().toJson(response)
        // The JSON text is inserted directly as the argument of the JavaScript call.
        val responseResult = "javascript:window.mp_client.response($json)"
        // evaluateJavascript must run on the UI thread, so the call is posted there.
        post {
            evaluateJavascript(responseResult, null)
        }
    }

    /**
     * Declared inner so it can reach this view's handleRequest and eventListener.
     */
    private inner class JsBridge {
        @JavascriptInterface
        fun request(data: String) {
            // Malformed request JSON is logged and dropped, and the page receives no response.
            val req = try {
                ClientHolder.getMoshi().adapter<MiniProgramRequest>().fromJson(data)
            } catch (e: Exception) {
                Logger.e("JSON", "fromJson Error", e)
                null
            }
            if (req != null) {
                handleRequest(req)
            }
        }

        @JavascriptInterface
        fun close() {
            // The view does not close itself; it only notifies the listener.
            eventListener?.onClose()
        }
    }
}
