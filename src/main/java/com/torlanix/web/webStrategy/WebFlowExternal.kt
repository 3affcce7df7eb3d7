/*
 * Opens a link in the external browser.
 */
package com.torlanix.web.webStrategy

import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.net.Uri
import android.webkit.WebView

class WebFlowExternal {

    /**
     * Opens the parsed url through an ACTION_VIEW Intent started from activity, so an app that
     * handles the link, such as the browser, shows it.
     */
    fun handle(activity: Activity, fragment: Fragment, webView: WebView, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
