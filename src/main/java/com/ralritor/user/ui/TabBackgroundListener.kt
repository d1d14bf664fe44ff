/*
 * Swaps tab backgrounds so that the selected tab has the highlight shape, the tab losing selection
 * gets the other shape, and reselection changes nothing.
 */
package com.ralritor.user.ui

import com.google.android.material.tabs.TabLayout
import com.ralritor.common.R

class TabBackgroundListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.view?.setBackgroundResource(R.drawable.shape_tm)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.view?.setBackgroundResource(R.drawable.shape_8_f1d6ff)
    }
}
