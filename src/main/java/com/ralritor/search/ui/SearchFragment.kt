/*
 * Builds the search screen: a free-text search box, a recent-search tag list saved as one
 * comma-joined string under USER_SEARCH, a hot-search tag list filled from SearchViewModel, and a
 * two-tab pager of SearchListFragment pages. init starts the data load and wires the adapters and
 * listeners. observe feeds the view model's searchState into hotTags and the hot adapter and shows
 * or hides the loading dialog. Tapping a tag of type 0, or submitting a query, opens the chat
 * search route with the text as SEARCH_CONTENT. Submitted queries and hot tags also move that text
 * to the front of the saved history.
 */
package com.ralritor.search.ui

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.tabs.TabLayoutMediator
import com.ralritor.common.adapter.StyleSelectListener
import com.ralritor.common.base.BaseVMFragment
import com.ralritor.common.bean.Tags
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.common.extension.showView
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.KVUtil
import com.ralritor.search.R
import com.ralritor.search.bean.SearchData
import com.ralritor.search.viewmodel.SearchViewModel
import com.ralritor.widget.SearchView
import com.ralritor.widget.adapter.TagAdapter
import searchbinding.FragmentSearchBinding as SearchFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchFragment : BaseVMFragment<SearchFragmentBinding>() {

    private val viewModel by viewModel<SearchViewModel>()
    /**
     * Assigned in init; the click listener reaches it through ?. because the listener is created
     * before the assignment finishes.
     */
    private var historyAdapter : TagAdapter? = null
    private var hotAdapter : TagAdapter? = null
    /**
     * The hot click handler indexes this list directly, so it must hold the same items in the same
     * order as hotAdapter's data.
     */
    var hotTags = ArrayList<Tags>()
    /**
     * In-memory copy of the saved history; saveSearchHistory clears it and rebuilds it from
     * storage on each save.
     */
    private var historyTags = ArrayList<Tags>()
    override fun getLayoutID(): Int {
        return R.layout.fragment_search
    }

    override fun init() {
        // Results arrive later through the searchState observer set up in observe.
        viewModel.loadSearchData()

        historyAdapter = TagAdapter(false, object : StyleSelectListener {
            override fun onStyleSelected(pos: Int) {
                historyAdapter?.getData()?.let {
                    // Taps past the end of the adapter's current data are ignored, for example
                    // after clearData.
                    if (pos<it.size){
                        val tag = it[pos]
                        if (tag.type == 0){
                            // History taps navigate without reordering the saved history.
                            ARouter.getInstance().build("/chat/ui/SearchActivity").withString("SEARCH_CONTENT", tag.label).navigation()
                        }
                    }
                }
            }
        })
        mBind.recentSearchList.layoutManager = FlexboxLayoutManager(requireContext()).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.CENTER
        }
        mBind.recentSearchList.adapter = historyAdapter

        mBind.searchView.setOnClickListener(object : SearchView.SearchClickListener{
            override fun onSearch(searchContent: String) {
                ARouter.getInstance().build("/chat/ui/SearchActivity").withString("SEARCH_CONTENT", searchContent).navigation()
                // Navigation is requested first, then the query is moved to the front of the saved
                // history.
                saveSearchHistory(searchContent)
            }
        })

        // Example: a stored "cat,dog" yields two type-0 tags, cat then dog. An empty value leaves
        // the history list empty.
        val userSearch = KVUtil.getString("USER_SEARCH")
        if (!TextUtils.isEmpty(userSearch)){
            val strings = userSearch.split(",")
            for (string in strings) {
                historyTags.add(Tags(string,0))
            }
            historyAdapter?.setData(historyTags)
        }

        // historyTags is not cleared here. The next saveSearchHistory clears and rebuilds it from
        // storage, so old entries do not come back.
        mBind.clearRecentSearch.setOnClickWithDelayDefault {
            KVUtil.remove("USER_SEARCH")
            historyAdapter?.clearData()
        }


        hotAdapter = TagAdapter(false, object : StyleSelectListener {
            override fun onStyleSelected(pos: Int) {
                // pos indexes hotTags, which observe fills in the same order it hands to
                // hotAdapter.
                val tags = hotTags[pos]
                if (tags.type == 0){
                    ARouter.getInstance().build("/chat/ui/SearchActivity").withString("SEARCH_CONTENT", tags.label).navigation()
                    saveSearchHistory(tags.label)
                }
            }
        })
        mBind.hotSearchList.layoutManager = FlexboxLayoutManager(requireContext()).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.CENTER
        }
        mBind.hotSearchList.adapter = hotAdapter

        // The pager and tabs are built only while homeExpendContent is INVISIBLE, and showView
        // runs first. Otherwise the existing child pages are only asked to readPosition.
        if (mBind.homeExpendContent.visibility == View.INVISIBLE){
            mBind.homeExpendContent.showView()
            val tabTitles = ArrayList<String>()
            tabTitles.add("Creators")


            tabTitles.add("Characters")
            mBind.viewPager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int {
                    return tabTitles.size
                }
                override fun createFragment(position: Int): Fragment {
                    // Each page receives its tab index as "pos": 0 for Creators, 1 for Characters.
                    val fragment = SearchListFragment().apply { setArgs(Pair("pos",position)) }
                    return fragment
                }
            }

            // Added before the mediator attaches, so selection changes restyle the tab
            // backgrounds.
            mBind.tabLayout.addOnTabSelectedListener(TabStyleListener())
            TabLayoutMediator(mBind.tabLayout, mBind.viewPager) { tab, position ->
                //设置tab标题
                tab.text = tabTitles[position]
            }.attach()
            for (i in 0 until mBind.tabLayout.getTabCount()) mBind.tabLayout.getTabAt(i)
        }else{

            // Every child fragment is cast to SearchListFragment, so this fragment must hold no
            // other kind of child.
            childFragmentManager.fragments.forEach {
                (it as SearchListFragment).readPosition()
            }

        }
    }

    /**
     * Example: with "a,b" stored, searching "b" gives [a,b], then "b" is removed and reinserted at
     * the front to give "b,a"; a new "c" then gives "c,b,a". list.remove drops only the first
     * match. Empty entries, such as the one split yields from an empty stored string, are removed
     * from both historyTags and the saved list.
     */
    private fun saveSearchHistory(searchContent: String) {

        val historyStr = KVUtil.getString("USER_SEARCH")
        val list = historyStr.split(",").toMutableList()

        if (list.contains(searchContent)) {
            list.remove(searchContent)
            list.add(0, searchContent)
        }else{
            list.add(0, searchContent)
        }

        historyTags.clear()

        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            if (!TextUtils.isEmpty(it)){
                historyTags.add(Tags(it,0))
            }else{
                iterator.remove()
            }
        }

        // The adapter is refreshed before the cleaned list is written back.
        historyAdapter?.refreshAll(historyTags)
        KVUtil.put("USER_SEARCH",list.joinToString(","))
    }

    override fun observe() {
        // The fragment's view is the lifecycle owner, so updates arrive while the view is alive.
        viewModel.searchState.observe(viewLifecycleOwner, object : BaseStateObserver<SearchData>(){

            override fun getRespDataSuccess(data: SearchData) {
                dismissLoadingDialog()
                // A null or empty hotKeyList empties both hotTags and the adapter's current
                // items.
                hotTags.clear()
                hotAdapter?.clearData()
                data.hotKeyList?.let {
                    if (it.isNotEmpty()){
                        it.forEach {
                            hotTags.add(Tags(it,0))
                        }
                        // The adapter receives the same hotTags list that the hot click handler
                        // indexes.
                        hotAdapter?.setData(hotTags)
                    }
                }
            }

            override fun getRespDataEnd(value: BaseResp<SearchData>) {
                // The loading dialog is dismissed here as well as in getRespDataSuccess.
                dismissLoadingDialog()
            }

            override fun getRespDataStart() {
                // Shown when the request starts; the success and end callbacks dismiss it.
                showLoadingDialog(false)
            }

        })
    }
}
