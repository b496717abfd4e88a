/*
 * Loads WhatsApp Web into this screen's WebView and presents it as desktop Chrome on Linux, so the
 * site serves its desktop page.
 */
package com.seldenex.unseen.nolastseen.hidebluetick

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** WhatsApp Web in a WebView that presents itself as a desktop browser. */
class WebviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        val webView = findViewById<WebView>(R.id.webview)
        // The web app needs JavaScript to run and DOM storage to keep its session between pages.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.userAgentString =
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
        // With a client set, links open inside this WebView instead of in another browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl("https://web.whatsapp.com")
    }
}
