/*
 * Builds a tabbed pager whose tabs and pages depend on an integer type passed in through the
 * fragment arguments. Types 0 and 1 get four visibility tabs and types 2 and 3 get two content
 * tabs, with each page created as a MeCreateFragment for that type and tab position.
 * TabLayoutMediator keeps the tabs and pages in step, and TabBackgroundListener moves the
 * highlight background as the selection changes. Once data arrives from either view-model stream,
 * the tab labels are rewritten, and in visibility mode each label gets its count.
 */
package com.ralritor.user.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralritor.common.R
import com.ralritor.common.base.BaseVMFragment
import com.ralritor.common.extension.boldSpannable
import com.ralritor.common.extension.smallSpannable
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.user.R as UserR
import com.ralritor.user.viewmodel.UserViewModel
import com.ralritor.widget.bean.UserCharacterData
import app.databinding2.CharacterFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class CharacterFragment : BaseVMFragment<CharacterFragmentBinding>() {

    companion object {
        /**
         * Argument keys must match the keys that init reads back.
         */
        fun newInstance(meType: Int, characterId: String? = null): CharacterFragment {
            val fragment = CharacterFragment()
            val args = Bundle()
            args.putInt("arg_me_type", meType)
            args.putString("characterId", characterId)
            fragment.arguments = args
            return fragment
        }
    }

    private var meType: Int = 0
    private val viewModel: UserViewModel by viewModel()
    /**
     * Keys are tab positions, and they line up with countMap in observe.
     */
    val visibilityTitles = mapOf(0 to "All", 1 to "Public", 2 to "Unlisted", 3 to "Private")
    val contentTitles = mapOf(0 to "Characters", 1 to "Memories")

    override fun init() {
        val titles = ArrayList<String>()
        
        // With no arguments, or a type outside 0 to 3, titles stays empty and the pager shows no
        // pages.
        arguments?.let {
            meType = it.getInt("arg_me_type")
            
            // Types 0 and 1 split by visibility, types 2 and 3 by content kind
            when (meType) {
                0 -> {
                    titles.add("All")
                    titles.add("Public")
                    titles.add("Unlisted")
                    titles.add("Private")
                }
                1 -> {
                    titles.add("All")
                    titles.add("Public")
                    titles.add("Unlisted")
                    titles.add("Private")
                }
                2 -> {
                    titles.add("Characters")
                    titles.add("Memories")
                }
                3 -> {
                    titles.add("Characters")
                    titles.add("Memories")
                }
            }
        }

        // The page count follows titles, so setTabText's titles[position] always stays in range.
        mBind.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return MeCreateFragment.newInstance(meType, position)
            }

            override fun getItemCount(): Int {
                return titles.size
            }
        }
        // Tab 0 is highlighted by hand because the listener added next reacts only to later
        // selection changes.
        mBind.meTabLayout.getTabAt(0)?.view?.setBackgroundResource(R.drawable.shape_8_f1d6ff)
        mBind.meTabLayout.addOnTabSelectedListener(TabBackgroundListener())

        // attach() creates one tab per adapter page and labels it from titles until observe
        // relabels it.
        TabLayoutMediator(mBind.meTabLayout, mBind.viewPager) { tab, position ->
            setTabText(titles, tab, position)
        }.attach()

        // Type 0 does not trigger this fetch here, and refreshData keeps the same condition.
        if (meType != 0) {
            viewModel.fetchOwnUserMemoryData()
        }
    }

    fun refreshData() {
        if (meType != 0) {
            viewModel.fetchOwnUserMemoryData()
        }
    }

    private fun setTabText(titles: ArrayList<String>, tab: TabLayout.Tab, position: Int) {
        tab.text = titles[position]
    }

    override fun getLayoutID(): Int {
        return UserR.layout.fragment_character
    }

    override fun observe() {
        viewModel.ownCharacterData.observe(viewLifecycleOwner, object : BaseStateObserver<UserCharacterData>() {
            override fun getRespDataSuccess(it: UserCharacterData) {
                // Keys match the tab positions, so an allCount of 12 labels tab 0 as a bold "All"
                // with a small "12" on the next line.
                val countMap = mapOf(
                    0 to it.allCount,
                    1 to it.publicCount,
                    2 to it.unlistedCount,
                    3 to it.privateCount
                )
                val tabLayout = mBind.meTabLayout
                for (i in 0 until tabLayout.tabCount) {
                    val tab = tabLayout.getTabAt(i)
                    // Types 0 and 1 have four tabs, one for each countMap entry; types 2 and 3
                    // have two tabs, which matches contentTitles' keys, so the non-null assertions
                    // hold.
                    if (meType <= 1) {
                        tab?.text = boldSpannable(visibilityTitles[i]!!)
                            .append("\n")
                            .append(smallSpannable("${countMap[i]}"))
                    }else{
                        tab?.text = boldSpannable(contentTitles[i]!!)
                    }
                }
            }
        })
        // Data from this stream relabels the tabs in the same way as ownCharacterData.
        viewModel.ownMemoryData.observe( viewLifecycleOwner, object : BaseStateObserver<UserCharacterData>() {
            override fun getRespDataSuccess(it: UserCharacterData) {
                val countMap = mapOf(
                    0 to it.allCount,
                    1 to it.publicCount,
                    2 to it.unlistedCount,
                    3 to it.privateCount
                )
                val tabLayout = mBind.meTabLayout
                for (i in 0 until tabLayout.tabCount) {
                    val tab = tabLayout.getTabAt(i)
                    if (meType <= 1) {
                        tab?.text = boldSpannable(visibilityTitles[i]!!)
                            .append("\n")
                            .append(smallSpannable("${countMap[i]}"))
                    }else{
                        tab?.text = boldSpannable(contentTitles[i]!!)
                    }
                }
            }
        })
    }
}
