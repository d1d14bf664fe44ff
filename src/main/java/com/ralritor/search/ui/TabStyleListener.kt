/*
 * Restyles tabs when the selection changes: the selected tab's view gets shape_303260 as its
 * background, an unselected tab gets shape_fff75ecd, and reselecting changes nothing.
 */
package com.ralritor.search.ui

import com.google.android.material.tabs.TabLayout
import com.ralritor.common.R

class TabStyleListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.view?.setBackgroundResource(R.drawable.shape_303260)
    }
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.view?.setBackgroundResource(R.drawable.shape_fff75ecd)
    }
}
