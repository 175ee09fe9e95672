/*
 * Sets up a WebView in a bottom sheet from the url argument. Query flags on that URL choose the
 * background, the title colour and whether the title shows, and requireHigh sets a minimum height.
 * Every http(s) navigation goes through checkedLoad, which asks the server's security check and
 * loads the address the server returns; the first load does the same unless noCheck is set. Other
 * schemes go to SchemeProxy, and page scripts reach the sheet through the jsBridge object.
 */
package com.dormelor.app.web

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.binding.WebFragmentBinding
import app.common.Logger2
import app.common.safeApiCall
import app.notify.dpToPx
import com.dormelor.app.base.BindingBottomSheetFragment
import com.dormelor.app.core.SchemeProxy
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.SecurityCheckData
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.showError
import kotlinx.coroutines.launch

/**
 * A web page in a bottom sheet (pages opened from a web page's `jsBridge.openPage`, anchor data pages).
 * Every http(s) address goes through the server's security check first unless the caller already did
 * it (`noCheck`); app-scheme links go to SchemeProxy. URL flags as in WebActivity: app_notitle,
 * app_darkmode, app_clearbg; `requireHigh` is the page's minimum height in dp.
 */
class BaseWebFragment : BindingBottomSheetFragment<WebFragmentBinding>() {

    companion object {
        fun newInstance(url: String, noCheck: Boolean = false, requireHigh: Int = 0): BaseWebFragment =
            BaseWebFragment().apply { arguments = bundleOf("url" to url, "noCheck" to noCheck, "requireHigh" to requireHigh) }
    }

    private val url by lazy { arguments?.getString("url").orEmpty() }

    /**
     * A flag is on only when toBoolean reads its query value as true, ignoring case. A missing or
     * other value is false; for example, app_darkmode=1 is off. The URL is parsed again on every
     * call.
     */
    private fun flag(name: String) = Uri.parse(url).getQueryParameter(name)?.toBoolean() ?: false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        WebFragmentBinding.inflate(inflater, container, attachToRoot)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnBack.setOnClickListener { dismiss() }
        // app_clearbg wins over app_darkmode for the background, but dark mode still turns the
        // title white.
        val bg = when {
            flag("app_clearbg") -> Color.TRANSPARENT
            flag("app_darkmode") -> Color.BLACK
            else -> Color.WHITE
        }
        if (flag("app_darkmode")) binding.tvTitle.setTextColor(Color.WHITE)
        binding.root.setBackgroundColor(bg)
        binding.webView.setBackgroundColor(bg)
        if (flag("app_notitle")) binding.titleContainer.visibility = View.GONE
        val requireHigh = arguments?.getInt("requireHigh", 0) ?: 0
        // A value of 0 or less keeps the container's own height.
        if (requireHigh > 0) binding.webContainer.minimumHeight = resources.dpToPx(requireHigh)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                if (hasBinding) binding.tvTitle.text = title
            }
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val link = request.url
                // Links inside the page never load directly: http(s) goes through checkedLoad
                // again. Returning true stops the WebView from following any link itself.
                if (link.scheme == "http" || link.scheme == "https") checkedLoad(link.toString())
                else try {
                    SchemeProxy.handleScheme(view.context, link)
                } catch (e: Exception) {
                    Logger2.warn("BaseWebFragment", "Failed to open link: $link", e)
                }
                return true
            }
        }
        binding.webView.addJavascriptInterface(JsInterface(), "jsBridge")
        if (arguments?.getBoolean("noCheck", false) == true) binding.webView.loadUrl(url) else checkedLoad(url)
    }

    private fun checkedLoad(target: String) {
        // Runs on the view lifecycle scope, so a response that arrives after the sheet's view is
        // gone is dropped. The WebView loads the address from the response, not target.
        viewLifecycleOwner.lifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.securityCheck(SecurityCheckData(target)) }
            if (resp.isSuccess()) binding.webView.loadUrl(resp.data().url.orEmpty())
            else resp.showError { msg -> toastText(msg) }
        }
    }

    /**
     * WebView calls these methods on its own background thread, so each one posts its work to the
     * UI thread through the root view.
     */
    inner class JsInterface {
        @JavascriptInterface
        fun close() {
            binding.root.post { dismiss() }
        }

        @JavascriptInterface
        fun toast(msg: String) {
            binding.root.post { toastText(msg) }
        }

        @JavascriptInterface
        fun setTitle(title: String) {
            binding.root.post { if (hasBinding) binding.tvTitle.text = title }
        }
    }
}
