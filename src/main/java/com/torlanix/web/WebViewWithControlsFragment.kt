/*
 * Shows a web view that loads url once its view is made, through the client that
 * createWebViewClient gives; setupPage takes url from the argument "url". The page's title is
 * kept for the holder's toolbar.
 */
package com.torlanix.web

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

open class WebViewWithControlsFragment : Fragment() {

    var url: String? = null

    var pageTitle: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(activity).also {
            it.webViewClient = createWebViewClient()
            url?.let(it::loadUrl)
        }

    fun setupPage() {
        url = arguments?.getString("url")
    }

    open fun createWebViewClient(): WebViewClient = MyWebViewClient()

    fun setPageTitle(title: String) {
        pageTitle = title
    }

    /**
     * Keeps every link in the web view.
     */
    open class MyWebViewClient : WebViewClient()
}
