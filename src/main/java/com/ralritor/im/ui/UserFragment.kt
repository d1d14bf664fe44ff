/*
 * Shows a paged two-column grid of user search results with pull-to-refresh, loading on scroll and
 * follow buttons. The query and type come from the arguments newInstance sets. startSearch resets
 * to page 1 and raises newSearch, and the userList observer uses that flag to choose between
 * refreshAll and setData. Scrolling near the end requests page + 1 behind the loadingMore guard,
 * which stopRefreshing clears when a response arrives. Follow taps record clickedPosition so the
 * follow and cancel observers can update that one item on success.
 */
package com.ralritor.im.ui

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import app.chat.ui.FragmentUserBinding
import com.ralritor.common.base.BaseVMFragment
import com.ralritor.common.extension.logDebug
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.widget.GridSpacingItemDecoration
import com.ralritor.im.R
import com.ralritor.user.bean.SearchListReq
import com.ralritor.user.bean.UserOperateReq
import com.ralritor.user.viewmodel.UserViewModel
import com.ralritor.widget.adapter.SearchUserAdapter
import com.ralritor.widget.adapter.UserActionListener
import com.ralritor.widget.bean.CommonUserRes
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserFragment : BaseVMFragment<FragmentUserBinding>() {
    private val viewModel by viewModel<UserViewModel>()
    /**
     * Read from the SEARCH_TYPE argument in init; the private setter keeps it fixed from outside.
     */
    var searchType = 0
        private set
    /**
     * Current query, reused by every refresh and page load; changed only in init or
     * changeSearchContent.
     */
    var searchContent = ""
        private set
    /**
     * True from startSearch until the next userList response; tells the observer to replace the
     * list rather than add a page.
     */
    var newSearch = false
    /**
     * Position of the last follow tap; stays -1 until a tap, and updateItemState ignores -1.
     */
    var clickedPosition = -1
    /**
     * Last page whose results were applied; scroll loads request page + 1.
     */
    var page = 1
    /**
     * Blocks further scroll loads until stopRefreshing runs on a response.
     */
    var loadingMore = false
    lateinit var lm: GridLayoutManager
    lateinit var userAdapter: SearchUserAdapter


    companion object {
        /**
         * Stores the query and type under the keys init reads back.
         */
        fun newInstance(searchContent: String, searchType: Int): UserFragment {
            val fragment = UserFragment()
            val args = Bundle()
            args.putString("SEARCH_CONTENT", searchContent)
            args.putInt("SEARCH_TYPE", searchType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_user
    }

    override fun init() {
        searchContent = arguments?.getString("SEARCH_CONTENT").orEmpty()
        // The !! throws if the fragment has no arguments; newInstance always sets them.
        searchType = arguments?.getInt("SEARCH_TYPE", 0)!!
        userAdapter =
            SearchUserAdapter(
                requireActivity(),
                4,
                object : UserActionListener {
                    override fun onUserClick(position: Int, userId: String) {
                        ARouter.getInstance().build("/rush_user/ui/OtherUserActivity")
                            .withString("user_id", userId).navigation()
                    }

                    // isFollow is the item's current state, so true means already followed and the
                    // tap cancels.
                    override fun onFollowClick(position: Int, userId: String, isFollow: Boolean) {
                        clickedPosition = position
                        if (isFollow) {
                            viewModel.cancelFollowUser(UserOperateReq(userId))
                        } else {
                            viewModel.userFollowUser(UserOperateReq(userId))
                        }
                    }
                },
            )


        // Two columns, matching the spanCount given to the decoration below.
        lm = GridLayoutManager(requireContext(), 2)
        mBind.recyclerView.layoutManager = lm
        mBind.recyclerView.adapter = userAdapter

        val spanCount = 2 // 每行显示的列数
        val spacing = resources.getDimensionPixelSize(com.ralritor.common.R.dimen.spacing_between_items) // 获取间隔距离
        val includeEdge = false // 是否包含边缘间隔
        mBind.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount,
                spacing,
                includeEdge
            )
        )
        // Pull-to-refresh starts over from page 1 with the current query.
        mBind.refresh.setOnRefreshListener {
            startSearch(searchContent)
        }
        startSearch(searchContent)

        mBind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                logDebug("##-onScrolled-$newSearch--$dy--$loadingMore")
                // Despite its name this holds the first visible position; first + visible >= total
                // means the last item is on screen. Example: first 16, 4 visible, 20 total gives
                // 20 >= 20, so a load starts.
                val lastVisibleItemPosition = lm.findFirstVisibleItemPosition()
                val visibleItemCount = lm.getChildCount()
                val totalItemCount = lm.getItemCount()
                // dy > 3 ignores tiny and upward scrolls.
                if (dy > 3 && !loadingMore && lastVisibleItemPosition + visibleItemCount >= totalItemCount) {
                    loadingMore = true
                    // With an empty list nothing is requested, and loadingMore stays true until
                    // some later response runs stopRefreshing.
                    if (userAdapter.data.isNotEmpty()) {
                        // The next page is requested here; the counter advances only when its
                        // results arrive.
                        requestSearch(page + 1, searchType, searchContent)
                    }
                }
            }
        })
    }

    /**
     * Resets paging and raises newSearch so the next response replaces the list.
     */
    fun startSearch(searchContent: String) {
        newSearch = true
        page = 1
        requestSearch(1, searchType, searchContent)
    }

    /**
     * Asks for 20 results of the given page for the query.
     */
    private fun requestSearch(requestPage: Int, type: Int, searchContent: String) {
        val searchListReq = SearchListReq(
            requestPage,
            20,
            searchContent,
        )
        viewModel.searchUser(searchListReq)
    }

    /**
     * Stores the query so later refreshes and page loads reuse it, then searches from page 1.
     */
    fun changeSearchContent(searchContent: String) {
        this.searchContent = searchContent
        startSearch(searchContent)
    }

    /**
     * Ends both loading states: the scroll guard and the pull-to-refresh spinner.
     */
    private fun stopRefreshing() {
        loadingMore = false
        if (mBind.refresh.isRefreshing)
            mBind.refresh.isRefreshing = false
    }

    fun updateItemState(position: Int, isFollow: Boolean) {
        if (position != -1) {
            userAdapter.updateFollow(position, isFollow)
        }
    }


    override fun observe() {
        // The follow and cancel observers share clickedPosition, so only the latest tap's position
        // is updated on success.
        viewModel.followUserResult.observe(this, object : BaseStateObserver<Boolean>() {
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            override fun getRespDataEnd(resp: BaseResp<Boolean>) {
                dismissLoadingDialog()
            }

            override fun getRespDataSuccess(data: Boolean) {
                dismissLoadingDialog()
                updateItemState(clickedPosition, true)
            }
        })
        viewModel.cancelFollowResult.observe(this, object : BaseStateObserver<Boolean>() {
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            override fun getRespDataEnd(resp: BaseResp<Boolean>) {
                dismissLoadingDialog()
            }

            override fun getRespDataSuccess(data: Boolean) {
                dismissLoadingDialog()
                updateItemState(clickedPosition, false)
            }
        })
        // Besides the success path, getRespDataEnd also clears the loading dialog, both loading
        // states and newSearch.
        viewModel.userList.observe(this, object : BaseStateObserver<List<CommonUserRes>>(null) {
            override fun getRespDataStart() {

            }

            override fun getRespDataEnd(resp: BaseResp<List<CommonUserRes>>) {
                dismissLoadingDialog()
                stopRefreshing()
                newSearch = false
            }

            override fun getRespDataSuccess(data: List<CommonUserRes>) {
                stopRefreshing()
                // For a new search, setClickEnabled(false) runs after this, so an empty first page
                // ends with false; an empty later page leaves it at true.
                if (data.size == 0) {
                    userAdapter.setClickEnabled(true)
                }
                // Example: startSearch raises the flag and the page-1 response goes to refreshAll
                // and lowers it; a scroll response then raises page from 1 to 2 and goes to
                // setData.
                if (newSearch) {
                    userAdapter.refreshAll(data)
                    newSearch = false
                    userAdapter.setClickEnabled(false)
                    if (data.size == 0) {
                        showEmpty(true)
                    } else {
                        showEmpty(false)
                    }
                } else {
                    // Incremented on every non-new-search success, an empty page included.
                    page++
                    userAdapter.setData(data)
                }
            }
        })
    }

    /**
     * Swaps between the grid and the empty view; only a new search's success calls it, so added
     * pages never change it.
     */
    fun showEmpty(isShow: Boolean) {
        if (isShow) {
            mBind.recyclerView.isVisible = false
            mBind.noContent.emptyView.isVisible = true
        } else {
            mBind.recyclerView.isVisible = true
            mBind.noContent.emptyView.isVisible = false
        }
    }


}
