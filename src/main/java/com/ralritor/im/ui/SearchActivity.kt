/*
 * Provides a search screen with two tabs, Characters and Users, in a ViewPager2. Both tabs start
 * from the keyword passed in the intent. The keyboard's Done action and the clear button send new
 * text only to the fragment of the tab that is currently shown, which is found by its pager tag. A
 * tab listener swaps background drawables to mark which tab is selected.
 */
package com.ralritor.im.ui

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding2.ActivitySearchBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralritor.common.R
import com.ralritor.common.base.BaseActivity
import com.ralritor.common.extension.hideKeyboard
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.home.ui.CharacterItemFragment

@Route(path = "/chat/ui/SearchActivity")
class SearchActivity : BaseActivity<ActivitySearchBinding>() {

    var keyword = ""


    override fun getLayoutID(): Int {
        return com.ralritor.user.R.layout.activity_search
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        mBind.backIcon.setOnClickWithDelayDefault {
            finish()
        }
        keyword = intent.getStringExtra("SEARCH_CONTENT").toString()
        mBind.searchInput.setText(keyword)
        // Clearing searches with empty text, which skips the blank-text check applied to keyboard
        // searches.
        mBind.clearIcon.setOnClickWithDelayDefault {
            mBind.searchInput.setText("")
            search("")
        }
        val tabTitles = arrayListOf("Characters", "Users")

        // Fragments receive the keyword when they are created, and later searches are pushed into
        // them through search.
        mBind.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return tabTitles.size
            }

            override fun createFragment(position: Int): Fragment {
                return if (position == 0) CharacterItemFragment
                    .newInstance(keyword) else UserFragment.newInstance(keyword, position)
            }
        }
        TabLayoutMediator(mBind.tabLayout, mBind.viewPager2) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
        // The selected background is set by hand here because the listener is added only after
        // attach and so does not fire for the initial selection.
        mBind.tabLayout.getTabAt(0)?.view?.setBackgroundResource(R.drawable.shape_100_fff75ecd)
        mBind.tabLayout.addOnTabSelectedListener(TabSelectedListener())
        mBind.searchInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the Done action is handled. Blank text is consumed without searching, and
                // returning false for other actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val sendText = mBind.searchInput.text.toString()
                    if (sendText.isBlank()) {
                        return true
                    }
                    hideKeyboard(this@SearchActivity, mBind.searchInput)
                    search(sendText)
                    return true
                }
                return false
            }
        })
    }

    override fun observe() {
    }

    /**
     * Only the visible tab gets the new text, so the other tab keeps its older keyword. If that
     * fragment does not exist yet, the safe cast gives null and nothing happens.
     */
    fun search(sendText: String) {
        val pos = mBind.viewPager2.currentItem
        if (pos == 0) {
            // The pager adapter tags each tab fragment with "f" followed by its item id.
            val fragment = supportFragmentManager.findFragmentByTag("f$pos") as? CharacterItemFragment
            fragment?.search(sendText)
        } else if (1 == pos) {
            val fragment = supportFragmentManager.findFragmentByTag("f$pos") as? UserFragment
            fragment?.changeSearchContent(sendText)
        }
    }

    /**
     * Tabs that are selected or reselected get the highlight drawable, and a tab that is
     * unselected goes back to the dark one.
     */
    class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.view?.setBackgroundResource(R.drawable.shape_100_fff75ecd)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.view?.setBackgroundResource(R.drawable.shape_100_ff171932)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            tab?.view?.setBackgroundResource(R.drawable.shape_100_fff75ecd)
        }
    }
}
