/*
 * Shows a two-column grid of characters for one of two lists, picked by the type argument (2 calls
 * the favorite fetch, 3 the liked fetch), and loads it 20 items per request through UserViewModel.
 * init reads the type and calls reload, and it wires the grid, both pull-to-refresh layouts and a
 * scroll listener that asks for the next page near the end. The page, refreshing and loadingMore
 * fields are shared by the scroll listener, reload and the two list observers: refreshing decides
 * whether a result replaces the list, and page only advances when a non-refresh result arrives.
 * Tapping a character either asks CommonViewModel to start a conversation, whose chatRecord result
 * opens the chat, or opens the chat at once when the user is not logged in.
 */
package com.ralritor.user.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FragmentMyCharacterBinding
import com.ralritor.common.base.BaseVMFragment
import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.bean.StartConversationReq
import com.ralritor.common.extension.openImChat
import com.ralritor.common.extension.openImChatWithId
import com.ralritor.common.mvvm.CommonViewModel
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.EyeSDK
import com.ralritor.common.util.KVUtil
import com.ralritor.common.widget.GridSpacingItemDecoration
import com.ralritor.user.R
import com.ralritor.user.adapter.EmptyAdapter
import com.ralritor.user.bean.UserFavoriteMemoryListReq
import com.ralritor.user.viewmodel.UserViewModel
import com.ralritor.widget.adapter.CharacterAdapter
import com.ralritor.widget.adapter.CharacterClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Objects

/**
 *  我的-角色收藏/点赞 列表
 */
class MyCharacterFragment : BaseVMFragment<FragmentMyCharacterBinding>() {

    companion object {

        /**
         * @param type require
         *  2-收藏
         *  3-喜欢
         * @param characterId 可选
         */
        fun newInstance(type: Int, characterId: String? = null) : MyCharacterFragment {
            val fg = MyCharacterFragment()
            val bundle = Bundle()
            // init reads the type back under this key, and only the values 2 and 3 lead to a
            // request in requestPage.
            bundle.putInt("arg_me_type", type)
            bundle.putString("characterId", characterId)
            fg.arguments = bundle
            return fg
        }
    }

    private val commonViewModel: CommonViewModel by viewModel()
    private val userViewModel: UserViewModel by viewModel()

    lateinit var homeAdapter: CharacterAdapter
    lateinit var gm: GridLayoutManager
    /**
     * Set by the scroll listener so that further scroll events send no more page requests, and
     * cleared only in stopRefreshing.
     */
    var loadingMore = false
    /**
     * Set only by reload. It makes the next list result replace the whole list instead of going to
     * setData.
     */
    var refreshing = false
    /**
     * Holds the last page received. reload sets it to 1, and a non-refresh result adds 1. For
     * example, after the first load it is 1, a scroll requests page 2, and that result raises it
     * to 2.
     */
    var page = 1
    private var meType = 0

    /**
     * Backs recyclerView, which switchContentView shows only in the empty state.
     */
    private lateinit var memoryAdapter: EmptyAdapter

    override fun getLayoutID(): Int {
        return R.layout.fragment_my_character
    }

    override fun init() {
        val bundle = arguments
        // With no arguments, meType stays 0, so both refresh listeners call reload(0), which sends
        // no request.
        bundle?.let {
            meType = bundle.getInt("arg_me_type")
            reload(meType)
        }
        homeAdapter = CharacterAdapter(this.requireActivity(), object : CharacterClickListener{
            override fun onCharacterClick(pos: Int) {
                // pos indexes the adapter's current data directly.
                val characterInfo = homeAdapter.data[pos]
                // A logged-in user gets a server conversation, opened later by the chatRecord
                // observer with its conversationId. Otherwise the chat opens right away from the
                // character info.
                if (KVUtil.isUserLogin()){
                    if (Objects.nonNull(characterInfo))
                        commonViewModel.startConversation(StartConversationReq(characterInfo.characterId))
                }else {
                    requireActivity().openImChat(characterInfo, 0)
                }
                // These two calls run in both branches.
                EyeSDK.chooseChat(characterInfo)
                EyeSDK.entryChatSource(3,characterInfo)
            }

        })
        // The span count of 2 must match the 2 passed to GridSpacingItemDecoration below.
        gm = GridLayoutManager(requireActivity(), 2)
        mBind.characterRecyclerView.layoutManager = gm
        mBind.characterRecyclerView.adapter = homeAdapter
        val spacingBetweenAlbum = resources.getDimensionPixelSize(com.ralritor.common.R.dimen.spacing_between_album)
        mBind.characterRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2, spacingBetweenAlbum,false
            )
        )
        // Both refresh layouts reload the same type. This one is visible only while the list is
        // empty.
        mBind.emptyRefreshLayout.setOnRefreshListener {
            reload(this.meType)
        }
        mBind.refreshLayout.setOnRefreshListener {
            reload(this.meType)
        }
        mBind.characterRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The last item is on screen when the first visible position plus the visible
                    // count reaches the total. For example, 14 + 6 >= 20 triggers. dy > 3 skips
                    // upward and very small scrolls.
                    val firstVisibleItemPosition = gm.findFirstVisibleItemPosition()
                    val visibleItemCount =
                        gm.childCount
                    val totalItemCount =
                        gm.itemCount
                    // 判断是否滚动到底部，并且是向下滚动
                    if (dy > 3 && !loadingMore && firstVisibleItemPosition + visibleItemCount >= totalItemCount) {
                        // 加载更多数据
                        loadingMore = true
                        loadingMore = true
                        // The next page is requested only when the list already has items. For example,
                        // after page 1 the next request is page 2, with 20 items per page.
                        if (homeAdapter.data.size > 0) {
                            // page is not changed here. It advances only when the result arrives
                            // in an observer.
                            requestPage(page + 1, meType)
                        }
                    }
                }
            })

        memoryAdapter = EmptyAdapter(requireActivity())
        mBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mBind.recyclerView.adapter = memoryAdapter


    }

    override fun observe() {
        commonViewModel.chatRecord.observe(viewLifecycleOwner,object :BaseStateObserver<ChatRecordRes>(){
            override fun getRespDataSuccess(value: ChatRecordRes) {
                // Closes the dialog opened in getRespDataStart, then opens the chat for the
                // returned conversation.
                dismissLoadingDialog()
                requireActivity().openImChatWithId(value.conversationId, value.characterInfo, 0)
            }

            override fun getRespDataStart() {
                showLoadingDialog(false)
            }
        })

        // The fragment's view is the lifecycle owner, so this observer ends with the view.
        // While refreshing, the whole list is replaced and the empty or content view is picked;
        // otherwise the page goes to setData.
        userViewModel.likedCharacterList.observe(viewLifecycleOwner,object : BaseStateObserver<List<ChatRecordRes.CharacterInfo>>(true){
            // Only one fetch runs per type, so just one of the two identical observers receives
            // results for this fragment.
            override fun getRespDataSuccess(value: List<ChatRecordRes.CharacterInfo>) {
                stopRefreshing()
                if (value.size == 0){
                    homeAdapter.setClickEnabled(true)
                }
                if (refreshing) {
                    homeAdapter.refreshAll(value)
                    refreshing = false
                    homeAdapter.setClickEnabled(false)
                    if (value.isEmpty()){
                        switchContentView(true)
                    }else {
                        switchContentView(false)
                    }
                } else {
                    // Assumes this result is the page + 1 that the scroll listener asked for.
                    page++
                    homeAdapter.setData(value)
                }
            }

            // Clears the spinners and both flags in this callback, so a later scroll or refresh
            // can send a new request.
            override fun getRespDataEnd(value: BaseResp<List<ChatRecordRes.CharacterInfo>>) {
                dismissLoadingDialog()
                stopRefreshing()
                refreshing = false
            }

            override fun getRespDataStart() {
            }

        })

        userViewModel.favoriteCharacterList.observe(viewLifecycleOwner,object : BaseStateObserver<List<ChatRecordRes.CharacterInfo>>(true){
            // Same handling as the liked list above, but for the list fetched when the type is 2.
            override fun getRespDataSuccess(value: List<ChatRecordRes.CharacterInfo>) {
                stopRefreshing()
                if (value.size == 0){
                    homeAdapter.setClickEnabled(true)
                }
                if (refreshing) {
                    homeAdapter.refreshAll(value)
                    refreshing = false
                    homeAdapter.setClickEnabled(false)
                    if (value.isEmpty()){
                        switchContentView(true)
                    }else {
                        switchContentView(false)
                    }
                } else {
                    page++
                    homeAdapter.setData(value)
                }
            }

            override fun getRespDataEnd(value: BaseResp<List<ChatRecordRes.CharacterInfo>>) {
                dismissLoadingDialog()
                stopRefreshing()
                refreshing = false

            }

            override fun getRespDataStart() {
            }

        })
    }

    private fun reload(type: Int) {
        // refreshing is set before the request so that the result replaces the list and switches
        // the content view.
        refreshing = true
        page = 1
        requestPage(page, type)
    }

    /**
     * The page parameter shadows the field. A type other than 2 or 3 matches no branch and sends
     * nothing.
     */
    private fun requestPage(page: Int,type: Int) {
        when {
            type == 2 -> {
                userViewModel.fetchFavoriteCharacterList(UserFavoriteMemoryListReq(page,20))
            }

            type == 3 -> {
                userViewModel.fetchLikedCharacterList(UserFavoriteMemoryListReq(page,20))
            }
        }
    }

    /**
     * 切换内容空状态
     */
    fun switchContentView(empty: Boolean){

        // Exactly one refresh layout is visible at a time. The empty state shows
        // emptyRefreshLayout and the memoryAdapter list, and the other state shows the grid inside
        // refreshLayout.
        if (empty){
            mBind.characterRecyclerView.visibility = View.GONE
            mBind.refreshLayout.visibility = View.GONE
            mBind.emptyRefreshLayout.visibility = View.VISIBLE
            mBind.recyclerView.visibility = View.VISIBLE
        }else {
            mBind.refreshLayout.visibility = View.VISIBLE
            mBind.characterRecyclerView.visibility = View.VISIBLE
            mBind.emptyRefreshLayout.visibility = View.GONE
            mBind.recyclerView.visibility = View.GONE
        }
    }

    private fun stopRefreshing() {
        // Clearing loadingMore here lets the scroll listener request again once a result or end
        // callback runs.
        loadingMore = false
        if (mBind.emptyRefreshLayout.isRefreshing)
            mBind.emptyRefreshLayout.setRefreshing(false)
        if (mBind.refreshLayout.isRefreshing)
            mBind.refreshLayout.setRefreshing(false)
    }
}
