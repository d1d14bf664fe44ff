/*
 * Shows notices in three tabs over a ViewPager2. Each page is NoticeFragment.newInstance(position)
 * for positions 0 to 2, in the same order as tabNames, and TabLayoutMediator labels each tab from
 * that list.
 */
package com.ralritor.user.ui

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding2.ActivityNoticeBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.ralritor.common.base.BaseActivity
import com.ralritor.user.R

/**
 * 通知页面
 */
@Route(path = "/rush_user/ui/NoticeActivity")
class NoticeActivity : BaseActivity<ActivityNoticeBinding>() {

    override fun getLayoutID(): Int {
        return R.layout.activity_notice
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        mBind.toolBar.setOnBackClickListener { this.finish() }

        val tabNames = arrayListOf<String>()
        tabNames.add(getString(R.string.user_all))
        tabNames.add(getString(R.string.user_official))
        tabNames.add(getString(R.string.user_interaction))
        // The page count comes from tabNames, so adding a name adds a page whose position goes to
        // NoticeFragment.
        mBind.viewPage.adapter = object : FragmentStateAdapter(this){

            override fun createFragment(position: Int): Fragment {
               return NoticeFragment.newInstance(position)
            }

            override fun getItemCount(): Int {
                return tabNames.size
            }


        }

        // attach must run after the adapter is set, because TabLayoutMediator needs the ViewPager2
        // adapter when it attaches.
        TabLayoutMediator(mBind.tabLayout, mBind.viewPage) { tab, position ->
            tab.text = tabNames[position]
        }.attach()

    }

    override fun observe() {

    }

}
