/*
 * Starts one screen under Robolectric and prints what it shows; the README says how. Not a test:
 * the default test run leaves it out.
 *   -Dholder: ContentFragmentHolderActivity (the default) or WebViewContentActivity
 *   -Dextras: the Intent's extras as key=value, space separated, the fragment's class name first
 */
package com.torlanix

import android.app.ActionBar
import android.app.Activity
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
        val extras = System.getProperty("extras").orEmpty().split(" ").filter { "=" in it }
            .associate { it.substringBefore("=") to it.substringAfter("=") }
        val activity = startScreen(holder, extras)
        val bar = activity.actionBar!!
        println("holder: ${holder.simpleName}")
        println("loaded: ${shadowOf(activity.webView()).lastLoadedUrl}")
        println("title: ${bar.title} (shown: ${bar.displayOptions and ActionBar.DISPLAY_SHOW_TITLE != 0}, " +
            "up button: ${bar.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0})")
        val bottomBar = activity.findViewById<View>(R.id.bottom_navigation_view)!!
        println("bottom navigation bar: ${if (bottomBar.visibility == View.VISIBLE) "shown" else "hidden"}")
    }
}

/** Starts the holder with an Intent that carries the extras, as the app's own start would. */
fun <T : Activity> startScreen(holder: Class<T>, extras: Map<String, String>): T {
    val intent = Intent(RuntimeEnvironment.getApplication(), holder)
    extras.forEach { (key, value) -> intent.putExtra(key, value) }
    return Robolectric.buildActivity(holder, intent).setup().get()
}

fun Activity.webView() = fragmentManager.findFragmentById(R.id.content_frame).view as WebView
