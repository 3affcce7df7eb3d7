/*
 * Starts member zone screens in a holder activity under Robolectric. It checks the loaded page,
 * the link handling, the action bar options and the bottom bar. Each start passes the fragment's
 * class name and the string extras through the Intent, and the holder hands those extras to the
 * fragment as its arguments. Where a fragment behaves differently by holder, it is started in
 * both.
 */
package com.torlanix.memberzone

import android.app.ActionBar
import android.app.Activity
import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.startScreen
import com.torlanix.webView
import com.torlanix.memberzone.v2.level.MemberLevelDescriptionFragment
import com.torlanix.web.WebViewContentActivity

@RunWith(RobolectricTestRunner::class)
class MemberZoneScreensTest {

    private fun <T : Activity> start(holder: Class<T>, fragment: Class<*>, vararg extras: Pair<String, String>) =
        startScreen(holder, mapOf(ContentFragmentHolderActivity.EXTRA_FRAGMENT to fragment.name, *extras))

    /**
     * True when any bit of option is set, so a mask of two options asserted false means neither is
     * shown.
     */
    private fun Activity.shows(option: Int) = actionBar!!.displayOptions and option != 0

    @Test
    fun pointSwapLoadsPageAndOpensExternalLinksInBrowser() {
        // No url extra is given, so the loaded address does not come from the Intent.
        val activity = start(ContentFragmentHolderActivity::class.java, PointSwapRelayWebView::class.java)
        val webView = activity.webView()
        assertEquals("https://localhost/pointswap", shadowOf(webView).lastLoadedUrl)

        val client = shadowOf(webView).webViewClient
        val external = "https://localhost/shop?isOpenExternalBrowser=true"
        // A link with isOpenExternalBrowser=true is taken from the web view and opened through an
        // ACTION_VIEW Intent with the same address.
        assertTrue(client.shouldOverrideUrlLoading(webView, external))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(external, started.dataString)

        for (url in listOf("?isOpenExternalBrowser=false", "?isOpenExternalBrowser=0", "")) {
            assertFalse(client.shouldOverrideUrlLoading(webView, "https://localhost/shop$url"))
        }
        // nextStartedActivity takes started Intents off a queue, so null here shows that the
        // false, 0 and missing flags started nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun accumulativeConsumptionHidesUpButtonAndTitleOnlyInWebViewContentActivity() {
        val url = "url" to "https://localhost/accumulative"
        val web = start(WebViewContentActivity::class.java, AccumulativeConsumptionWebFragment::class.java, url)
        assertEquals(url.second, shadowOf(web.webView()).lastLoadedUrl)
        assertFalse(web.shows(ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_TITLE))

        val other = start(ContentFragmentHolderActivity::class.java, AccumulativeConsumptionWebFragment::class.java, url)
        assertEquals(url.second, shadowOf(other.webView()).lastLoadedUrl)
        // The plain holder leaves the title option set.
        assertTrue(other.shows(ActionBar.DISPLAY_SHOW_TITLE))
    }

    @Test
    fun memberLevelDescriptionTitlesCardDescWithCardNameAndHidesBottomBar() {
        val url = "url" to "https://localhost/level"
        // CardDesc puts the card name before the title text, and a missing name leaves the text
        // with its leading space. MemberLevelDesc ignores the name.
        val card = start(ContentFragmentHolderActivity::class.java, MemberLevelDescriptionFragment::class.java,
            url, "DescType" to "CardDesc", "MemberCardName" to "Gold")
        assertEquals(url.second, shadowOf(card.webView()).lastLoadedUrl)
        assertEquals("Gold card description", card.actionBar!!.title)
        // The bottom bar is hidden for both description types that are checked.
        assertEquals(View.GONE, card.findViewById<View>(R.id.bottom_navigation_view)!!.visibility)

        val noName = start(ContentFragmentHolderActivity::class.java, MemberLevelDescriptionFragment::class.java,
            url, "DescType" to "CardDesc")
        assertEquals(" card description", noName.actionBar!!.title)

        val level = start(ContentFragmentHolderActivity::class.java, MemberLevelDescriptionFragment::class.java,
            url, "DescType" to "MemberLevelDesc", "MemberCardName" to "Gold")
        assertEquals("Member Zone", level.actionBar!!.title)
        assertEquals(View.GONE, level.findViewById<View>(R.id.bottom_navigation_view)!!.visibility)
    }
}
