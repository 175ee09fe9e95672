/*
 * Runs one web sign-in or bind flow and returns a result to the caller. onCreate sets up the
 * WebView so that http(s) pages load inside it and any other scheme ends the flow in onFlowEnd. In
 * BIND mode it loads the URL passed as the token extra; in LOGIN mode it first asks the server for
 * the provider URL. onFlowEnd reads the query of that final link and then either reports the bind,
 * rejects an incomplete login, or passes the login data to ProfileManager before setting the
 * result.
 */
package com.dormelor.app.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import app.auth.ApiRequestType
import app.auth.AuthRepository
import app.base.BindingActivity
import app.binding.WebBinding
import app.common.Logger2
import app.common.safeApiCall
import app.res.StringIds
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ConnectAuthReq
import com.dormelor.app.data.model.LoginData
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isFailureOrEmpty
import kotlinx.coroutines.launch

/**
 * Third-party sign-in (X/Twitter, and Google/Facebook when the native SDK can't) or account binding
 * in a WebView. LOGIN asks the server (`connect/auth`) for the provider's authorisation URL; BIND gets
 * that URL from the caller (`connect/bind`). The flow ends on an app-scheme link: with `token` and
 * `userId` it is a login (result 201 + "isLogin"), otherwise a finished bind (RESULT_OK).
 */
class LoginWebActivity : BindingActivity<WebBinding>() {

    enum class LoginProvider(val value: String) { FACEBOOK("facebook"), GOOGLE("google"), TWITTER("twitter") }

    enum class LoginMode { LOGIN, BIND }

    companion object {
        const val RESULT_LOGIN = 201

        /**
         * @param token BIND: the authorisation URL from `connect/bind`; LOGIN: unused
         * @param retry a repeated attempt: starts from cleared cookies so another account can be chosen
         */
        fun createIntent(
            context: Context, provider: LoginProvider, mode: LoginMode,
            token: String? = null, retry: Boolean = false
        ): Intent = Intent(context, LoginWebActivity::class.java).apply {
            putExtra("provider", provider.name)
            putExtra("mode", mode.name)
            putExtra("token", token)
            putExtra("retry", retry)
        }
    }

    /**
     * A missing extra falls back to TWITTER, and for mode to LOGIN.
     */
    private val provider by lazy { LoginProvider.valueOf(intent.getStringExtra("provider") ?: LoginProvider.TWITTER.name) }
    private val mode by lazy { LoginMode.valueOf(intent.getStringExtra("mode") ?: LoginMode.LOGIN.name) }

    override fun inflateBinding(inflater: LayoutInflater) = WebBinding.inflate(inflater)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnBack.setOnClickListener { finish() }
        // Google gets its own title and every other provider gets the Facebook one, which the next
        // line replaces with "X" for TWITTER.
        binding.tvTitle.setText(if (provider == LoginProvider.GOOGLE) StringIds.login_by_google else StringIds.login_by_facebook)
        if (provider == LoginProvider.TWITTER) binding.tvTitle.text = "X"
        val webView = binding.webView.webView
        // binding.webView.webView can be null; in that case the screen shows the no-browser notice
        // and closes at once.
        if (webView == null) {
            showToastRes(StringIds.login_no_browser_notice)
            finish()
            return
        }
        // With a null callback, the cookie removal runs without being awaited before the page
        // loads.
        if (intent.getBooleanExtra("retry", false)) CookieManager.getInstance().removeAllCookies(null)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val uri = request.url
                // Provider pages load normally, while the first non-http(s) link ends the flow and
                // is never loaded.
                if (uri.scheme == "http" || uri.scheme == "https") return false
                onFlowEnd(uri)
                return true
            }
        }
        if (mode == LoginMode.BIND) {
            val url = intent.getStringExtra("token")
            // Without a URL the activity closes without setting a result.
            if (url.isNullOrEmpty()) finish() else webView.loadUrl(url)
            return
        }
        lifecycleScope.launch {
            val resp = safeApiCall {
                // The request carries the provider value and AuthRepository's data for a
                // register-or-login request.
                ApiClient.service.connectAuth(ConnectAuthReq(provider.value, AuthRepository.request(ApiRequestType.RegisterOrLogin).data))
            }
            // A failure or an empty body shows the server's message and closes without a result.
            if (resp.isFailureOrEmpty()) {
                resp.handleResponse { showToast(it) }
                finish()
                return@launch
            }
            webView.loadUrl(resp.data().authUrl)
        }
    }

    private fun onFlowEnd(uri: Uri) {
        // Only the scheme and host are logged, which keeps the token in the query out of the log.
        Logger2.info("LoginWebActivity", "flow end ${uri.scheme}://${uri.host}")
        val token = uri.getQueryParameter("token")
        val userId = uri.getQueryParameter("userId")
        if (mode == LoginMode.BIND) {
            // A bind returns RESULT_OK whether or not the link carries an error parameter; only
            // the toast differs.
            showToastRes(if (uri.getQueryParameter("error") == null) StringIds.bind_success else StringIds.bind_failed)
            setResult(RESULT_OK)
            finish()
            return
        }
        // A login link must carry both token and userId; anything less is treated as a failed
        // login.
        if (token.isNullOrEmpty() || userId.isNullOrEmpty()) {
            showToastRes(StringIds.login_failed)
            finish()
            return
        }
        // A missing or non-numeric expire becomes 0, and signup stays null when it is absent.
        val data = LoginData(
            uri.getQueryParameter("expire")?.toIntOrNull() ?: 0, token, userId,
            uri.getQueryParameter("signup")?.toBoolean()
        )
        lifecycleScope.launch {
            // The result is set and the activity closed only after onLogin has run in this
            // coroutine.
            ProfileManager.requireInstance().onLogin(this@LoginWebActivity, data, provider.value)
            setResult(RESULT_LOGIN, Intent().putExtra("isLogin", true))
            finish()
        }
    }
}
