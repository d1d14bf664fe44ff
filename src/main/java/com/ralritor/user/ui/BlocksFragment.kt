/*
 * Shows a paged list of blocked entries whose kind is picked by the "MSG_TYPE" argument: init
 * builds the adapter, requests page 1 and wires pull-to-refresh and scroll-to-end paging. Both
 * list observers feed responses into the same adapter, either replacing or appending depending on
 * isRefresh. The follow action sends an unblock request, and the unblockResult observer removes
 * the remembered row once it succeeds. The mutable fields page, isRefresh, loadingMore and
 * selectedPosition carry state between the scroll listener, the click callback and the observers.
 */
package com.ralritor.user.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.BlocksBinding2
import com.alibaba.android.arouter.launcher.ARouter
import com.ralritor.common.base.BaseVMFragment
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.user.R
import com.ralritor.user.bean.UserFavoriteMemoryListReq
import com.ralritor.user.bean.UserUnBackReq
import com.ralritor.user.viewmodel.UserViewModel
import com.ralritor.widget.adapter.UserActionListener
import com.ralritor.widget.adapter.UserAdapter
import com.ralritor.widget.bean.CommonUserRes
import org.koin.androidx.viewmodel.ext.android.viewModel

class BlocksFragment : BaseVMFragment<BlocksBinding2>() {
    private val viewModel by viewModel<UserViewModel>()

    /**
     * Set only in init from arguments: null when the fragment has no arguments, 0 when arguments
     * exist without the key.
     */
    var messageType: Int? = null
        private set

    lateinit var userAdapter: UserAdapter

    lateinit var lm: LinearLayoutManager

    override fun getLayoutID(): Int {
        return R.layout.fragment_blocks
    }

    /**
     * Blocks repeated next-page requests while scrolling; only stopRefresh clears it.
     */
    var loadingMore = false

    override fun init() {
        messageType = arguments?.getInt("MSG_TYPE")
        userAdapter= UserAdapter(requireActivity(), 3, object : UserActionListener {
            override fun onUserClick(position: Int, userId: String) {
                ARouter.getInstance()
                    .build("/rush_user/ui/OtherUserActivity")
                    .withString("user_id", userId)
                    .navigation()
            }

            override fun onFollowClick(position: Int, userId: String, isFollowed: Boolean) {
                // Remembered before the request so the unblockResult observer knows which row to
                // remove; isFollowed is not consulted.
                selectedPosition= position
                viewModel.userUnBlock(UserUnBackReq(businessId = userId))
            }
        })
        lm = LinearLayoutManager(requireContext())
        mBind.noticeList.layoutManager = lm
        mBind.noticeList.adapter =userAdapter
        mBind.refreshLayout.setOnRefreshListener {
            reload()
        }
        // Makes the first response replace the adapter contents and decide between list and empty
        // view.
        isRefresh = true
        loadPage(page,messageType)

        mBind.noticeList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // 获取当前屏幕可见view的最后一个位置
                val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
                // 当前可见的子view数量
                val totalItemCount = lm.childCount
                val lastItemPosition = lm.itemCount
                // 向上滑动且当前未在加载更多时
                if (dy > 3 && !loadingMore) {
                    // 已滑到列表末尾
                    if (totalItemCount + lastVisibleItemPosition >= lastItemPosition) {
                        //滑到底部 加载更多
                        loadingMore = true
                        // With an empty adapter no request is sent, and loadingMore stays set
                        // until stopRefresh next runs.
                        if (userAdapter.getData().size > 0) {
                            // page itself is not advanced here; it grows only when an appended
                            // page succeeds, so a failed load asks for the same page again.
                            loadPage(page + 1,messageType)
                            //调用接口 请求新的数据
                        }
                    }
                }

            }
        })
    }

    override fun observe() {
        viewModel.userList.observe(viewLifecycleOwner,object :BaseStateObserver<List<CommonUserRes>>(null){
            override fun getRespDataStart() {
            }

            override fun getRespDataSuccess(it: List<CommonUserRes>) {
                stopRefresh()
                // An empty response enables clicks, but on the refresh path the call below always
                // sets the flag back to false.
                if(it.isEmpty()){
                    userAdapter.setClickEnabled(true)
                }
                if (isRefresh) {
                    userAdapter.refreshAll(it)
                    isRefresh= false
                    userAdapter.setClickEnabled(false)
                    if(it.isNullOrEmpty()){
                        showEmpty(true)
                    }else{
                        showEmpty(false)
                    }
                }else{
                    // Incremented even when the appended list is empty.
                    page++
                    userAdapter.setData(it)
                }

            }
            override fun getRespDataEnd(value: BaseResp<List<CommonUserRes>>) {
                dismissLoadingDialog()
                stopRefresh()
                // Cleared here as well, so after a failed refresh the next page response is
                // appended rather than replacing the list.
                isRefresh = false
            }
        })

        // Handled exactly like userList, so either source fills the same adapter with the same
        // paging rules.
        viewModel.blockedUserList.observe(viewLifecycleOwner,object :BaseStateObserver<List<CommonUserRes>>(null){
            override fun getRespDataStart() {
            }

            override fun getRespDataSuccess(it: List<CommonUserRes>) {
                stopRefresh()
                if(it.isNullOrEmpty()){
                    userAdapter.setClickEnabled(true)
                }
                if (isRefresh) {
                    userAdapter.refreshAll(it)
                    isRefresh= false
                    userAdapter.setClickEnabled(false)
                    if(it.isNullOrEmpty()){
                        showEmpty(true)
                    }else{
                        showEmpty(false)
                    }
                }else{
                    page++
                    userAdapter.setData(it)
                }

            }
            override fun getRespDataEnd(value: BaseResp<List<CommonUserRes>>) {
                dismissLoadingDialog()
                stopRefresh()
                isRefresh = false
            }
        })

        viewModel.unblockResult.observe(viewLifecycleOwner,object :BaseStateObserver<Boolean>(){
            override fun getRespDataStart() {
               showLoadingDialog(false)
            }

            override fun getRespDataSuccess(t: Boolean) {
               dismissLoadingDialog()
                // Removes the row saved by onFollowClick; selectedPosition is -1 if no click has
                // happened yet.
                userAdapter.removeItem(selectedPosition,true)
            }
            override fun getRespDataEnd(value: BaseResp<Boolean>) {
                dismissLoadingDialog()
            }
        })

    }

    /**
     * Exactly one of the list and the empty view is visible after each call.
     */
    fun showEmpty(isShow:Boolean){
        if(isShow){
            mBind.noticeList.visibility= View.GONE
            mBind.noContent.emptyView.visibility = View.VISIBLE
        }else{
            mBind.noticeList.visibility= View.VISIBLE
            mBind.noContent.emptyView.visibility = View.GONE
        }
    }

    var isRefresh = false

    var page = 1

    /**
     * Resets paging to page 1 and marks the next response as a full replacement.
     */
    private fun reload() {
        isRefresh = true
        page = 1
        loadPage(page,messageType)
    }

    /**
     * Requests 20 items per page; messageType 0 fetches the user list, 1 the character list, and
     * any other value or null the memory list.
     */
    private fun loadPage(page: Int, messageType: Int?) {
        val req = UserFavoriteMemoryListReq(page, 20)
        when (messageType) {
            0 -> {
                viewModel.fetchUserBlockUserList(req)
            }
            1 -> {
                viewModel.fetchUserBlockCharacterList(req)
            }
            else -> {
                viewModel.fetchUserBlockMemoryList(req)
            }
        }
    }
    private fun stopRefresh() {
        // Cleared on every response so scrolling can request the next page again.
        loadingMore = false
        if (mBind.refreshLayout.isRefreshing) {
            mBind.refreshLayout.isRefreshing = false
        }
    }

    var selectedPosition= -1

    companion object Factory {
        /**
         * Stores the type under "MSG_TYPE", the key init reads back into messageType.
         */
        fun newInstance(type: Int): BlocksFragment {
            val fragment = BlocksFragment()
            val args = Bundle().apply {
                putInt("MSG_TYPE", type)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
