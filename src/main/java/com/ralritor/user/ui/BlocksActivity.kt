/*
 * Blocks screen with three tabs, Users, Characters and Memories, each backed by a ViewPager2 page.
 * Each page is a BlocksFragment built from its index. TabLayoutMediator creates the tabs and keeps
 * their labels in step with the pages. A selection listener then swaps each tab's background
 * drawable to mark which tab is active.
 */
package com.ralritor.user.ui

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralritor.common.base.BaseActivity
import com.ralritor.user.R
import app.databinding2.BlocksBinding

@Route(path = "/rush_user/ui/BlocksActivity")
class BlocksActivity : BaseActivity<BlocksBinding>() {

    override fun getLayoutID(): Int = R.layout.activity_blocks

    @SuppressLint("SetTextI18n")
    override fun init() {

        mBind.toolBar.setOnBackClickListener {
            finish()
        }

        // The list order sets the page indexes. For example, position 0 is labelled "Users" and
        // gets BlocksFragment.newInstance(0), and the pager holds 3 pages.
        val tabNames = ArrayList<String>()
        tabNames.add("Users")
        tabNames.add("Characters")
        tabNames.add("Memories")

        mBind.viewPager.adapter = object : FragmentStateAdapter(this) {

            override fun createFragment(position: Int): Fragment {
                return BlocksFragment.newInstance(position)
            }

            override fun getItemCount(): Int = tabNames.size
        }

        TabLayoutMediator(mBind.tabLayout, mBind.viewPager) { tab, position ->
            tab.text = tabNames[position]
        }.attach()

        // The first tab is styled by hand because the listener added below misses the initial
        // selection.
        mBind.tabLayout.getTabAt(0)?.view?.setBackgroundResource(com.ralritor.common.R.drawable.shape_100_fff75ecd)

        mBind.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting leaves the selected background as it is.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Do nothing
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.view?.setBackgroundResource(com.ralritor.common.R.drawable.shape_100_ff171932)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.view?.setBackgroundResource(com.ralritor.common.R.drawable.shape_100_fff75ecd)
            }
        })

    }

    /**
     * Empty because this screen observes no view model data.
     */
    override fun observe() {

    }
}
