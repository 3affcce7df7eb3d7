/*
 * Shows a web page whose address comes from the route arguments. When hosted in
 * WebViewContentActivity, it skips menu inflation and asks that activity to update its toolbar
 * with both flags false.
 */
package com.torlanix.memberzone

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater

import com.torlanix.base.router.args.AccumulativeConsumptionWebFragmentArgs
import com.torlanix.nineyirouter.routeargs.routeArgs
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment

internal class AccumulativeConsumptionWebFragment : WebViewWithControlsFragment() {

    private val args by routeArgs<AccumulativeConsumptionWebFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // url is assigned before super.onCreate, so it is already in place while the base class
        // runs its own creation.
        url = args.url
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (activity is WebViewContentActivity) {
            (activity as WebViewContentActivity).updateToolbar(false, false)
        }
    }
}
