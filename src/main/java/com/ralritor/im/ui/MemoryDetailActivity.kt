/*
 * Shows one memory: its like, favorite and share counts, the two participants, and its chat
 * content as a list headed by the greeting. init reads the intent extras, wires the click
 * handlers, sets up the RecyclerView and requests the detail; observe registers the observers that
 * handle the answers. Every like or favorite toggle ends in a fresh detail request, so
 * memoryDetailState's success handler is the one place that rebinds the screen. Loading the memory
 * into a chat is a chain: fetchChatCheck, then ChatCheckObserver shows a confirm dialog, then
 * commonViewModel.loadMemory, then LoadMemoryObserver calls startConversation, and finally the
 * chatRecord observer opens the chat.
 */
package com.ralritor.im.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.ui.MemoryDetailBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralritor.common.base.BaseActivity
import com.ralritor.common.base.BaseApplication
import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.bean.LoadMemoryReq
import com.ralritor.common.bean.MemoryContentDetail
import com.ralritor.common.bean.MemoryDetail
import com.ralritor.common.bean.MemoryReq
import com.ralritor.common.bean.StartConversationReq
import com.ralritor.common.dialog.BaseDialogHelper
import com.ralritor.common.extension.launchSafely
import com.ralritor.common.extension.openImChatWithId
import com.ralritor.common.extension.setOnClickWithDelay
import com.ralritor.common.mvvm.CommonViewModel
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.FileUtil
import com.ralritor.common.util.StatusBarUtil
import com.ralritor.common.widget.ChangeMemoryBindDialog
import com.ralritor.common.widget.LoadMemoryBindDialog
import com.ralritor.common.widget.SpacingItemDecoration
import com.ralritor.im.R
import com.ralritor.im.adapter.ChatItemClickListener
import com.ralritor.im.adapter.MemoryChatAdapter
import com.ralritor.memory.bean.MemoryDetailReq
import com.ralritor.memory.viewmodel.MemoryViewModel
import com.ralritor.user.bean.ChatCheckReq
import com.ralritor.user.bean.UpdateMemoryReq
import com.ralritor.user.viewmodel.UserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/chat/ui/MemoryDetailActivity")
class MemoryDetailActivity : BaseActivity<MemoryDetailBinding>() {

    val userViewModel: UserViewModel by viewModel()
    val memoryViewModel: MemoryViewModel by viewModel()
    val commonViewModel: CommonViewModel by viewModel()
    /**
     * Read from the MEMORY_ID extra; when it is null, no detail is requested and the toggle
     * observers skip their refresh.
     */
    var memoryId: String? = null
    private var memoryName: String? = null
    var characterId: String? = null
    var characterName: String? = null
    /**
     * Last successfully loaded detail; the like, favorite and share clicks do nothing until it is
     * set, and the toggles read its like and favorite flags to choose between adding and
     * cancelling.
     */
    var memoryDetail: MemoryDetail? = null
    lateinit var memoryDetailAdapter: MemoryChatAdapter
    lateinit var lm: LinearLayoutManager
    private var pendingRefresh: Boolean = false

    /**
     * Read from the ACCESS_SHOW extra, false by default; INVISIBLE rather than GONE keeps the
     * button's space in the layout.
     */
    private var accessShow: Boolean = false

    override fun observe() {
        // Final step of the load-memory chain; see LoadMemoryObserver.
        commonViewModel.loadMemoryState.observe(this, LoadMemoryObserver(this))
        commonViewModel.chatRecord.observe(this, object : BaseStateObserver<ChatRecordRes>() {
            override fun getRespDataSuccess(it: ChatRecordRes) {
                openImChatWithId(it.conversationId, it.characterInfo)
            }
        })
        // On success the whole detail is fetched again instead of adjusting the count locally, so
        // the icon and the number both come from the server's answer.
        commonViewModel.userFavoriteMemoryState.observe(this, object : BaseStateObserver<Boolean>() {
            override fun getRespDataSuccess(it: Boolean) {
                dismissLoadingDialog()
                memoryId?.let {
                    memoryViewModel.getMemoryDetail(MemoryDetailReq(it))
                }
            }

            // Overridden with an empty body, so this observer shows no loading dialog when the
            // request starts, yet still dismisses one on success or end.
            override fun getRespDataStart() {
            }

            override fun getRespDataEnd(value: BaseResp<Boolean>) {
                dismissLoadingDialog()
            }
        })
        // Same refresh pattern as the favorite observer; the four toggle observers differ only in
        // the LiveData they watch.
        commonViewModel.userCancelFavoriteMemoryState.observe(this, object : BaseStateObserver<Boolean>() {
            override fun getRespDataSuccess(it: Boolean) {
                dismissLoadingDialog()
                memoryId?.let {
                    memoryViewModel.getMemoryDetail(MemoryDetailReq(it))
                }
            }

            override fun getRespDataStart() {
            }

            override fun getRespDataEnd(value: BaseResp<Boolean>) {
                dismissLoadingDialog()
            }
        })
        commonViewModel.userLikeMemoryState.observe(this, object : BaseStateObserver<Boolean>() {
            override fun getRespDataSuccess(it: Boolean) {
                dismissLoadingDialog()
                memoryId?.let {
                    memoryViewModel.getMemoryDetail(MemoryDetailReq(it))
                }
            }

            override fun getRespDataStart() {
            }

            override fun getRespDataEnd(value: BaseResp<Boolean>) {
                dismissLoadingDialog()
            }
        })
        commonViewModel.userCancelLikeMemoryState.observe(this, object : BaseStateObserver<Boolean>() {
            override fun getRespDataSuccess(it: Boolean) {
                dismissLoadingDialog()
                memoryId?.let {
                    memoryViewModel.getMemoryDetail(MemoryDetailReq(it))
                }
            }

            override fun getRespDataStart() {
            }

            override fun getRespDataEnd(value: BaseResp<Boolean>) {
                dismissLoadingDialog()
            }
        })
        // Second step of the load-memory chain; a positive check opens the confirm dialog.
        userViewModel.chatCheckResult.observe(this, ChatCheckObserver(this))
        // Only shows and hides the loading dialog; the detail is not requested again after a
        // visibility change.
        userViewModel.updateMemoryAltResult.observe(this, object : BaseStateObserver<String>() {
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            override fun getRespDataSuccess(it: String) {
                dismissLoadingDialog()
            }

            override fun getRespDataEnd(value: BaseResp<String>) {
                dismissLoadingDialog()
            }
        })
        memoryViewModel.memoryDetailState.observe(this, object : BaseStateObserver<MemoryDetail>() {
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            // Rebinds every counter, icon, name and avatar, then rebuilds the chat list from
            // scratch.
            override fun getRespDataSuccess(it: MemoryDetail) {
                dismissLoadingDialog()
                clearPendingRefresh()
                memoryDetail = it
                // Counts are shown as plain numbers, with no formatting for large values.
                mBind.zan.setTitle(it.likeCount.toString())
                if (it.like) {
                    showLiked()
                } else {
                    showUnliked()
                }
                mBind.collect.setTitle(it.favoriteCount.toString())
                if (it.favorite) {
                    showCollected()
                } else {
                    showUncollected()
                }
                mBind.share.setTitle(it.shareCount.toString())

                mBind.leftName.text = it.userName
                mBind.leftHead.loadImage(it.userAvatar)
                mBind.rightHead.loadImage(it.characterThumb)
                mBind.rightName.text = it.characterName
                // Counted before the greeting is inserted below, so 5 content entries show as 5
                // while the list holds 6 rows.
                mBind.interactions.text = getString(R.string.im_memories_num, it.memoryContentDetails?.size)
                mBind.memories.text = getString(R.string.im_memories_total, it.totalMemories)
                // Cleared first so that a refresh after a toggle replaces the rows instead of
                // appending to them.
                memoryDetailAdapter.clearData()
                // When a list came back, the cast keeps the same list object, so inserting the
                // greeting also changes it.memoryContentDetails, which memoryDetail now holds too.
                val greeting = it.greeting
                // 开场白作为第一条系统消息插入列表
                val list =
                    ((it.memoryContentDetails ?: ArrayList<MemoryContentDetail>()) as ArrayList<MemoryContentDetail>).also { details ->
                        details.add(
                            0,
                            MemoryContentDetail(
                                greeting, "", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "", "system", "", it.gmtCreate
                            )
                        )
                    }
                // The greeting insertion above adds one element, so this check always passes.
                if (list.size > 0) {
                    memoryDetailAdapter.setData(it, list)
                }
            }

            override fun getRespDataEnd(value: BaseResp<MemoryDetail>) {
                dismissLoadingDialog()
            }
        })
    }

    /**
     * Used by init for the first request; the toggle observers build the same request themselves.
     */
    fun loadMemory(memoryId: String) {
        memoryViewModel.getMemoryDetail(MemoryDetailReq(memoryId))
    }

    /**
     * Called on each successful detail load; pendingRefresh is not read anywhere in this class.
     */
    fun clearPendingRefresh() {
        pendingRefresh = false
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_memory_detail
    }

    /**
     * The extras are read before anything that needs them: the first load and every click handler
     * use memoryId, characterId and characterName.
     */
    override fun init() {
        StatusBarUtil.fitSystemBar(this)
        memoryId = intent.getStringExtra("MEMORY_ID")
        memoryName = intent.getStringExtra("MEMORY_NAME")
        characterId = intent.getStringExtra("CHARACTER_ID")
        characterName = intent.getStringExtra("CHARACTER_NAME")
        accessShow = intent.getBooleanExtra("ACCESS_SHOW", false)
        if (accessShow) {
            mBind.setAccess.visibility = View.VISIBLE
        } else {
            mBind.setAccess.visibility = View.INVISIBLE
        }
        memoryName?.let {
            mBind.toolBar.setTitle(it)
        }

        // The first detail request; later refreshes come only from the toggle observers.
        memoryId?.let { loadMemory(it) }
        mBind.setAccess.setOnClickWithDelay {
            memoryId?.let {
                showChangeMemoryDialog(it)
            }
        }
        // The request uses memoryId from the loaded detail, not from the intent.
        mBind.zan.setOnClickWithDelay {
            memoryDetail?.let {
                if (it.like) {
                    commonViewModel.userCancelLikeMemory(MemoryReq(it.memoryId))
                } else {
                    commonViewModel.userLikeMemory(MemoryReq(it.memoryId))
                }
            }
        }
        mBind.collect.setOnClickWithDelay {
            memoryDetail?.let {
                if (it.favorite) {
                    commonViewModel.userCancelFavoriteMemory(MemoryReq(it.memoryId))
                } else {
                    commonViewModel.userFavoriteMemory(MemoryReq(it.memoryId))
                }
            }
        }
        mBind.share.setOnClickWithDelay {
            memoryDetail?.let { shareMemory(it) }
        }
        // All three values must be present, or the click does nothing; characterName comes from
        // the intent, not from the loaded detail.
        mBind.loadMemory.setOnClickWithDelay {
            characterId?.let { char ->
                memoryId?.let { mem ->
                    characterName?.let { cName ->
                        userViewModel.fetchChatCheck(ChatCheckReq(char, mem, cName))
                    }
                }
            }
        }
        mBind.toolBar.setOnBackClickListener {
            finish()
        }
        // 初始化聊天适配器
        lm = LinearLayoutManager(this)
        mBind.rYChat.layoutManager = lm
        mBind.rYChat.addItemDecoration(SpacingItemDecoration(8))
        memoryDetailAdapter = MemoryChatAdapter(this, object : ChatItemClickListener {

            // Only onCheckClick does anything here; the other three callbacks are empty.
            override fun onGenerateImageClick(msgId: String, position: Int) {

            }

            // Passes the selection change straight to the adapter so it can update the affected
            // rows.
            override fun onCheckClick(fromPosition: Int, toPosition: Int) {
                memoryDetailAdapter.updateSelection(fromPosition, toPosition)
            }

            override fun onImageClick(content: String?, view: View) {
            }

            override fun onRemoveBlurClick(position: Int, msgId: String) {

            }
        })

        mBind.rYChat.adapter = memoryDetailAdapter
        // 列表高度变小时滚动到最后一条
        mBind.rYChat.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom) {
                // The target position equals itemCount, so with 6 rows it is 6, one past the last
                // index 5.
                lm.smoothScrollToPosition(mBind.rYChat, null, memoryDetailAdapter.itemCount)
            }
        }
    }


    /**
     * memoryId is captured by the listener, so the update goes to the memory that was shown when
     * the dialog opened.
     */
    fun showChangeMemoryDialog(memoryId: String) {
        val memoryNameBindDialog = ChangeMemoryBindDialog()
        memoryNameBindDialog.setListener(object : ChangeMemoryBindDialog.OnMemoryTypeSelectedListener {
            override fun onMemoryTypeSelected(mode: Int) {
                // The dialog's choice goes into visibility; the separate type argument is always 2
                // here.
                userViewModel.updateMemory(
                    UpdateMemoryReq(memoryId = memoryId, visibility = mode),
                    type = 2
                )
            }
        })
        // showLoadMemoryDialog uses the same tag for its own dialog.
        memoryNameBindDialog.show(supportFragmentManager, "memoryNameBindDialog")
    }

    /**
     * The four show* methods only restyle the buttons; their counts are set separately in the
     * detail success handler.
     */
    fun showLiked() {
        mBind.zan.setIcon(com.ralritor.widget.R.mipmap.chat_zan)
        mBind.zan.setClBg(com.ralritor.widget.R.drawable.shape_13_ff0076a2)
        mBind.zan.setTitleColor(resources.getColor(com.ralritor.widget.R.color.collect_title_color))
    }

    fun showUnliked() {
        mBind.zan.setIcon(com.ralritor.widget.R.mipmap.chat_un_zan)
        mBind.zan.setClBg(com.ralritor.widget.R.drawable.bg_tag_normal)
        mBind.zan.setTitleColor(resources.getColor(com.ralritor.common.R.color.white))
    }

    fun showCollected() {
        mBind.collect.setIcon(com.ralritor.widget.R.mipmap.collected)
        mBind.collect.setClBg(com.ralritor.widget.R.drawable.shape_13_ff0076a2)
        mBind.collect.setTitleColor(resources.getColor(com.ralritor.widget.R.color.collect_title_color))
    }

    fun showUncollected() {
        mBind.collect.setIcon(com.ralritor.widget.R.mipmap.chat_collect)
        mBind.collect.setClBg(com.ralritor.widget.R.drawable.bg_tag_normal)
        mBind.collect.setTitleColor(resources.getColor(com.ralritor.common.R.color.white))
    }

    /**
     * The dialog hands back the bitmap it built; saving runs through userViewModel.launchSafely
     * with the application context instead of the activity.
     */
    fun shareMemory(memory: MemoryDetail) {
        BaseDialogHelper.showShareMemoryDetailDialog(this, memory) { savableBitmap ->
            userViewModel.launchSafely {
                val app = BaseApplication.context
                FileUtil.saveViewToGallery(app, savableBitmap)
            }
        }
    }


    /**
     * Registered with isHandleError = true. Its success path needs the LoadMemoryReq to arrive as
     * msg, because the cast below throws if msg is anything else.
     */
    class LoadMemoryObserver(private val activity: MemoryDetailActivity) : BaseStateObserver<String>(isHandleError = true) {

        override fun getRespDataStart() {
            activity.showLoadingDialog(false)
        }

        override fun getRespDataSuccessWithMsg(it: String, msg: Any?) {
            activity.dismissLoadingDialog()
            // Only characterId is used from the request; memoryId and characterName are not needed
            // to start the conversation.
            val loadMemoryReq = msg as LoadMemoryReq
            // The chat then opens through the chatRecord observer, with the memory loaded into it.
            activity.commonViewModel.startConversation(StartConversationReq(loadMemoryReq.characterId))
        }

        override fun getRespDataEnd(value: BaseResp<String>) {
            activity.dismissLoadingDialog()
        }
    }


    /**
     * When the check returns false, the loading dialog is closed and nothing else happens, so the
     * user gets no confirm dialog.
     */
    class ChatCheckObserver(private val activity: MemoryDetailActivity) : BaseStateObserver<Boolean>(isHandleError = true) {
        override fun getRespDataStart() {
            activity.showLoadingDialog(false)
        }

        override fun getRespDataSuccessWithMsg(it: Boolean, msg: Any?) {
            handleCheckResult(it, msg)
        }

        private fun handleCheckResult(canChat: Boolean, msg: Any?) {
            activity.dismissLoadingDialog()
            // Takes the values from the request echoed back in msg, not from the activity's
            // fields, so the dialog uses exactly what was checked.
            val chatCheckReq = msg as ChatCheckReq
            val characterId = chatCheckReq.characterId
            val memoryId = chatCheckReq.memoryId
            val characterName = chatCheckReq.characterName
            if (canChat) {
                activity.showLoadMemoryDialog(characterId, memoryId, characterName)
            }
        }

        override fun getRespDataEnd(value: BaseResp<Boolean>) {
            activity.dismissLoadingDialog()
        }
    }

    /**
     * The confirm passes the same three values from the check on to loadMemory, whose answer
     * LoadMemoryObserver handles.
     */
    fun showLoadMemoryDialog(characterId: String, memoryId: String, characterName: String) {
        val memoryNameBindDialog = LoadMemoryBindDialog()
        memoryNameBindDialog.setListener(object : LoadMemoryBindDialog.OnConfirmListener {
            override fun onConfirm() {
                commonViewModel.loadMemory(
                    LoadMemoryReq(
                        characterId = characterId,
                        memoryId = memoryId,
                        characterName = characterName
                    )
                )
            }
        })
        memoryNameBindDialog.show(supportFragmentManager, "memoryNameBindDialog")
    }

}
