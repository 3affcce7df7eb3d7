/*
 * Shows member level descriptions in a web view page with controls, and titles the page with the
 * card name for card descriptions.
 */
package com.torlanix.memberzone.v2.level

import android.os.Bundle
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.NyBottomNavigationViewUtils
import com.torlanix.R
import com.torlanix.web.WebViewWithControlsFragment

/**
 * Show member card level description.
 */
class MemberLevelDescriptionFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupPage()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        arguments?.apply {
            // The type is matched by enum name, so the argument must hold
            // LevelDescriptionType.toString(); a missing card name formats the title with an empty
            // string.
            if (getString(DESC_TYPE_KEY) == LevelDescriptionType.CardDesc.toString()) {
                this@MemberLevelDescriptionFragment.setPageTitle(getString(R.string.member_level_card_desc, getString(MEMBER_CARD_NAME_KEY) ?: ""))
            }
        }

        // The bottom navigation bar is hidden here; the toolbar refresh only runs inside
        // ContentFragmentHolderActivity.
        NyBottomNavigationViewUtils.showOrHideBottomNavigationBar(activity, false)
        (activity as? ContentFragmentHolderActivity)?.updateToolbar()
    }

    companion object {
        private const val DESC_TYPE_KEY = "DescType"
        private const val MEMBER_CARD_NAME_KEY = "MemberCardName"
    }

    enum class LevelDescriptionType {
        CardDesc, MemberLevelDesc
    }
}
