/*
 * Lets page JavaScript open the system print dialog for the WebView's current content. The work is
 * posted to the UI thread because JavaScript bridge calls arrive off it.
 */
package com.example.kronolink

import android.app.Activity
import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.JavascriptInterface
import android.webkit.WebView

/**
 * JavaScript Interface para lanzar el diálogo de impresión desde el WebView.
 */
class KronolinkPrintInterface(
    private val context: Context,
    private val webView: WebView
) {
    @JavascriptInterface
    fun printPage() {
        // Without an Activity there is no UI thread to post to, so the call does nothing.
        val activity = context as? Activity ?: return
        activity.runOnUiThread {
            val printManager =
                activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
            val adapter = webView.createPrintDocumentAdapter("Ticket")
            printManager.print(
                "KRONO-WIFI Ticket",
                adapter,
                PrintAttributes.Builder().build()
            )
        }
    }
}
