/*
 * Feeds a ViewPager2 from a fixed array of fragments, one page per element, returning the same
 * instance for each position.
 */
package com.ralritor.user.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentsAdapter(private val fragments: Array<Fragment>,fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity){
    override fun getItemCount(): Int = fragments.count()
    override fun createFragment(position: Int): Fragment = fragments[position]
}
