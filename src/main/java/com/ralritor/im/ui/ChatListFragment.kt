/*
 * Shows the user's conversations as a paged list that supports pull-to-refresh, loading more on
 * scroll, pinning and removal, and reloads on certain EventBus events. The fields page,
 * loadingMore and refreshing are shared by the scroll listener, reload and the conversationState
 * observer. reload sets refreshing so the next response replaces the list, and any other response
 * is appended and advances page. Results of removal and pinning arrive through UnreadCountObserver
 * and PinObserver, which read the request object back to find the affected row. The fragment
 * registers with EventBus in init and unregisters in onDestroy.
 */
package com.ralritor.im.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ChatListFragmentBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.ralritor.common.base.BaseVMFragment
import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.bean.EventEntity
import com.ralritor.common.extension.openImChatWithIdDefault
import com.ralritor.common.extension.setOnClickWithDelayDefault
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.EyeSDK
import com.ralritor.common.util.KVUtil
import com.ralritor.im.R
import com.ralritor.im.adapter.ChatListAdapter
import com.ralritor.im.adapter.ConversationActionListener
import com.ralritor.im.bean.ConversationListReq
import com.ralritor.im.bean.ConversationPinReq
import com.ralritor.im.bean.ConversationRes
import com.ralritor.im.bean.RemoveConversationReq
import com.ralritor.im.viewmodel.ChatViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatListFragment : BaseVMFragment<ChatListFragmentBinding>() {

    private val viewModel: ChatViewModel by viewModel()
    lateinit var chatListAdapter: ChatListAdapter
    lateinit var lm: LinearLayoutManager
    /**
     * The last page that was appended successfully. For example, after reload it is 1, the scroll
     * listener then asks for page 2, and page becomes 2 only once that response succeeds.
     */
    var page:Int = 1

    /**
     * Set by the scroll listener when it reaches the end and cleared only by stopLoading, so no
     * second page request is sent before a response arrives.
     */
    var loadingMore = false
    /**
     * True from reload until a response arrives, and decides whether the response replaces the
     * list or is appended to it.
     */
    var refreshing = false


    override fun getLayoutID(): Int {
        return R.layout.fragment_chat_list
    }

    override fun init() {
        // EventBus rejects registering the same subscriber twice, so this check keeps a repeated
        // init from failing.
        if (!EventBus.getDefault().isRegistered(this@ChatListFragment)) {
            EventBus.getDefault().register(this@ChatListFragment)
        }
        chatListAdapter = ChatListAdapter(requireActivity(), object : ConversationActionListener {
            override fun onItemClick(position: Int) {
                // Skips clicks whose position is past the current data, such as one made after a
                // removal has shrunk the list.
                if (position < chatListAdapter.data.size) {
                    requireActivity().openImChatWithIdDefault(
                        chatListAdapter.data[position].conversationId,
                        chatListAdapter.data[position].characterInfo
                    )
                    EyeSDK.chooseChat(chatListAdapter.data[position].characterInfo)
                    EyeSDK.entryChatSource(2,chatListAdapter.data[position].characterInfo)
                }
            }

            // The position travels inside the request so that PinObserver can update the matching
            // row from its request object.
            override fun onPinChanged(position: Int, conversationId: String, pinned: Int) {
                viewModel.updateConversationPinEnable(
                    ConversationPinReq(
                        conversationId,
                        pinned,
                        position
                    )
                )
            }

            override fun onItemRemove(
                position: Int,
                conversationId: String,
                characterInfo: ChatRecordRes.CharacterInfo
            ) {
                // UnreadCountObserver later removes the row at the position it reads from its
                // request object as an Int.
                viewModel.removeConversation(RemoveConversationReq(conversationId, position))
                EyeSDK.removeRecentChat(characterInfo)
            }

        })
        lm = LinearLayoutManager(requireActivity())
        mBind.chatList.layoutManager = lm
        mBind.chatList.adapter = chatListAdapter
        mBind.refreshLayout.setOnRefreshListener {
            reload()
        }
        reload()

        // Loads the next page when scrolling down reaches the end of the list
        mBind.chatList.addOnScrollListener(object:RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItem = lm.findFirstVisibleItemPosition()
                val visibleItemCount = lm.childCount
                val totalItemCount = lm.itemCount
                // Only downward scrolls of more than 3 pixels count. For example, with the first
                // visible item at 45, 5 items visible and 50 in total, 45 + 5 >= 50 means the last
                // row is on screen, so page + 1 is requested.
                if(dy > 3 && !loadingMore){
                    if(visibleItemCount + firstVisibleItem >= totalItemCount){
                        loadingMore = true
                        // With an empty adapter no request is sent, but loadingMore stays true
                        // until a later response calls stopLoading.
                        if(chatListAdapter.data.size > 0){
                            fetchConversations(page + 1)
                        }
                    }
                }
            }
        })

        mBind.addButton.setOnClickWithDelayDefault {
            ARouter.getInstance().build("/rush_user/ui/NoticeActivity").navigation()
        }
    }

    override fun observe() {
        // These observers are tied to the fragment's view, so they end with it.
        viewModel.removeConversationState.observe(viewLifecycleOwner, UnreadCountObserver(this))
        viewModel.conversationPinState.observe(viewLifecycleOwner, PinObserver(this))
        viewModel.conversationState.observe(viewLifecycleOwner,
            object : BaseStateObserver<ConversationRes>(null){
                override fun getRespDataSuccess(conversationRes: ConversationRes) {
                    val data = conversationRes.content
                    stopLoading()
                    // Null or empty content is taken as the end of the pages.
                    if(data == null || data.size == 0){
                        chatListAdapter.setNoMoreData(true)
                    }
                    // The refresh branch replaces the whole list and resets the no-more-data flag,
                    // which overrides the true set just above. An empty refresh shows the empty
                    // view instead.
                    if(refreshing){
                        chatListAdapter.refreshAll(data)
                        refreshing = false
                        chatListAdapter.setNoMoreData(false)
                        if(data.size == 0){
                            setEmptyState(true)
                        }else{
                            setEmptyState(false)
                        }
                    }else{
                        // page advances only when a page is appended, so a page that fails is
                        // requested again on the next scroll to the end.
                        page += 1
                        chatListAdapter.setData(data)
                    }
                }

                override fun getRespDataEnd(value: BaseResp<ConversationRes>) {
                    // Also hides any loading dialog, and resets the same flags as the success
                    // path.
                    dismissLoadingDialog()
                    stopLoading()
                    refreshing = false
                }

                override fun getRespDataStart() {
                }
            })
    }

    /**
     * Handles removal results. It shows a non-cancelable-style dialog when the request starts,
     * then in getReq hides it and removes the row at the position taken from the request object.
     */
    class UnreadCountObserver(private val fragment: ChatListFragment) :
        BaseStateObserver<String>(mReqObj = 1) {
        override fun getReq(mReqObj: Any?) {
            fragment.dismissLoadingDialog()
            val position = mReqObj as Int
            fragment.chatListAdapter.removeItem(position)
        }

        override fun getRespDataStart() {
            fragment.showLoadingDialog(false)
        }
    }

    /**
     * Handles pin results. It applies the pin change to the adapter row described by the returned
     * ConversationPinReq and then scrolls the list back to the top.
     */
    class PinObserver(private val fragment: ChatListFragment) :
        BaseStateObserver<String>(mReqObj = 1) {
        override fun getReq(mReqObj: Any?) {
            fragment.dismissLoadingDialog()
            val req = mReqObj as ConversationPinReq
            fragment.chatListAdapter.updatePin(req)
            fragment.mBind.chatList.scrollToPosition(0)
        }

        override fun getRespDataStart() {
            fragment.showLoadingDialog(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in init, so that events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this@ChatListFragment)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventEntity) {
        val eventType = event.type
        when (eventType) {
            // Event types 1 and 2 reload the list only while a user is logged in, and every other
            // type is ignored.
            1, 2 -> {
                if (KVUtil.isUserLogin()) {
                    reload()
                }
            }
        }
    }

    /**
     * Called only from the refresh branch, so the view switches between list and empty state only
     * on a full reload.
     */
    fun setEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            mBind.chatList.visibility = View.GONE
            mBind.toolbarBinding.emptyView.visibility = View.VISIBLE
        } else {
            mBind.chatList.visibility = View.VISIBLE
            mBind.toolbarBinding.emptyView.visibility = View.GONE
        }
    }

    /**
     * Shows the refresh spinner even when called from code, and resets paging so the next response
     * replaces the list.
     */
    fun reload(){
        mBind.refreshLayout.isRefreshing = true
        refreshing = true
        page = 1
        fetchConversations(page)

    }

    /**
     * Each page holds 50 items. The page parameter shadows the field, which this method leaves
     * unchanged.
     */
    private fun fetchConversations(page:Int){
        val conversationListReq = ConversationListReq(
            pageNum = page,
            pageSize = 50
        )
        viewModel.getConversationList(conversationListReq = conversationListReq)
    }

    private fun stopLoading(){
        // Clearing this flag lets the scroll listener request another page.
        loadingMore = false
        if(mBind.refreshLayout.isRefreshing){
            mBind.refreshLayout.isRefreshing = false
        }
    }
}
