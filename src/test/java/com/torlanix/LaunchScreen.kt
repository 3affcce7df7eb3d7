/*
 * Starts one screen under Robolectric and prints what it shows; the README says how. Not a test:
 * the default test run leaves it out.
 *   -Dholder: ContentFragmentHolderActivity (the default) or WebViewContentActivity
 *   -Dextras: the Intent's extras as key=value, space separated, the fragment's class name first
 */
package com.torlanix

import android.app.ActionBar
import android.content.Intent
import android.view.View
import android.webkit.WebView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import com.torlanix.web.WebViewContentActivity

@RunWith(RobolectricTestRunner::class)
class LaunchScreen {

    @Test
    fun launch() {
        val holder = if (System.getProperty("holder") == "WebViewContentActivity") {
            WebViewContentActivity::class.java
        } else {
            ContentFragmentHolderActivity::class.java
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), holder)
        System.getProperty("extras").orEmpty().split(" ").filter { "=" in it }.forEach {
            intent.putExtra(it.substringBefore("="), it.substringAfter("="))
        }
        val activity = Robolectric.buildActivity(holder, intent).setup().get()
        val webView = activity.fragmentManager.findFragmentById(R.id.content_frame).view as WebView
        val bar = activity.actionBar!!
        println("holder: ${holder.simpleName}")
        println("loaded: ${shadowOf(webView).lastLoadedUrl}")
        println("title: ${bar.title} (shown: ${bar.displayOptions and ActionBar.DISPLAY_SHOW_TITLE != 0}, " +
            "up button: ${bar.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0})")
        val bottomBar = activity.findViewById<View>(R.id.bottom_navigation_view)!!
        println("bottom navigation bar: ${if (bottomBar.visibility == View.VISIBLE) "shown" else "hidden"}")
    }
}
