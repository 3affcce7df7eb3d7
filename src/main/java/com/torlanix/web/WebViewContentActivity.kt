/*
 * A holder for web pages whose pages can switch the action bar's up button and title.
 */
package com.torlanix.web

import com.torlanix.ContentFragmentHolderActivity

class WebViewContentActivity : ContentFragmentHolderActivity() {

    fun updateToolbar(showUpButton: Boolean, showTitle: Boolean) {
        actionBar?.setDisplayHomeAsUpEnabled(showUpButton)
        actionBar?.setDisplayShowTitleEnabled(showTitle)
    }
}
