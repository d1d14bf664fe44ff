/*
 * Shows search results in a RecyclerView as either a character list or a user list, chosen by the
 * "pos" argument, and fills it from the view model's search state. init picks and builds one
 * adapter, adds dividers and the swipe-refresh hook, then calls reload. reload marks reloading and
 * asks the view model to load. observe sends each successful response to the matching adapter: the
 * whole list is replaced while reloading is set, otherwise it goes to setData. observe relies on
 * init having run first, since only the chosen lateinit adapter is ever initialized.
 */
package com.ralritor.search.ui

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.ralritor.common.base.BaseVMFragment
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.search.R
import com.ralritor.search.bean.SearchData
import com.ralritor.search.viewmodel.SearchViewModel
import adapter.CharacterListAdapter
import adapter.OnCharacterClickListener
import adapter.OnUserClickListener
import adapter.UserListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import searchbinding.FragmentSearchListBinding as SearchListFragmentBinding

class SearchListFragment : BaseVMFragment<SearchListFragmentBinding>() {

    override fun getLayoutID(): Int {
        return R.layout.fragment_search_list
    }

    lateinit var searchListAdapter: UserListAdapter
    lateinit var searchCharacterListAdapter: CharacterListAdapter
    private var refreshing = false
    private val viewModel: SearchViewModel by viewModel()
    var reloading = false
    private var page = 1
    lateinit var lm: LinearLayoutManager
    var position: Int? = 0
        private set

    override fun init() {
        // When arguments exist but lack the key, getInt gives 0 and the user list is shown; with
        // no arguments at all position is null, and null != 0 takes the character branch below.
        position = arguments?.getInt("pos")


        //dec分割线
        val dec = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val divider = ContextCompat.getDrawable(requireContext(), com.ralritor.widget.R.drawable.divider_line)
        if (divider != null) dec.setDrawable(divider)
        mBind.recyclerView.addItemDecoration(dec)

        // Only this branch's adapter is created; the other lateinit adapter stays unset and would
        // throw if touched.
        if (position != 0) {
            searchCharacterListAdapter = CharacterListAdapter(requireActivity(), CharacterClickListener())
            lm = LinearLayoutManager(requireActivity())
            mBind.recyclerView.layoutManager = lm
            mBind.recyclerView.adapter = searchCharacterListAdapter
        } else {
            searchListAdapter = UserListAdapter(requireActivity(), UserClickListener())
            lm = LinearLayoutManager(requireActivity())
            mBind.recyclerView.layoutManager = lm
            mBind.recyclerView.adapter = searchListAdapter
        }


        // OnRefresh
        mBind.swipeRefreshLayout.setOnRefreshListener {
            reload()
        }

        // loadData
        reload()
    }


    override fun observe() {
        viewModel.searchState.observe(viewLifecycleOwner, object : BaseStateObserver<SearchData>(null) {
            override fun getRespDataSuccess(searchData: SearchData) {
                this@SearchListFragment.stopRefresh()
                if (position != 0) {
                    val characterList = searchData.hotCharacterList
                    // The empty flag is set here for both paths, so a null or empty list marks the
                    // adapter empty even when not reloading.
                    if (characterList == null || characterList.size == 0) {
                        searchCharacterListAdapter.setEmpty(true)
                    }
                    // reloading is cleared only on a successful response, so after a failed reload
                    // the next success still replaces the whole list.
                    if (reloading) {
                        searchCharacterListAdapter.refreshAll(characterList)
                        reloading = false
                        // Recomputed after refreshAll so a reload with items clears an empty state
                        // left by an earlier response.
                        searchCharacterListAdapter.setEmpty(characterList == null || characterList.size == 0)
                    } else {
                        searchCharacterListAdapter.setData(characterList)
                    }
                } else {
                    val userList = searchData.hotUserList
                    if (userList == null || userList.size == 0) {
                        searchListAdapter.setEmpty(true)
                    }
                    if (reloading) {
                        searchListAdapter.refreshAll(userList)
                        reloading = false
                        searchListAdapter.setEmpty(userList == null || userList.size == 0)
                    } else {
                        searchListAdapter.setData(userList)
                    }
                }
            }

            // Called at the end of every response, so the dialog and spinner are cleared on errors
            // too.
            override fun getRespDataEnd(value: BaseResp<SearchData>) {
                this@SearchListFragment.dismissLoadingDialog()
                this@SearchListFragment.stopRefresh()
            }

            override fun getRespDataStart() {
            }
        })
    }

    private fun reload() {
        // Set before the request so the observer treats the next result as a full replacement
        // rather than passing it to setData.
        reloading = true
        page = 1
        loadData()
    }

    private fun loadData() {
        viewModel.loadSearchData()
    }

    private fun stopRefresh() {
        this.refreshing = false
        // Only writes the flag when the spinner is showing, so calls after an initial, non-swipe
        // load leave it untouched.
        if (mBind.swipeRefreshLayout.isRefreshing) {
            mBind.swipeRefreshLayout.isRefreshing = false
        }
    }

    fun readPosition() {
        arguments?.getInt("pos")
    }

    class CharacterClickListener : OnCharacterClickListener {
        override fun onCharacterClick(position: Int, characterId: String, characterName: String) {}

    }


    class UserClickListener : OnUserClickListener {
        /**
         * Opens the other-user screen through ARouter, passing the clicked id as "user_id".
         */
        override fun onUserClick(position: Int, userId: String) {
            ARouter.getInstance()
                .build("/rush_user/ui/OtherUserActivity")
                .withString("user_id", userId)
                .navigation()
        }

    }
}
