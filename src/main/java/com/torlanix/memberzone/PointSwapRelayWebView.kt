/*
 * Loads the point swap page on the configured web host and routes link clicks through its own
 * client. A link whose query sets isOpenExternalBrowser to true goes to WebFlowExternal and is
 * kept out of the web view, while every other link loads normally.
 */
package com.torlanix.memberzone

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import com.torlanix.base.config.NyConfigV2
import com.torlanix.web.WebViewWithControlsFragment
import com.torlanix.web.webStrategy.WebFlowExternal

class PointSwapRelayWebView : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = "https://${NyConfigV2.getWebHost()}/pointswap"
    }

    override fun createWebViewClient(): WebViewClient =
        PointSwapWebViewClient()

    inner class PointSwapWebViewClient : WebViewWithControlsFragment.MyWebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val uri = Uri.parse(url)
            // A missing parameter counts as false. "false" or "0", ignoring case, also give false,
            // and any other value gives true.
            val openAsExternalBrowser =
                uri.getBooleanQueryParameter("isOpenExternalBrowser", false)

            if (openAsExternalBrowser) {
                // If the fragment has no activity, nothing is handed off, but true is still
                // returned, so the page is not loaded in the web view either.
                activity?.let { WebFlowExternal().handle(it, this@PointSwapRelayWebView, view, url) }
                return true
            }
            // Returning false lets the WebView load the URL itself.
            return false
        }
    }

    companion object
}
