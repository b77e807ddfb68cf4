/*
 * Keeps every navigation inside the same WebView by loading the requested URL itself and reporting
 * the load as handled.
 */
package com.example.kronolink

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebViewClient que abre todos los enlaces en la misma WebView.
 */
class KronolinkWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        url?.let { view?.loadUrl(it) }
        return true
    }
}
