/*
 * Shows one web page, taken from the "url" extra, in a WebView and sets the title bar and
 * background from the app_darkmode, app_notitle and app_bgcolor query parameters. onCreate sends
 * window insets to the page as CSS variables. It sends back presses to the page's goBack before
 * finishing, sends image and video file-chooser requests to a picker with an optional crop step,
 * and hands custom-scheme links to SchemeProxy. JsInterface exposes bridge methods under
 * "jsBridge", and each one first checks pageUrl with WebUrls.isAppPage. Crop settings stored by
 * the bridge are read later when the picker returns an image, and fileCallback carries the
 * WebView's callback through the crop activity.
 */
package com.dormelor.app.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.base.BindingActivity
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.dormelor.app.common.image.PickerHostFragment
import com.dormelor.app.core.AppApplication
import com.dormelor.app.core.SchemeProxy
import com.dormelor.app.core.WebUrls
import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.SecurityCheckData
import com.dormelor.app.share.ShareHelper
import com.squareup.moshi.adapter
import app.common.ClientHolder
import app.common.Logger2
import app.common.getDeviceName
import app.common.safeApiCall
import app.common.setLightStatusBars
import app.common.setTextColorRes
import app.core.LangManager
import app.core.PermissionRationale
import app.core.PermissionType
import app.binding.WebBinding
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dormelor.app.data.api.ApiClient
import app.res.ColorIds
import app.res.StringIds
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.data
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class WebActivity : BindingActivity<WebBinding>() {

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        WebBinding.inflate(layoutInflater)

    /**
     * A missing extra becomes an empty string rather than null, so the lazy properties below can
     * parse it without null checks.
     */
    private val url: String by lazy { intent.getStringExtra("url") ?: "" }

    /**
     * String.toBoolean is true only for "true", ignoring case, so values such as "1" or "yes", or
     * an absent parameter, all leave dark mode off.
     */
    private val darkMode: Boolean by lazy {
        val uri = Uri.parse(url)
        val raw = uri.getQueryParameter("app_darkmode")
        raw?.toBoolean() ?: false
    }

    /**
     * Either source can hide the title, so a query value of false cannot show a title that
     * start(noTitle = true) asked to hide.
     */
    private val noTitle: Boolean by lazy {
        val uri = Uri.parse(url)
        val fromQuery = uri.getQueryParameter("app_notitle")?.toBoolean() ?: false
        fromQuery || intent.getBooleanExtra("noTitle", false)
    }

    /**
     * The value is given without the leading '#', so app_bgcolor=FF112233 is parsed as
     * "#FF112233". Color.parseColor takes six or eight hex digits. A bad value is logged and gives
     * null, which keeps the theme's default background in onCreate.
     */
    private val bgColor: Int? by lazy {
        val uri = Uri.parse(url)
        val raw = uri.getQueryParameter("app_bgcolor") ?: return@lazy null
        try {
            Color.parseColor("#$raw")
        } catch (e: Exception) {
            Logger2.warn("WebActivity", "Invalid app_bgcolor: $raw", e)
            null
        }
    }

    companion object {
        /**
         * Launch WebActivity.
         *
         * @param context Context used to start the activity
         * @param url Page URL
         * @param noTitle Hide title bar
         */
        fun start(context: Context, url: String, noTitle: Boolean = false) {
            // The first attempt starts the activity without FLAG_ACTIVITY_NEW_TASK, so an Activity
            // context keeps the page in its own task.
            try {
                val intent = Intent(context, WebActivity::class.java).apply {
                    putExtra("url", url)
                    putExtra("noTitle", noTitle)
                }
                context.startActivity(intent)
            } catch (e: android.util.AndroidRuntimeException) {
                // Retry as a new task, needed when the context is not an Activity
                try {
                    val intent = Intent(context, WebActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra("url", url)
                        putExtra("noTitle", noTitle)
                    }
                    context.startActivity(intent)
                } catch (e2: Exception) {
                    // Ignore when we simply cannot start
                }
            }
        }
    }

    // The page shown now; the bridge answers only the app's own pages (WebUrls.isAppPage)
    @Volatile
    private var pageUrl: String? = null

    // Callback of the file chooser waiting for the crop result
    private var fileCallback: ValueCallback<Array<Uri>?>? = null
    // Crop parameters set from JS; null disables cropping
    private var cropRect: List<Int>? = null

    private fun openImagePicker(type: String, callback: ValueCallback<Array<Uri>?>?) {
        // Set once the callback has been answered in this picker session, so later picker results
        // are ignored instead of answering the same chooser twice.
        var handled = false
        // Launch the local picker host fragment.
        // setMultipleSelect: false means single-result mode.
        PickerHostFragment
            .PickerBuilder()
            .setMultipleSelect(false)
            .setQueryType(if (type == "video/*") 2 else 1)
            .showIn(this) { code, item, _ ->
                if (code == 2) {
                    PermissionRationale.showPermissionRationale(this, PermissionType.CHOOSE_PHOTO)
                    return@showIn
                }
                if (handled) return@showIn
                if (code == 0 && item != null) {
                    // cropRect holds [aspectX, aspectY, outputWidth, outputHeight] in the order
                    // setImageChooserCropParms builds it. For example, [1, 1, 512, 512] gives a
                    // fixed square crop that RESIZE_INSIDE scales down to fit within 512x512.
                    if (type == "image/*" && cropRect != null) {
                        // The crop result arrives in cropImageLauncher's lambda, not here, so the
                        // callback is parked in fileCallback and handled stays false.
                        fileCallback = callback
                        cropImageLauncher.launch(
                            CropImageContractOptions(item.uri, CropImageOptions().apply {
                                guidelines = CropImageView.Guidelines.ON
                                fixAspectRatio = true
                                aspectRatioX = cropRect!![0]
                                aspectRatioY = cropRect!![1]
                                outputRequestWidth = cropRect!![2]
                                outputRequestHeight = cropRect!![3]
                                outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
                                allowRotation = true
                                activityBackgroundColor = 0xFF000000.toInt()
                            })
                        )
                    } else {
                        handled = true
                        callback?.onReceiveValue(arrayOf(item.uri))
                    }
                } else {
                    handled = true
                    // Resume the WebView if the user cancels the picker
                    callback?.onReceiveValue(null)
                }
            }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity is started. Every outcome answers fileCallback once: with the cropped Uri, or
     * with null if there is no Uri, an error or a cancel. fileCallback is then cleared.
     */
    private val cropImageLauncher: ActivityResultLauncher<CropImageContractOptions> =
        registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                val croppedUri = result.uriContent
                if (croppedUri != null) {
                    fileCallback?.onReceiveValue(arrayOf(croppedUri))
                } else {
                    Logger2.error("WebActivity", "cropImage uriContent is null")
                    fileCallback?.onReceiveValue(null)
                }
            } else {
                Logger2.error("WebActivity", "cropImage error: " + result.error)
                fileCallback?.onReceiveValue(null)
            }
            fileCallback = null
        }

    /**
     * Finishes the activity only when the page reports that it did not handle back itself.
     */
    private fun onBack() {
        lifecycleScope.launch {
            val consumed = evaluateGoBack()
            if (!consumed) finish()
        }
    }
    /**
     * evaluateJavascript returns the result JSON-encoded, so a JS true arrives as "true". Anything
     * else, including "null" when the bridge object is missing, counts as not consumed. The
     * callback runs on the main thread.
     */
    private suspend fun evaluateGoBack(): Boolean {
        return suspendCoroutine { cont ->
            val webView = binding.webView.webView
            webView?.evaluateJavascript("window.kakoJsBridge.goBack()") { result ->
                cont.resume(result == "true")
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // With no WebView the activity shows a toast and finishes before any listener or setting
        // is applied.
        val webView = binding.webView.webView
        if (webView == null) {
            showToastRes(StringIds.feature_temporarily_unavailable)
            finish()
            return
        }

        // Handle dark and light themes
        if (darkMode) {
            window?.setLightStatusBars(false)

            binding.tvTitle.setTextColor(0xFFFFFFFF.toInt())
            binding.btnBack.imageTintList = ColorStateList.valueOf(0xFFFFFFFF.toInt())
            // The theme's background applies only when app_bgcolor did not give a color, and a
            // valid bgColor is applied to the root and the WebView just below.
            if (bgColor == null) {
                binding.root.setBackgroundColor(0xFF000000.toInt())
                webView.setBackgroundColor(0xFF000000.toInt())
            }

        } else {
            window?.setLightStatusBars(true)

            binding.tvTitle.setTextColorRes(ColorIds.text_normal_light)
            binding.btnBack.imageTintList =
                binding.btnBack.context.getColorStateList(ColorIds.text_normal_light)
            if (bgColor == null) {
                binding.root.setBackgroundColor(0xFFFFFFFF.toInt())
                webView.setBackgroundColor(0xFFFFFFFF.toInt())
            }
        }

        // Apply the background color from the page's `app_bgcolor` query parameter
        bgColor?.let { color ->
            binding.root.setBackgroundColor(color)
            webView.setBackgroundColor(color)
        }

        // Handle system bars, display cutout, and IME insets for safe area
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout() or
                        WindowInsetsCompat.Type.ime(),
            )

            // Inset values are device pixels, and dividing by density turns them into CSS pixels.
            // For example, a 72 px status bar at density 3.0 becomes 24px. The top inset is sent
            // only when the title bar is hidden, otherwise it is 0.
            val density = resources.displayMetrics.density
            val top = if (noTitle) Math.round(systemInsets.top / density) else 0
            val bottom = Math.round(systemInsets.bottom / density)
            val left = Math.round(systemInsets.left / density)
            val right = Math.round(systemInsets.right / density)
            val spec = """
document.documentElement.style.setProperty('--safe-area-inset-top', '${top}px');
document.documentElement.style.setProperty('--safe-area-inset-right', '${right}px');
document.documentElement.style.setProperty('--safe-area-inset-bottom', '${bottom}px');
document.documentElement.style.setProperty('--safe-area-inset-left', '${left}px');
"""
            // This runs on every inset change, including the keyboard showing or hiding, and
            // onPageFinished triggers it again because the properties are lost when a new document
            // loads.
            webView.evaluateJavascript(spec, null)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        // Hook the system back action to go back in WebView first
        onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        })

        // The on-screen back button follows the same page-first path as the system back action.
        binding.btnBack.setOnClickListener { onBack() }

        if (noTitle) {
            binding.titleContainer.visibility = View.GONE
        }

        // Configure WebView
        with(webView.settings) {
            // JavaScript must be on for the jsBridge calls and for the goBack and onDeviceInfo
            // scripts this activity runs.
            javaScriptEnabled = true
            // Allow media autoplay without user gesture
            mediaPlaybackRequiresUserGesture = false
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                binding.tvTitle.text = title
            }

            override fun onShowFileChooser(
                view: WebView, callback: ValueCallback<Array<Uri>?>?,
                params: FileChooserParams?,
            ): Boolean {
                // Wraps the WebView's callback so an exception thrown by onReceiveValue during a
                // picker or crop result is logged instead of being thrown into those callbacks.
                val openCallback : ValueCallback<Array<Uri>?> = ValueCallback {
                    try {
                        callback?.onReceiveValue(it)
                    } catch (e: Exception) {
                        Logger2.warn("WebActivity", "onShowFileChooser error", e)
                    }
                }
                when {
                    // Images are checked before videos, so an accept list with both types opens
                    // the image picker.
                    params?.acceptTypes?.contains("image/*") == true -> openImagePicker(
                        "image/*",
                        openCallback,
                    )

                    params?.acceptTypes?.contains("video/*") == true -> openImagePicker(
                        "video/*",
                        openCallback,
                    )

                    else -> {
                        // The default implementation returns false, which tells the WebView no
                        // chooser was shown. Returning true below promises that openCallback will
                        // be answered.
                        return super.onShowFileChooser(view, openCallback, params)
                    }
                }
                return true
            }
        }

        // Initialize WebViewClient for app scheme link handling
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: android.graphics.Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The bridge runs on a background thread while this assignment runs on the main
                // thread, which is why pageUrl is @Volatile. Bridge calls are judged against the
                // page whose load most recently started.
                pageUrl = url
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // Re-apply insets to ensure style injection happens after page load
                binding.root.requestApplyInsets()
            }

            // Custom-scheme links are always consumed, even when SchemeProxy throws, so the
            // WebView never tries to load them as pages.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                // Handle kakolive:// scheme links
                if (url.startsWith("kakolive://")) {
                    try {
                        SchemeProxy.handleScheme(view.context, Uri.parse(url))
                    } catch (e: Exception) {
                        Logger2.warn("WebActivity", "Failed to open link: $url", e)
                    }
                    return true // Prevent WebView from loading this URL
                }
                return false // Let WebView load other URLs normally
            }
        }

        // Register JS bridge
        webView.addJavascriptInterface(JsInterface(), "jsBridge")

        // pageUrl is set before loading, so bridge calls are checked against the first URL even
        // before onPageStarted fires.
        pageUrl = url
        webView.loadUrl(url)
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, so the view and state
     * changes below are posted to the UI thread.
     */
    inner class JsInterface {

        @JavascriptInterface
        fun share(title: String, text: String, url: String) {
            if (!WebUrls.isAppPage(pageUrl)) return
            ShareHelper.shareText(this@WebActivity, title, text, url)
        }

        @JavascriptInterface
        fun close() {
            if (!WebUrls.isAppPage(pageUrl)) return
            finish()
        }

        @JavascriptInterface
        fun setImageChooserCropParms(
            enable: Boolean,
            desiredWidth: Int,
            desiredHeight: Int,
            desiredWidthMax: Int,
            desiredHeightMax: Int,
        ) {
            if (!WebUrls.isAppPage(pageUrl)) return
            runOnUiThread {
                // The write happens on the UI thread, where openImagePicker reads cropRect.
                // Passing enable = false clears it, and later image picks then skip the crop step.
                cropRect = if (enable) {
                    listOf(desiredWidth, desiredHeight, desiredWidthMax, desiredHeightMax)
                } else {
                    null
                }
            }
        }

        @JavascriptInterface
        fun eject(url: String) {
            if (!WebUrls.isAppPage(pageUrl)) return
            // Any URL is sent to an external app. If no app handles it, startActivity throws and
            // the failure is only logged.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                startActivity(intent)
            } catch (e: Exception) {
                Logger2.warn("WebActivity", "Failed to open link: $url", e)
            }
        }

        @JavascriptInterface
        fun openPage(url: String, displayMode: Int) {
            if (!WebUrls.isAppPage(pageUrl)) return
            // The fragment manager and resources are read on the bridge thread before the
            // coroutine starts.
            val fragmentManager = supportFragmentManager
            val resourceManager = resources
            lifecycleScope.launch {
                // NonCancellable keeps the security check and dialog running even if
                // lifecycleScope is cancelled mid-call. withResumed then waits until the activity
                // is resumed before showing the fragment.
                withContext(NonCancellable) {
                    val result = safeApiCall {
                        ApiClient.service.securityCheck(SecurityCheckData(url))
                    }
                    if (result.isSuccess()) {
                        lifecycle.withResumed {
                            // The dialog loads the URL returned by the security check, or an empty
                            // string if it returns none. The tag holds the requested URL's
                            // hashCode, so each requested URL gets its own tag.
                            BaseWebFragment.newInstance(
                                result.data().url.orEmpty(),
                                true,
                                displayMode,
                            )
                                .show(fragmentManager, "BaseWebFragment_${url.hashCode()}")
                        }
                    } else {
                        // A failed check only shows the message that handleResponse produces, and
                        // no page opens.
                        result.handleResponse { msg ->
                            showToast(msg)
                        }
                    }
                }
            }
        }

        @JavascriptInterface
        fun toast(msg: String) {
            if (!WebUrls.isAppPage(pageUrl)) return
            showToast(msg)
        }

        @JavascriptInterface
        fun setTitle(title: String) {
            if (!WebUrls.isAppPage(pageUrl)) return
            runOnUiThread {
                binding.tvTitle.text = title
            }
        }

        @JavascriptInterface
        fun deviceInfo(callString: String) {
            if (!WebUrls.isAppPage(pageUrl)) return
            // A parse failure is logged and gives null, and the elvis return then ends the call
            // without any reply to the page.
            val call = try {
                try {
                    ClientHolder.getMoshi().adapter<JsInterfaceCall<Empty>>().fromJson(callString)
                } catch (e: Exception) {
                    Logger2.error("JSON", "fromJson Error", e)
                    null
                }
            } catch (e: Exception) {
                Logger2.warn("WebActivity", "JsInterface deviceInfo read call error", e)
                return
            } ?: return

            // Every value is a string. Lang-Excludes joins the language codes of the supported
            // languages with commas, for example "en,ar".
            val panel = mapOf(
                "Devicetype" to "android",
                "Version" to "2.5.0",
                "Bundleid" to "live.kako.global",
                "Channelid" to "google",
                "Buildid" to "55e5fbc54",
                "Lang" to LangManager.getCurrentAppLangIsoCode(),
                "Lang-Excludes" to LangManager.getSupportedLanguagesCopy().joinToString(",") { it.locale.language },
                "DeviceId" to AppApplication.deviceId,
                "Timezone" to TimeZone.getDefault().id,
                "Country" to LangManager.getCountry(),
                "DeviceName" to getDeviceName(),
            )

            // fromCall builds the reply from the parsed call and the device map. Moshi turns it
            // into JSON, which is embedded directly as the argument literal of the page's
            // onDeviceInfo callback.
            val resp = JsInterfaceResp.fromCall(call, panel)
            val json = ClientHolder.getMoshi().adapter<JsInterfaceResp<Map<String, String>>>().toJson(resp)
            val fn = "window.kakoJsBridge.onDeviceInfo($json)"
            // Posted to the view because evaluateJavascript must run on the UI thread and this
            // method runs on the bridge thread.
            binding.webView.post {
                try {
                    binding.webView.webView?.evaluateJavascript(fn, null)
                } catch (e: Exception) {
                    Logger2.warn("WebActivity", "JsInterface deviceInfo call kakoJsBridge error", e)
                }
            }
        }
    }
}
