/*
 * Returning false from shouldOverrideUrlLoading lets every link load inside the same WebView.
 */
package com.dormelor.app.guild

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class PassThroughWebViewClient: WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return false
    }
}
