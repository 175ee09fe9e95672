/*
 * Creates a WebView that fills the container at construction and exposes it read-only; if creating
 * it throws, the container stays empty, so callers must handle a null webView.
 */
package com.dormelor.app.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.FrameLayout

class WebViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var webView: WebView? = null
        private set

    init {
        try {
            val view = WebView(context)
            view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            webView = view
            addView(view)
        } catch (e: Exception) {
            // WebView creation can fail; webView then stays null
        }
    }
}
