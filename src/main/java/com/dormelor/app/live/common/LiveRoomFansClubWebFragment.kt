/*
 * Shows a web page inside a bottom sheet, set up from a URL, a flag that skips the server security
 * check and a minimum height in dp. Query parameters on the URL turn on dark colours, hide the
 * title bar or clear the background. onViewCreated applies these, wires the WebView clients,
 * registers the JavaScript bridge and then loads the page, either directly or at the URL a
 * security check returns. Links the page follows are either handed to the system, re-checked and
 * loaded, or blocked. JsInterface methods are the page's calls back into the app: UI work is
 * posted to the main thread, and fan-club and gift events are passed on to view models.
 */
package com.dormelor.app.live.common

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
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
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormelor.app.core.AppApplication
import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.showError
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.SecurityCheckData
import com.dormelor.app.live.base.LiveRoomBindingBottomSheetFragment
import com.dormelor.app.share.ShareHelper
import com.dormelor.app.web.JsInterfaceCall
import com.dormelor.app.web.JsInterfaceResp
import com.squareup.moshi.adapter
import app.common.ClientHolder
import app.common.Logger
import app.common.getDeviceName
import app.common.safeApiCall
import app.common.setTextColorRes
import app.binding.WebFragmentBinding
import app.ui.sheet.DialogUtils
import java.util.TimeZone
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.LangManager
import com.dormelor.app.data.api.ApiClient
import app.res.ColorIds
import app.res.StyleIds
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import app.notify.dpToPx
import app.fanclub.FanClubViewModel

open class LiveRoomFansClubWebFragment : LiveRoomBindingBottomSheetFragment<WebFragmentBinding>() {

    companion object {
        /**
         * The values go into the fragment arguments so they survive re-creation. A requireHigh of
         * 0 means no minimum height and no peek height.
         */
        fun newInstance(url: String, noCheck: Boolean = false, requireHigh: Int = 0): LiveRoomFansClubWebFragment {
            return LiveRoomFansClubWebFragment().apply {
                arguments = bundleOf(
                    "url" to url,
                    "noCheck" to noCheck,
                    "requireHigh" to requireHigh,
                )
            }
        }
    }

    /**
     * url, requireHigh and titleVisible are open, so a subclass can supply them instead of reading
     * the arguments.
     */
    open val url: String by lazy { arguments?.getString("url") ?: "" }
    /**
     * This is a nullable Boolean: it is null when there are no arguments, and only an exact true
     * skips the security check.
     */
    private val noCheck by lazy { arguments?.getBoolean("noCheck", false) }
    open val requireHigh: Int by lazy { arguments?.getInt("requireHigh", 0) ?: 0 }
    private val isHideTitle by lazy {
        // String.toBoolean is true only for "true" in any case, so app_notitle=1 or
        // app_notitle=yes still shows the title.
        Uri.parse(url).getQueryParameter("app_notitle")?.toBoolean() ?: false
    }
    /** Whether the title bar shows; pages hide it with app_notitle=true. */
    open val titleVisible: Boolean get() = !isHideTitle
    private val isClearBackground by lazy {
        Uri.parse(url).getQueryParameter("app_clearbg")?.toBoolean() ?: false
    }
    private val isDarkMode by lazy {
        Uri.parse(url).getQueryParameter("app_darkmode")?.toBoolean() ?: false
    }

    /**
     * Scoped to the host activity, so fan-club events reach the same instance the activity and its
     * other fragments get.
     */
    private val viewModel2 by activityViewModels<FanClubViewModel>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): WebFragmentBinding {
        return WebFragmentBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), StyleIds.TransparentBottomSheetDialogTheme2)
    }


    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnBack.setOnClickListener { dismiss() }

        // These colours are set before the clear-background step, so app_clearbg=true still makes
        // both backgrounds transparent while the dark-mode title colour and icon tint stay.
        if (isDarkMode) {
            binding.tvTitle.setTextColor(Color.WHITE)
            binding.btnBack.setImageTintList(ColorStateList.valueOf(Color.WHITE))
            binding.root.setBackgroundColor(Color.BLACK)
            binding.webView.setBackgroundColor(Color.BLACK)
        } else {// default light mode
            binding.tvTitle.setTextColorRes(ColorIds.text_normal_light)
            binding.btnBack.setImageTintList(binding.btnBack.context.getColorStateList(ColorIds.text_normal_light))
            binding.root.setBackgroundColor(Color.WHITE)
            binding.webView.setBackgroundColor(Color.WHITE)
        }

        // hide title
        if (!titleVisible) {
            binding.titleContainer.visibility = View.GONE
        }

        // set minimum height
        if (requireHigh > 0) {
            // requireHigh is in dp; for example, 300 becomes 300 dp worth of pixels on this
            // screen.
            binding.webContainer.minimumHeight = resources.dpToPx(requireHigh)
        }

        // transparent background
        if (isClearBackground) {
            binding.webView.setBackgroundColor(Color.TRANSPARENT)
            binding.root.setBackgroundColor(Color.TRANSPARENT)
        }

        // transparent
        // loading dialog
        val loadingDialog = if (isClearBackground) {
            // The spinner appears only for clear-background pages. Whichever comes first hides it:
            // a received title, the page finishing, or the view being destroyed.
            DialogUtils.createLoadingDialog(view.context).apply { show() }
        } else null
        // Without this observer, a sheet closed before the page loads would leave the spinner
        // showing on the activity.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) loadingDialog?.dismiss()
        })


        val settings = binding.webView.getSettings()
        settings.setJavaScriptEnabled(true)
        binding.webView.setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                Logger.type(this@LiveRoomFansClubWebFragment)
                // 收到标题后更新 TextView
                if (hasBinding) {
                    binding.tvTitle.text = title
                    loadingDialog?.dismiss()
                }
            }
        })
        binding.webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                loadingDialog?.dismiss()
            }

            // Every branch returns true, so the WebView never navigates by itself; new pages
            // appear only through the loadUrl calls made here.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val uri = request.url
                val url = uri.toString()
                // 处理 kakolive:// 协议，通过 Intent 交给系统处理
                if (url.startsWith("kakolive://")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    } catch (e: Exception) {
                        Logger.warn("WebFragment", "Failed to open link: $url", e)
                    }
                    return true
                }
                // 如果是 http/https，经过安全检查后自行加载
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // The page loads the URL the server returns, not the one tapped. When the
                    // check fails, an error is shown and the current page stays.
                    viewLifecycleOwner.lifecycleScope.launch {
                        val resp = safeApiCall {
                            ApiClient.service.securityCheck(SecurityCheckData(url))
                        }
                        when {
                            resp.isSuccess() -> {
                                view.loadUrl(resp.data().url.orEmpty())
                            }

                            else -> {
                                resp.showError { msg -> toastText(msg) }
                            }
                        }
                    }
                    return true
                }
                // 其他协议直接不处理
                return true
            }
        })
        // Page scripts reach the JsInterface methods as window.jsBridge.
        binding.webView.addJavascriptInterface(JsInterface(), "jsBridge")
        // Compared with == true because noCheck is nullable.
        if (noCheck == true) {
            binding.webView.loadUrl(url)
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                val resp = safeApiCall {
                    ApiClient.service.securityCheck(SecurityCheckData(url))
                }
                when {
                    resp.isSuccess() -> {
                        // A null URL from the server becomes an empty string.
                        binding.webView.loadUrl(resp.data().url.orEmpty())
                    }

                    else -> {
                        resp.showError { msg -> toastText(msg) }
                        // The first page never loaded, so the sheet is closed instead of staying
                        // empty.
                        dismiss()
                    }
                }
            }
        }
        Logger.d("WebFragment", "loadUrl $url, $requireHigh")
    }

    override fun isPeekEnabled(): Boolean = requireHigh > 0

    override fun measurePeekHeight(
        resources: Resources,
        view: View
    ): Int {
        // 48 dp is added for the title bar when it shows. For example, requireHigh 300 with a
        // title gives 348 dp, and 300 dp without one.
        val height = requireHigh + (if (titleVisible) 48 else 0)
        return resources.dpToPx(height)
    }

    /**
     * WebView calls these methods on its own background thread, not the main thread, so anything
     * that touches views is posted first.
     */
    inner class JsInterface {

        @JavascriptInterface
        fun close() {
            binding.root.post { dismiss() }
        }

        @JavascriptInterface
        fun setTitle(title: String) {
            binding.tvTitle.post { binding.tvTitle.text = title }
        }

        @JavascriptInterface
        fun toast(msg: String) {
            toastText(msg)
        }

        @JavascriptInterface
        fun eject(url: String) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(intent)
            } catch (e: Exception) {
                Logger.warn("WebFragment", "Failed to open link: $url", e)
            }
        }

        @JavascriptInterface
        fun openPage(url: String, requireHigh: Int) {
            // The fragment manager, resources, view lifecycle owner and activity lifecycle are
            // captured right away, so the coroutine does not read them from the fragment later.
            val fm = parentFragmentManager
            val res = resources
            val owner = viewLifecycleOwner
            val hostLifecycle = requireActivity().lifecycle
            owner.lifecycleScope.launch {
                // NonCancellable lets the check and the show step finish even after this sheet's
                // view scope is cancelled. withResumed then waits until the activity is resumed
                // before showing the new sheet.
                withContext(NonCancellable) {
                    val resp = safeApiCall {
                        ApiClient.service.securityCheck(SecurityCheckData(url))
                    }
                    when {
                        resp.isSuccess() -> {
                            hostLifecycle.withResumed {
                                // The URL has already been checked here, so the new sheet gets
                                // noCheck = true. requireHigh is the page's parameter, which hides
                                // this sheet's property.
                                val page = newInstance(
                                    url = resp.data().url.orEmpty(),
                                    noCheck = true,
                                    requireHigh = requireHigh,
                                )
                                // The tag comes from the hash of the requested URL, not the
                                // checked one, so opening the same link twice gives the same tag.
                                page.show(fm, "WebFragment_${url.hashCode()}")
                            }
                        }

                        else -> {
                            // Here toast is the bridge's own toast method.
                            resp.showError { msg -> toast(msg) }
                        }
                    }
                }
            }
        }

        @JavascriptInterface
        fun share(title: String, text: String, url: String) {
            ShareHelper.shareText(
                activity = requireActivity(),
                title = title,
                text = text,
                url = url,
            )
        }

        @JavascriptInterface
        fun deviceInfo(callString: String) {
            val call = try {
                try {
                    ClientHolder.getMoshi().adapter<JsInterfaceCall<Empty>>().fromJson(callString)
                } catch (e: Exception) {
                    Logger.error("JSON", "fromJson Error", e)
                    null
                }
            } catch (e: Exception) {
                Logger.warn("LiveRoomWebFragment", "JsInterface deviceInfo read call error", e)
                return
            }
            if (call != null) {
                // The reply pairs the call with a map of device fields, such as the default
                // time-zone ID in a form like "Europe/Berlin".
                val resp = JsInterfaceResp.fromCall(call, mapOf(
                    "Devicetype" to "android",
                    "Version" to "2.5.0",
                    "Bundleid" to "live.kako.global",
                    "Channelid" to "google",
                    "Buildid" to "55e5fbc54",
                    "Lang" to LangManager.getPrimaryUrl(),
                    "Lang-Excludes" to LangManager.getSecondaryUrl(),
                    "DeviceId" to AppApplication.deviceId,
                    "Timezone" to TimeZone.getDefault().id,
                    "Country" to LangManager.getCountry(),
                    "DeviceName" to getDeviceName(),
                ))
                val respJson = ClientHolder.getMoshi().adapter<JsInterfaceResp<Map<String, String>>>().toJson(resp)
                // The serialised JSON is placed directly as the callback's argument, which works
                // because JSON is also a valid JavaScript object literal.
                val script = "window.kakoJsBridge.onDeviceInfo($respJson)"
                binding.webView.post {
                    try {
                        binding.webView.evaluateJavascript(script, null)
                    } catch (e: Exception) {
                        Logger.warn("LiveRoomWebFragment", "JsInterface deviceInfo call kakoJsBridge error", e)
                    }
                }
            }
        }
        @JavascriptInterface
        fun closeFansClubJoinedPanel() {
            Logger.type(this@LiveRoomFansClubWebFragment)

            // Passed on to the activity-scoped view model.
            viewModel2.onFansClubJoinedPanelClosed()
        }
        @JavascriptInterface
        fun quitedFansClub() {
            Logger.type(this@LiveRoomFansClubWebFragment)

            viewModel2.onQuitFansClub()
        }
        @JavascriptInterface
        fun roomInfo(callString: String) {
            // Same parsing and reply path as deviceInfo, but the payload is the current room.
            val call = try {
                try {
                    ClientHolder.getMoshi().adapter<JsInterfaceCall<Unit>>().fromJson(callString)
                } catch (e: Exception) {
                    Logger.error("JSON", "fromJson Error", e)
                    null
                }
            } catch (e: Exception) {
                Logger.warn("LiveRoomWebFragment", "JsInterface roomInfo read call error", e)
                return
            }
            if (call != null) {
                // The room is first turned into a JSON string, and that string becomes the
                // payload. The page therefore gets the room as a quoted JSON string inside the
                // reply and must parse it again; no room is sent as "null".
                val roomJson = ClientHolder.getMoshi().adapter<FeedItem?>().toJson(viewModel.room.value)
                val resp = JsInterfaceResp.fromCall(call, roomJson)
                val respJson = ClientHolder.getMoshi().adapter<JsInterfaceResp<String>>().toJson(resp)
                val script = "window.kakoJsBridge.onRoomInfo($respJson)"
                binding.webView.post {
                    try {
                        binding.webView.evaluateJavascript(script, null)
                    } catch (e: Exception) {
                        Logger.warn("LiveRoomWebFragment", "JsInterface roomInfo call kakoJsBridge error", e)
                    }
                }
            }
        }
        @JavascriptInterface
        fun openGiftPanel(tab: Int) {
            Logger.type(this@LiveRoomFansClubWebFragment)

            // The page's tab index is passed through unchanged, and this call runs on WebView's
            // bridge thread.
            viewModel.openGiftPanel(tab)
        }
    }
}
