/*
 * Shows or hides the bottom navigation bar of the holder activity's layout.
 */
package com.torlanix

import android.app.Activity
import android.view.View

object NyBottomNavigationViewUtils {

    fun showOrHideBottomNavigationBar(activity: Activity?, show: Boolean) {
        activity?.findViewById<View>(R.id.bottom_navigation_view)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }
}
