/*
 * Hosts the fragment whose class name the Intent gives under EXTRA_FRAGMENT; the Intent's extras
 * become the fragment's arguments.
 */
package com.torlanix

import android.app.Activity
import android.app.Fragment
import android.os.Bundle

import com.torlanix.web.WebViewWithControlsFragment

open class ContentFragmentHolderActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content_fragment_holder)
        if (savedInstanceState == null) {
            val fragment = Fragment.instantiate(this, intent.getStringExtra(EXTRA_FRAGMENT), intent.extras)
            fragmentManager.beginTransaction().add(R.id.content_frame, fragment).commit()
        }
    }

    /**
     * Shows the hosted page's title on the action bar; a page without a title leaves it as it is.
     */
    fun updateToolbar() {
        (fragmentManager.findFragmentById(R.id.content_frame) as? WebViewWithControlsFragment)
            ?.pageTitle
            ?.let { actionBar?.title = it }
    }

    companion object {
        const val EXTRA_FRAGMENT = "fragment"
    }
}
