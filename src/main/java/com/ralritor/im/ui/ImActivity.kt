/*
 * Runs the chat screen for one character. It reads the character and conversation from the launch
 * intent, then shows either the history pages or a single introduction card. Typed text goes
 * through ChatViewModel, and the streamed reply is written into the list with localInsert. Server
 * results come back through the LiveData registered in observe(), and those observers and the
 * click listeners call back into this activity's public members, so these fields are state shared
 * with them. Sending text, opening the settings and opening the character card need systemData
 * first; while it is null, the platform counters are requested instead, tagged with a type code or
 * the pending text. Keyboard listeners and the focus and touch handlers decide which input bar and
 * panel is visible.
 */
package com.ralritor.im.ui

import android.Manifest
import android.os.Build
import android.os.Handler
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.ralritor.common.adapter.CharacterAlbumGridAdapter
import com.ralritor.common.base.BaseActivity
import com.ralritor.common.bean.AppConfig
import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.bean.EventEntity
import com.ralritor.common.bean.SystemData
import com.ralritor.common.extension.expandTouchArea
import com.ralritor.common.extension.hideSoftKeyBoard
import com.ralritor.common.extension.loadCircleImage
import com.ralritor.common.extension.loadImageNoFade
import com.ralritor.common.extension.logDebug
import com.ralritor.common.extension.setKeyboardListener
import com.ralritor.common.extension.setOnClickWithDelay
import com.ralritor.common.mvvm.CommonViewModel
import com.ralritor.common.util.EyeSDK
import com.ralritor.common.util.Extension
import com.ralritor.common.util.KVUtil
import com.ralritor.common.util.PermissionNoteUtil
import com.ralritor.common.util.StatusBarUtil
import com.ralritor.common.widget.SaveMemoryBindDialog
import com.ralritor.common.widget.SpacingItemDecoration
import com.ralritor.home.bean.ImgGenSug
import com.ralritor.im.R
import com.ralritor.im.adapter.ImAdapter
import com.ralritor.im.adapter.ImgSugAdapter
import com.ralritor.im.bean.ChatLog
import com.ralritor.im.bean.ChatRecordListReq
import com.ralritor.im.bean.ImgFromTextMsg
import com.ralritor.im.bean.MsgEnd
import com.ralritor.im.bean.SendChatRequestReq
import com.ralritor.im.viewmodel.ChatViewModel
import com.ralritor.user.bean.CharacterAlbumReq
import com.ralritor.user.viewmodel.UserViewModel

import app.chat.ui.ActivityImBinding

import java.lang.ref.WeakReference
import java.util.Collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.gson

/**
 * ARouter opens this screen by this path, the same way it opens CharacterMenuActivity and
 * HomeActivity below.
 */
@Route(path = "/chat/ui/ImActivity")
class ImActivity : BaseActivity<ActivityImBinding>() {

    /**
     * These Koin view models are scoped to this activity. The observer and listener classes reach
     * them through these public properties.
     */
    val chatViewModel by viewModel<ChatViewModel>()
    val commonViewModel by viewModel<CommonViewModel>()
    val userViewModel by viewModel<UserViewModel>()

    // Falls back to a default height until a keyboard height has been measured
    var mKeyboardHeight = 0
        get() {
            // A stored 0 is treated as "not measured", so the getter never returns 0. A keyboard
            // listener that reports 0 also ends up with the default.
            if (field == 0) {
                field = 981
            }
            return field
        }

    // Whether the keyboard is open, as the keyboard callbacks last reported
    var hasPendingRequest = false

    var selectMode = false
    /**
     * init creates the adapter before any listener or observer that touches it is registered.
     */
    lateinit var chatAdapter: ImAdapter
    lateinit var lm: LinearLayoutManager
    private var refreshing = false
    /**
     * loadMoreHistory sets this when it asks for an older page. Because the companion object
     * belongs to this class, it can still write the value despite the private setter.
     */
    var loadingMore = false
        private set
    /**
     * While this is null, sendTextReq, characterInfoPopup and getUserChatSetting fetch the
     * platform counters instead of running their action.
     */
    var systemData: SystemData? = null
    /**
     * When the intent carries no conversation, there is no history to page through: init shows
     * only the intro card, and pull-to-refresh just stops the spinner.
     */
    var conversationId: String? = null
    var characterInfo: ChatRecordRes.CharacterInfo? = null
        private set

    /**
     * Once this list is filled, initSuggestions only reshuffles it, instead of building the
     * adapter and fetching again.
     */
    var imgGenSugList: MutableList<ImgGenSug>? = null
    var commonAdapter: CharacterAlbumGridAdapter? = null
    var imgGenSugAdapter: ImgSugAdapter? = null
        private set
    /**
     * cancelSuggestion dismisses this popup and clears the field, so a closed popup is never
     * dismissed twice.
     */
    var actionPopup: PopupWindow? = null
    /**
     * This is the explanation note shown while a permission request is open. Both result handlers
     * and getUserChatSetting(refreshImg = true) dismiss it.
     */
    private var permissionPopup: PopupWindow? = null
    /**
     * The send button passes this as the reply message type to sendTextReq.
     */
    var replyType = "text"
    /**
     * The value starts at 1 to match the page that init loads. loadMoreHistory increments it
     * before requesting, so the first pull asks for page 2, the next for page 3.
     */
    var pageIndex = 1
    /**
     * A value of 1 switches the screen to memory-selection mode (see init). It is read from the
     * intent with 0 as the default.
     */
    var characterType = 0
        private set
    /**
     * The value stays -1 until init runs. After that it is the intent extra, or 0 when the extra
     * is absent.
     */
    var characterFrom = -1
        private set
    var isReplying = false
    /**
     * This is read once from key-value storage when the activity is constructed, and it is null if
     * nothing was stored.
     */
    var appConfig: AppConfig? = KVUtil.kv.decodeParcelable("APP_CONFIG", AppConfig::class.java)

    /**
     * Each updateDebounced call cancels this job before starting a new one, so only the most
     * recent edit can change the send button.
     */
    private var debounceJob: Job? = null

    // 标记是否是第一条消息
    private var firstSend: Boolean = true

    /**
     * ActivityHandler keeps only a weak reference to this activity. onDestroy removes its pending
     * messages, and its looper's queue receives the idle handler.
     */
    private var uiHandler = ActivityHandler(this)
    /**
     * The map is keyed by message id. startImgFromText marks a message 0 before polling for its
     * image result.
     */
    val msgStatusMap = HashMap<String, Int>()
    /**
     * The animation turns from 360° down to 0°, that is counter-clockwise, around the view's own
     * centre. toggleLoading sets its timing before each start.
     */
    val loadingAnimation = RotateAnimation(
        360f,
        0f,
        RotateAnimation.RELATIVE_TO_SELF,
        0.5f,
        RotateAnimation.RELATIVE_TO_SELF,
        0.5f
    )

    /**
     * On API 33 and above, only READ_MEDIA_IMAGES is requested. Below that, both external-storage
     * permissions are requested. Both branches of requestImagePermission ask PermissionX for this
     * same list.
     */
    private val permissions = ArrayList<String>().apply {
        if (Build.VERSION.SDK_INT >= 33) {
            add(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            add(Manifest.permission.READ_EXTERNAL_STORAGE)
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * init registers this callback with the back-press dispatcher, with the activity as its
     * lifecycle owner.
     */
    private val backPressCallback = BackPressCallback(this)

    override fun getLayoutID() = R.layout.activity_im

    /**
     * Intent extras are read first because the adapter, the intro card and the header all depend
     * on characterInfo. Each later use guards against a missing extra with ?.let.
     */
    override fun init() {

        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.im_status_bar))

        characterInfo = intent.getParcelableExtra("CHARACTER_INFO")
        conversationId = intent.getStringExtra("CONVERSATION_ID")

        // The adapter gets the character's name (which may be null) and a listener that calls back
        // into this activity.
        this.chatAdapter = ImAdapter(this, characterInfo?.characterName, ChatAdapterListener(this))
        mBind.rYChat.adapter = chatAdapter

        // The list scrolls to the last item when its bottom edge moves up, for example from 1800
        // to 1100 px when the keyboard opens. This keeps the newest message visible.
        mBind.rYChat.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            run {
                if (bottom < oldBottom) {
                    lm.smoothScrollToPosition(mBind.rYChat, null, chatAdapter.itemCount)
                }
            }
        }

        this.conversationId?.let {
            // Page 1 asks for 50 records (see loadRecordPage).
            showLoadingDialog(false)
            loadRecordPage(it, 1)
        } ?: run {
            // A new chat shows one synthetic entry. Its content is the character info serialized
            // to JSON, its send type is "introduce", its message id is "0", and its creator is the
            // character's userId.
            characterInfo?.let {
                (chatAdapter.data as ArrayList<ChatLog>).add(
                    ChatLog(
                        0,
                        conversationId,
                        gson.toJson(it),
                        0,
                        System.currentTimeMillis().toString(),
                        System.currentTimeMillis().toString(),
                        0,
                        0,
                        0,
                        "0",
                        0,
                        "introduce",
                        characterInfo?.userId,
                        0,
                        "text"
                    )
                )
                // The backing list was changed directly rather than through an adapter helper, so
                // the whole list is redrawn.
                chatAdapter.notifyDataSetChanged()
            }
        }


        characterType = intent.getIntExtra("CHARACTER_TYPE", 0)
        characterFrom = intent.getIntExtra("CHARACTER_FROM", 0)
        // In selection mode, the save-memory bar replaces both send bars. Cancel, save and
        // select-all each get their own click handler.
        if (1 == characterType) {
            mBind.clSaveMemory.visibility = View.VISIBLE
            mBind.clSendBottom.visibility = View.GONE
            mBind.clSendTop.visibility = View.GONE
            mBind.cancel.setOnClickWithDelay(click = ImActivityInit5ExitSelect(this))
            mBind.saveMemory.setOnClickWithDelay(click = ImActivityInit6DeleteSelected(this))

            // The small select-all control gets a touch area 16 dp larger.
            mBind.allChoose.expandTouchArea(Extension.dp2px(16))
            mBind.allChoose.setOnClickWithDelay(click = ImActivityInit7SelectAll(this))
        }


        characterInfo?.let {
            mBind.ivHead.loadCircleImage(it.characterThumb)
            mBind.characterName.text = it.characterName
            // The creator's user name is shown with an "@" prefix.
            mBind.createName.text = "@" + it.userName
        }

        loadChatBackground()

        mBind.back.expandTouchArea(Extension.dp2px(16))
        mBind.back.setOnClickWithDelay(click = ImActivityInit9Back(this))
        mBind.ivHead.setOnClickWithDelay {
            characterInfoPopup()
        }

        // Logged-in users get the album's first page of 10 up front, with operate type 1 rather
        // than the 0 that opens the character card. They also get the image suggestions.
        if (KVUtil.isUserLogin()) {
            characterInfo?.let {
                userViewModel.fetchCharacterAlbum(
                    CharacterAlbumReq(it.characterId, 1, 10, 0), 1
                )
            }
            initSuggestions()
        }

        this.onBackPressedDispatcher.addCallback(this, backPressCallback)

        mBind.set.setOnClickWithDelay {
            showActivityPopup()
        }

        // With the send IME action, no horizontal scrolling and no line limit, long text wraps and
        // the field keeps growing.
        mBind.etSend.apply {
            imeOptions = EditorInfo.IME_ACTION_SEND
            setHorizontallyScrolling(false)
            maxLines = Int.MAX_VALUE
        }
        mBind.ivSend.setOnClickWithDelay {

            // updateDebounced selects the button only for non-blank text, so a tap on an empty or
            // blank input does nothing.
            if (mBind.ivSend.isSelected) {
                // resetInput only clears focus and may close the panel. The text is still intact
                // when it is read on the next line.
                resetInput(mBind.etSend, adjustPanel = true)

                val text = mBind.etSend.text.toString().trim()

                // The button is deselected immediately, so a second tap does nothing until the
                // text watcher selects it again.
                mBind.ivSend.isSelected = false
                cancelSuggestion()

                sendTextReq(text, replyType)
            }
        }

        mBind.etSend.addTextChangedListener(ChatTextWatcher(this))
        mBind.etSend.setOnEditorActionListener(EditorActionListener(this))

        mBind.etSend.setOnFocusChangeListener { _, hasFocus ->
            onEditFocusChange(this, hasFocus)
        }

        mBind.imMore.expandTouchArea(Extension.dp2px(16))
        mBind.imMore.setOnClickWithDelay {
            // The character menu takes this chat's place; its "save memory" reopens the chat in
            // memory-selection mode.
            ARouter.getInstance().build("/chat/ui/CharacterMenuActivity")
                .withString("CHARACTER_ID", characterInfo?.characterId)
                .withString("CONVERSATION_ID", conversationId)
                .withParcelable("CHARACTER_INFO", characterInfo)
                .navigation()
            // Finishing also triggers onStop, which ends the Chat_Time timing for this instance.
            finish()
        }

        // Pull-to-refresh loads older history instead of reloading the current page.
        mBind.spRefresh.setOnRefreshListener { loadMoreHistory(this) }

        lm = LinearLayoutManager(this)
        mBind.rYChat.layoutManager = lm
        mBind.rYChat.addItemDecoration(SpacingItemDecoration(8))
        // With item animations off, the streaming reply's frequent in-place updates to the last
        // item redraw without change animations.
        mBind.rYChat.itemAnimator = null

        initImgReplyClick()

        // Counters of type 7 are requested once at start-up. Their result arrives through
        // SystemDataObserver.
        commonViewModel.fetchPlatformCounters(type = 7)

        mBind.clAlbumNum.setOnClickWithDelay {
            if (Build.VERSION.SDK_INT >= 33) {
                requestImagePermission()
            } else {
                requestImagePermission()
            }
        }

        // The measured keyboard height is kept in this field and also persisted in KVUtil.
        mBind.rYChat.setKeyboardListener(mBind.root, mBind.rYChat, { height, _ ->
            mKeyboardHeight = height
            KVUtil.chatKeyboardHeight = height
        })
        mBind.clSendTop.setKeyboardListener(mBind.root, mBind.clSendTop, ImActivityOpenAction(this), ImActivityCloseAction(this))
        // Any keyboard progress above 0 shows the bottom bar and hides the top bar and the
        // settings panel. At 0, the top bar comes back only when the input is not focused and
        // imAdd is not selected.
        val onKeyProgress: (Int, Boolean) -> Unit = { progress, _ ->
            if (progress > 0) {
                mBind.clBottom.visibility = View.VISIBLE
                mBind.clSendTop.visibility = View.GONE
                mBind.lySet.visibility = View.GONE
            } else {
                mBind.clBottom.visibility = View.GONE
                if (mBind.etSend.isFocused) {
                    mBind.clSendTop.visibility = View.GONE
                } else {
                    if (mBind.imAdd.isSelected) {
                        mBind.clSendTop.visibility = View.GONE
                    } else {
                        mBind.clSendTop.visibility = View.VISIBLE
                    }
                }
            }
        }
        // The same lambda handles both opening and closing, so the bars depend only on the
        // progress value.
        mBind.clBottom.setKeyboardListener(mBind.root, mBind.clBottom, onKeyProgress, onKeyProgress)

        // The touch handler closes the keyboard and the panel on touch-down, but it returns false,
        // so the list still scrolls and its items still receive clicks.
        mBind.rYChat.setOnTouchListener { v, event ->
            onChatTouch(this, v, event)
        }

        mBind.imAdd.setOnClickWithDelay(click = ImActivityInit21EditToggle(this))
        mBind.scene.setOnClickWithDelay {
            showActivityPopup()
        }
        mBind.imageStyle.setOnClickWithDelay(click = ImActivityInit23Click(this))
        mBind.chatModel.setOnClickWithDelay(click = ImActivityInit24Click(this))
        mBind.startNewChat.setOnClickWithDelay(click = ImActivityInit25Click(this))

        // isSelected acts as a 60-second lock. A tap at 0 s refreshes, a tap at 30 s is ignored,
        // and taps work again after the delayed reset at 60 s.
        mBind.imgRefresh.setOnClickWithDelay {
            if (mBind.imgRefresh.isSelected) {
                return@setOnClickWithDelay
            }
            mBind.imgRefresh.isSelected = true
            ImActivityInit26Click(this)(it)
            mBind.imgRefresh.postDelayed({
                mBind.imgRefresh.isSelected = false
            }, 60000)
        }

        val shakeAnim: Animation = AnimationUtils.loadAnimation(this, com.ralritor.common.R.anim.left_right)
        mBind.set.startAnimation(shakeAnim)

        // The listener receives the same animation instance that is started on the set button.
        shakeAnim.setAnimationListener(ImActivityInit27AnimListener(this, shakeAnim))
    }

    /**
     * Each LiveData is observed with this activity as its lifecycle owner, and each observer
     * receives the activity so it can update the UI and fields.
     */
    override fun observe() {
        chatViewModel.imgGenSuggestionState.observe(this, ImgGenSugObserver(this))
        commonViewModel.placeOrder.observe(this, PlaceOrderObserver(this))
        commonViewModel.priceList.observe(this, PriceListObserver(this))
        commonViewModel.userPrivilege.observe(this, VipPrivilegeObserver(this))
        userViewModel.updateChatResult.observe(this, ChatBgObserver(this))
        userViewModel.textStyleOptionsList.observe(this, TextStyleObserver(this))
        userViewModel.chatSettingOptions.observe(this, ImgStyleObserver(this))
        userViewModel.chatSetting.observe(this, ChatSettingObserver(this))
        userViewModel.sceneList.observe(this, SceneListObserver(this))
        commonViewModel.chatRecord.observe(this, ChatRecordResultObserver(this))
        userViewModel.characterAlbumListData.observe(this, CharacterAlbumObserver(this))
        chatViewModel.addMemoryState.observe(this, MemoryNavigationObserver(this))
        commonViewModel.appConfig.observe(this, AppConfigObserver(this))
        chatViewModel.reportState.observe(this, ReportObserver(this))
        chatViewModel.chatLogState.observe(this, ChatLogObserver(this))
        chatViewModel.replySuggestionState.observe(this, ReplySuggestionObserver(this))
        userViewModel.reportConfigList.observe(this, ReportConfigObserver(this))
        userViewModel.blockUserResult.observe(this, BlockObserver(this))
        commonViewModel.platformCounters.observe(this, SystemDataObserver(this))
        chatViewModel.imgFromTextState.observe(this, ImgFromTextObserver(this))
        chatViewModel.imgGenResultState.observe(this, ImgGenResultObserver(this))
        chatViewModel.chatRecordState.observe(this, ChatRecordObserver(this))
        chatViewModel.retryMsgState.observe(this, RetryMsgObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener cleanup is posted to the root view rather than run now. The handler's
        // messages are then cleared so none are delivered after destruction.
        postLayoutCleanup()
        uiHandler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()
        // This starts the Chat_Time timed event, which onStop ends. The end is sent only when
        // characterInfo is present.
        EyeSDK.timeEventStart("Chat_Time")
    }

    override fun onStop() {
        super.onStop()
        characterInfo?.let { EyeSDK.timeEventEnd("Chat_Time", it) }
    }

    /**
     * The button changes only after debounceUpdate finishes, and only for the latest call: "hi"
     * selects it, and blank text deselects it.
     */
    fun updateDebounced(text: String) {
        debounceJob?.cancel()
        debounceJob = CoroutineScope(Dispatchers.Main).launch {
            debounceUpdate()
            mBind.ivSend.isSelected = text.isNotBlank()
        }
    }

    /**
     * On the first call, this builds a horizontal adapter with 4 px spacing and fetches
     * suggestions. Once the suggestion list exists, later calls only reshuffle it.
     */
    fun initSuggestions() {
        imgGenSugList?.let {
            shuffleSuggestions(it)
        } ?: run {
            imgGenSugAdapter = ImgSugAdapter(this, SuggestionClickListener(this))
            val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            mBind.rvSuggestion.layoutManager = manager
            mBind.rvSuggestion.adapter = imgGenSugAdapter
            mBind.rvSuggestion.addItemDecoration(SpacingItemDecoration(4))
            chatViewModel.getImgGenSuggestion()
        }
    }

    /**
     * The message is recorded as status 0 before its image result is requested.
     */
    fun startImgFromText(imgFromTextMsg: ImgFromTextMsg) {
        msgStatusMap[imgFromTextMsg.msgId] = 0
        chatViewModel.getImgGenResult(imgFromTextMsg.msgId)
    }

    fun initImgReplyClick() {
        mBind.replyType.setOnClickWithDelay(click = ImgReplyToggle(this))
        mBind.replySus.setOnClickWithDelay(click = ImgReplySendClick(this))
    }

    /**
     * Loading runs one 2000 ms linear turn, repeated forever from the start. Stopping cancels
     * whatever animation the view has and restores the reply icon.
     */
    fun toggleLoading(rotate: RotateAnimation, img: ImageView, loading: Boolean) {
        if (loading) {
            rotate.duration = 2000L
            rotate.interpolator = LinearInterpolator()
            rotate.repeatCount = Animation.INFINITE
            rotate.repeatMode = Animation.RESTART
            img.setBackgroundResource(R.drawable.chat_loading)
            img.startAnimation(rotate)
        } else {
            img.animation?.cancel()
            img.setBackgroundResource(R.mipmap.im_reply_sgs)
        }
    }

    /**
     * Inserts a new message (1), appends content to the last message (2)
     * or marks the last message as finished (3).
     */
    fun localInsert(
        conversationId: String,
        content: String,
        type: String,
        sendType: String,
        sendUserId: String,
        insertType: Int,
        msgId: String,
        status: Int = 0
    ) {
        // The ChatLog is built for every insertType, but only type 1 adds it. Types 2 and 3 always
        // address the last item (size − 1), so the streamed reply must be the newest entry. Any
        // other insertType changes nothing.
        val log = ChatLog(
            0,
            conversationId,
            content,
            0,
            System.currentTimeMillis().toString(),
            System.currentTimeMillis().toString(),
            0,
            0,
            status,
            msgId,
            0,
            sendType,
            sendUserId,
            0,
            type
        )
        if (1 == insertType) {
            chatAdapter.addChatLog(log, mBind.rYChat)
        } else if (2 == insertType) {
            chatAdapter.updateContent(chatAdapter.data.size - 1, content, mBind.rYChat)
        } else if (3 == insertType) {
            chatAdapter.applyMsgEnd(chatAdapter.data.size - 1, MsgEnd(msgId, type, status), mBind.rYChat)
        }
    }

    /**
     * The callback receives the character id and the selected chat logs that are to be saved.
     */
    fun showSaveMemoryDialog(characterId: String, memoryContentList: List<ChatLog>) {
        val dialog = SaveMemoryBindDialog()
        dialog.setCallback(SaveMemoryCallback(this, characterId, memoryContentList))
        dialog.show(supportFragmentManager, "saveMemoryBindDialog")
    }

    fun sendChatRequest(sendChatRequestReq: SendChatRequestReq) {
        // EventEntity(2) is posted only for the first send made by this activity instance.
        if (firstSend) {
            firstSend = false
            EventBus.getDefault().post(EventEntity(2))
        }
        // The user's own message is shown at once with message id "0", before the request is made.
        // ChatStreamListener then writes the reply in as it streams.
        localInsert(
            sendChatRequestReq.conversationId,
            sendChatRequestReq.content,
            sendChatRequestReq.replyMsgType,
            "user",
            KVUtil.userId,
            1,
            "0"
        )
        chatViewModel.sendMsg(sendChatRequestReq, ChatStreamListener(sendChatRequestReq, this))
    }

    /**
     * The input box's background shows whether it has focus.
     */
    fun setInputFocusBackground(hasFocus: Boolean) {
        if (hasFocus) {
            mBind.clEdit.setBackgroundResource(R.drawable.edittext_focused_background)
        } else {
            mBind.clEdit.setBackgroundResource(R.drawable.edittext_default_background)
        }
    }

    /**
     * The reason dialog offers "allow" and "refuse" buttons for the denied permissions.
     */
    private fun explainStoragePermission(scope: ExplainScope, deniedList: List<String>) {
        scope.showRequestReasonDialog(
            deniedList,
            "Please enable read permission in Settings - Applications - RushChat - Permission Management to continue~",
            "allow",
            "refuse"
        )
    }

    /**
     * If every permission was granted, the settings open and the note popup is dismissed there.
     * Otherwise the note is dismissed here and a toast lists the denied permissions.
     */
    private fun onStoragePermissionResult(
        activity: ImActivity,
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        if (allGranted) {
            activity.getUserChatSetting(refreshImg = true)
        } else {
            activity.permissionPopup?.dismiss()
            Toast.makeText(
                activity,
                "You have denied the following permissions:$deniedList",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun explainMediaPermission(scope: ExplainScope, deniedList: List<String>) {
        scope.showRequestReasonDialog(
            deniedList,
            "Please enable read permission in Settings - Applications - RushChat - Permission Management to continue~",
            "allow",
            "refuse"
        )
    }

    /**
     * This handles the API 33 request the same way as the storage handler.
     */
    private fun onMediaPermissionResult(
        activity: ImActivity,
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        if (allGranted) {
            activity.getUserChatSetting(refreshImg = true)
        } else {
            activity.permissionPopup?.dismiss()
            Toast.makeText(
                activity,
                "You have denied the following permissions:$deniedList",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The stored list is shuffled in place and at most 4 items are shown. For example, 10 items
     * show 4 and 3 items show 3. An empty list leaves the adapter's current items unchanged.
     */
    fun shuffleSuggestions(list: MutableList<ImgGenSug>) {
        if (list.size > 0) {
            Collections.shuffle(list)
            val showList = ArrayList<ImgGenSug>()
            if (list.size > 3) {
                showList.addAll(list.subList(0, 4))
            } else {
                showList.addAll(list)
            }
            imgGenSugAdapter?.refreshAll(showList)
        }
    }

    /**
     * The intro card is inserted at index 0 of the caller's own list, ahead of the loaded history.
     * Nothing is added when characterInfo is null.
     */
    fun prependIntroMessage(messages: ArrayList<ChatLog>) {
        characterInfo?.let {
            messages.add(
                0, ChatLog(
                    0,
                    conversationId,
                    gson.toJson(it),
                    0,
                    System.currentTimeMillis().toString(),
                    System.currentTimeMillis().toString(),
                    0,
                    0,
                    0,
                    "0",
                    0,
                    "introduce",
                    characterInfo?.userId,
                    0,
                    "text"
                )
            )
        }
    }

    /**
     * Looper.getQueue needs API 23, so below M no idle handler is added. IdleHandlerCallback runs
     * when the main queue has no pending work.
     */
    fun queueIdleHandler() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uiHandler.looper.queue.addIdleHandler(IdleHandlerCallback(this))
        }
    }

    fun applyAppConfig(appConfig: AppConfig) {
        // The reply-suggestion button shows only when the last reply is text. The reply-type
        // toggle and the regenerate action show only when nsfwEnable is 1.
        mBind.replySus.visibility = if (chatAdapter.isLastReplyText()) View.VISIBLE else View.GONE
        if (1 == appConfig.nsfwEnable) {
            mBind.replyType.visibility = View.VISIBLE
        } else {
            mBind.replyType.visibility = View.GONE
        }
        chatAdapter.setRegenerateVisible(appConfig.nsfwEnable)
        chatAdapter.notifyDataSetChanged()
    }

    /**
     * A fromPage of 1 opens HomeActivity before finishing. Any other value only finishes this
     * screen.
     */
    fun handleBackNavigation(fromPage: Int) {
        if (1 == fromPage) {
            ARouter.getInstance()
                .build("/app/ui/HomeActivity")
                .navigation()
        }
        finish()
    }

    /**
     * Logged-in users fetch the chat setting with type 4. Guests see the character's photo as the
     * background.
     */
    fun loadChatBackground() {
        if (KVUtil.isUserLogin()) {
            characterInfo?.let {
                userViewModel.fetchUserChatSetting(it.characterId, 4)
            }
        } else {
            characterInfo?.let {
                mBind.chatBg.loadImageNoFade(it.characterPhoto)
            }
        }
    }

    fun requestCommonByType(type: Int) {
        commonViewModel.fetchPlatformCounters(type = type)
    }

    fun loadRecordPage(conversationId: String, page: Int) {
        // Pages hold 50 records each, so page 3 covers records 101 to 150.
        val req = ChatRecordListReq(conversationId, page, 50)
        chatViewModel.getChatRecordList(req)
    }

    fun postLayoutCleanup() {
        mBind.root.post { removeLayoutListener() }
    }

    /**
     * Resetting the height to WRAP_CONTENT lets the panel size itself to its content each time it
     * opens.
     */
    fun showSetPanel() {
        val setView = mBind.lySet
        logDebug("edit--mKeyboardHeight set高度 = $mKeyboardHeight")
        val layoutParams = setView.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        setView.layoutParams = layoutParams
        setView.visibility = View.VISIBLE
    }

    fun sendTextReq(sendText: String, replyMsgType: String) {
        // With counters loaded, loginActionDialog receives the online-user count together with the
        // send action. Without them, the text itself is passed to fetchPlatformCounters.
        systemData?.let {
            KVUtil.loginActionDialog(
                this,
                it.onlineUser,
                SendTextAction(this, sendText, replyMsgType)
            )
        } ?: run {
            commonViewModel.fetchPlatformCounters(sendText)
        }
    }

    /**
     * The character card: the album's first page opens it (CharacterAlbumObserver, operate type 0),
     * behind the login gate. Without the counters yet, they are fetched first and type 9 replays it.
     */
    fun characterInfoPopup() {
        systemData?.let {
            KVUtil.loginActionDialog(this, it.onlineUser) {
                characterInfo?.let { info ->
                    userViewModel.fetchCharacterAlbum(CharacterAlbumReq(info.characterId, 1, 10, 0), 0)
                }
            }
        } ?: commonViewModel.fetchPlatformCounters(type = 9)
    }

    /**
     * The scene settings (ChatSettingObserver type 3), behind the login gate.
     */
    fun showActivityPopup() {
        getUserChatSetting(refreshImg = false)
    }

    /**
     * After a send the input loses its focus, and with adjustPanel the settings panel closes; the
     * text itself is read and cleared by the send.
     */
    fun resetInput(editText: EditText, adjustPanel: Boolean) {
        editText.clearFocus()
        if (adjustPanel) {
            mBind.lySet.visibility = View.GONE
        }
    }

    /**
     * Closes the reply-suggestion popup, if one is open.
     */
    fun cancelSuggestion() {
        actionPopup?.dismiss()
        actionPopup = null
    }

    /**
     * A spent quota (3 messages, 4 pictures, 5 unblurring): the user's privilege is fetched for that
     * source, and VipPrivilegeObserver goes on to the plans.
     */
    fun applySaveState(state: Int) {
        commonViewModel.fetchUserPrivilege(state)
    }

    /**
     * This clears the flag, and it stops the spinner only if the spinner is still running.
     */
    fun stopRefresh() {
        refreshing = false
        if (mBind.spRefresh.isRefreshing) {
            mBind.spRefresh.isRefreshing = false
        }
    }

    private fun removeLayoutListener() {
        mBind.root.viewTreeObserver?.removeOnGlobalLayoutListener(null)
    }

    /**
     * If the permission is already granted, this goes straight to the settings. Otherwise the note
     * popup is shown over the root view and PermissionX requests the list; its handlers dismiss
     * the note.
     */
    fun requestImagePermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (PermissionX.isGranted(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                getUserChatSetting(refreshImg = false)
            } else {
                permissionPopup = PermissionNoteUtil
                    .showPermissionNote(
                        this, com.ralritor.user.R.string.permisson_img_title,
                        com.ralritor.user.R.string.permisson_img_des, mBind.root
                    )
                PermissionX.init(this)
                    .permissions(permissions)
                    .onExplainRequestReason(::explainMediaPermission)
                    .request { allGranted, grantedList, deniedList ->
                        onMediaPermissionResult(
                            this@ImActivity,
                            allGranted,
                            grantedList,
                            deniedList
                        )
                    }
            }
        } else {
            // Below API 33, both read and write storage permissions must already be granted to
            // skip the request.
            if (PermissionX.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                && PermissionX.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                getUserChatSetting(refreshImg = false)
            } else {
                permissionPopup = PermissionNoteUtil
                    .showPermissionNote(
                        this, com.ralritor.user.R.string.permisson_img_title,
                        com.ralritor.user.R.string.permisson_img_des, mBind.root
                    )
                PermissionX.init(this)
                    .permissions(permissions)
                    .onExplainRequestReason(::explainStoragePermission)
                    .request { allGranted, grantedList, deniedList ->
                        onStoragePermissionResult(
                            this@ImActivity,
                            allGranted,
                            grantedList,
                            deniedList
                        )
                    }
            }
        }
    }

    /**
     * Only the permission-grant path passes true, which dismisses the note popup. Without
     * counters, type 14 is requested instead.
     */
    fun getUserChatSetting(refreshImg: Boolean) {
        if (refreshImg) {
            permissionPopup?.dismiss()
        }
        systemData?.let {
            KVUtil.loginActionDialog(
                this,
                it.onlineUser,
                userChatSettingCallback(this)
            )
        } ?: run {
            commonViewModel.fetchPlatformCounters(type = 14)
        }
    }

    companion object {

        /**
         * This returns a lambda so that loginActionDialog can run it after its check. It does
         * nothing when characterInfo is null.
         */
        private fun userChatSettingCallback(activity: ImActivity): () -> Unit = {
            activity.characterInfo?.let {
                activity.userViewModel.fetchUserChatSetting(it.characterId, 3)
            }
        }

        /**
         * Focusing the input deselects imAdd, closes the settings panel and highlights the box.
         * Losing focus only restores the background.
         */
        private fun onEditFocusChange(activity: ImActivity, hasFocus: Boolean) {
            if (hasFocus) {
                activity.mBind.imAdd.isSelected = false
                activity.mBind.lySet.visibility = View.GONE
                activity.setInputFocusBackground(true)
            } else {
                activity.setInputFocusBackground(false)
            }
            logDebug("edit--聚焦状态$hasFocus")
        }

        /**
         * Without a conversation, there is no older page to request, so the spinner is stopped
         * immediately.
         */
        private fun loadMoreHistory(activity: ImActivity) {
            activity.conversationId?.let {
                activity.loadingMore = true
                activity.pageIndex++
                activity.loadRecordPage(it, activity.pageIndex)
            } ?: run {
                activity.mBind.spRefresh.isRefreshing = false
            }
        }

        /**
         * On touch-down, this clears the input's focus, closes the panel and hides the keyboard.
         * Returning false leaves the event to the list.
         */
        private fun onChatTouch(activity: ImActivity, v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                activity.mBind.etSend.clearFocus()
                activity.mBind.lySet.visibility = View.GONE
                val editText = activity.mBind.etSend
                logDebug("edit--hideSoftKeyBoard-1")
                activity.hideSoftKeyBoard(editText) {
                    logDebug("edit--键盘隐藏")
                }
            }
            return false
        }
    }

    // 内部类
    class ActivityHandler(imActivity: ImActivity) : Handler() {
        /**
         * A weak reference means a queued message does not keep a finished activity in memory.
         */
        val activityRef = WeakReference(imActivity)

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1001 -> {
                    val activity = activityRef.get() as ImActivity
                }

                else -> {}
            }
        }
    }
}
