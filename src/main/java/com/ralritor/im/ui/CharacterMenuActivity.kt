/*
 * Shows a character's profile menu, sends its actions to three view models and reacts to their
 * results. init reads CHARACTER_ID, requests the detail and wires the buttons, and observe renders
 * the detail and handles each result. The id, the loaded detail and the system data are shared
 * state. Actions that need them wait on systemData; when it is missing they request the platform
 * counters with a type code, so the platformCounters observer can rerun the same action once the
 * data arrives. Like and favorite changes refetch the detail, and the start-chat flow ends by
 * reopening the chat screen with this screen's extras.
 */
package com.ralritor.im.ui

import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralritor.common.base.BaseActivity
import com.ralritor.common.bean.BizReq
import com.ralritor.common.bean.CharacterDetail
import com.ralritor.common.bean.SystemConfig
import com.ralritor.common.bean.SystemData
import com.ralritor.common.dialog.BaseDialogHelper
import com.ralritor.common.extension.clickDelay
import com.ralritor.common.extension.loadImageCrossFade
import com.ralritor.common.extension.openSinglePriceWeb
import com.ralritor.common.mvvm.CommonViewModel
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.KVUtil
import com.ralritor.common.util.ScreenUtils
import com.ralritor.common.util.StatusBarUtil
import com.ralritor.common.util.addTags
import com.ralritor.common.widget.StartNewChatBindDialog
import com.ralritor.im.R
import com.ralritor.im.bean.CharacterDetailReq
import com.ralritor.im.bean.ClearChatRecordReq
import com.ralritor.im.viewmodel.ChatViewModel
import com.ralritor.im.widget.PopTop
import com.ralritor.user.bean.ChatCheckReq
import com.ralritor.user.bean.UserBackReq
import com.ralritor.user.bean.UserShareCharacterReq
import com.ralritor.user.viewmodel.UserViewModel
import app.chat.ui.CharacterMenuBinding as ImActivityCharacterMenuBinding
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal

/**
 * Registered with ARouter under this path. Callers supply CHARACTER_ID, and every extra the caller
 * sent is passed on when the chat screen is reopened.
 */
@Route(path = "/chat/ui/CharacterMenuActivity")
class CharacterMenuActivity :
    BaseActivity<ImActivityCharacterMenuBinding>() {

    /**
     * Read once from the CHARACTER_ID extra in init. When it is null no detail is requested, and
     * the actions that need the id do nothing.
     */
    private var characterId: String? = null
    /**
     * Null until characterDetailState first succeeds, and replaced by each refetch after a like or
     * favorite change. Actions guarded by it are ignored while it is null.
     */
    private var characterDetail: CharacterDetail? = null
    /**
     * Null until platformCounters first delivers. While it is null, the gated buttons fetch it
     * with a type code instead of acting.
     */
    private var systemData: SystemData? = null
    private val chatViewModel by viewModel<ChatViewModel>()
    private val userViewModel by viewModel<UserViewModel>()
    private val commonViewModel by viewModel<CommonViewModel>()

    override fun getLayoutID() = R.layout.activity_character_menu

    override fun init() {
        StatusBarUtil.fitSystemBar(this)
        mBind.back.clickDelay {
            finish()
        }
        // Opens the top popup anchored on the set button. Block asks for confirmation in a dialog
        // and then sends addBlock for this character.
        mBind.set.clickDelay {
            PopTop.Builder(this@CharacterMenuActivity)
                .setView(mBind.set)
                .setPopTopOnClick(object : PopTop.PopTopOnClick {
                    override fun reportOnclick() {
                    }

                    override fun blockOnclick() {
                        characterId?.let { id ->
                            BaseDialogHelper.showBlockUserDialog(
                                this@CharacterMenuActivity,
                                2
                            ) {
                                // The 2 here matches the type passed to the block dialog.
                                // blockUserResult closes the screen when the block succeeds.
                                userViewModel.addBlock(UserBackReq(2, id))
                            }
                        }

                    }
                })
                .show()
        }
        // Read before the detail request below. Every id-based action, including the later
        // refetches, uses this field.
        characterId = intent.getStringExtra("CHARACTER_ID")
        characterId?.let { id ->
            chatViewModel.getCharacterDetail(CharacterDetailReq(id))
        }

        // Like toggle. With system data at hand it acts at once. Otherwise it requests the
        // counters with type 1, and the platformCounters observer repeats this same branch once
        // the data arrives.
        mBind.zan.clickDelay {
            systemData?.let { data ->
                KVUtil.loginActionDialog(this@CharacterMenuActivity, data.onlineUser) {
                    characterDetail?.let { detail ->
                        if (detail.like) {
                            // The current like flag chooses the call, so a liked character is
                            // unliked and an unliked one is liked. The 1 is sent with both calls.
                            commonViewModel.unlike(BizReq(detail.characterId, 1))
                        } else {
                            commonViewModel.addLike(BizReq(detail.characterId, 1))
                        }
                    }
                }
            } ?: run {
                commonViewModel.fetchPlatformCounters(type = 1)
            }
        }

        // Favorite toggle, deferred as type 2. It follows the same pattern as the like button but
        // builds BizReq from the id alone.
        mBind.collect.clickDelay {
            systemData?.let { data ->
                KVUtil.loginActionDialog(this@CharacterMenuActivity, data.onlineUser) {
                    characterDetail?.let { detail ->
                        if (detail.favorite) {
                            commonViewModel.cancelFavoriteCharacter(
                                BizReq(detail.characterId)
                            )
                        } else {
                            commonViewModel.userFavoriteCharacter(
                                BizReq(detail.characterId)
                            )
                        }
                    }
                }
            } ?: run {
                commonViewModel.fetchPlatformCounters(type = 2)
            }
        }

        // Sharing needs only the loaded detail, not system data or login. The shown share count is
        // raised in shareResult after the server confirms.
        mBind.share.clickDelay {
            characterDetail?.let { detail ->
                BaseDialogHelper.showShareProfileDialog(
                    this@CharacterMenuActivity,
                    detail.characterId,
                    2,
                    detail.characterName
                ) {
                    userViewModel.userShareCharacter(UserShareCharacterReq(detail.characterId))
                }
            }
        }

        // Opens the single-price web page and closes this menu straight away.
        mBind.getPlan.clickDelay {
            openSinglePriceWeb()
            finish()
        }


        // Start chat, deferred as type 3. The server's answer arrives in chatCheckResult, which
        // decides whether the new-chat dialog appears or the chat reopens at once.
        mBind.startChat.clickDelay {
            systemData?.let { data ->
                KVUtil.loginActionDialog(this@CharacterMenuActivity, data.onlineUser) {
                    characterDetail?.let { detail ->
                        userViewModel.fetchChatCheck(
                            ChatCheckReq(detail.characterId, "", "")
                        )
                    }
                }
            } ?: run {
                commonViewModel.fetchPlatformCounters(type = 3)
            }
        }

        // Save memory. Unlike the other gated buttons, it passes no explicit type when it has to
        // fetch the counters.
        mBind.saveMemory.clickDelay {
            systemData?.let { data ->
                KVUtil.loginActionDialog(this@CharacterMenuActivity, data.onlineUser) {
                    characterDetail?.let {
                        // Saving a memory reopens the chat in memory-selection mode, once the
                        // detail is loaded.
                        openMemorySelection()
                    }
                }
            } ?: run {
                // No type is given here. The platformCounters observer sends every type other than
                // 1 to 5 to memory selection.
                commonViewModel.fetchPlatformCounters()
            }
        }

        // View memory, deferred as type 5. It opens the memory list for this character and closes
        // the menu.
        mBind.viewMemory.clickDelay {
            systemData?.let { data ->
                KVUtil.loginActionDialog(this@CharacterMenuActivity, data.onlineUser) {
                    characterId?.let { characterId ->
                        ARouter.getInstance().build("/rush_user/ui/MyMemoryActivity")
                            .withString("CHARACTER_ID", characterId)
                            .navigation()
                        finish()
                    }
                }
            } ?: run {
                commonViewModel.fetchPlatformCounters(type = 5)
            }
        }


        // Opens the character detail directly from the id, with no system data or login step, and
        // leaves this menu open beneath it.
        mBind.characterDetail.clickDelay {
            characterId?.let { characterId ->
                ARouter.getInstance().build("/chat/ui/CharacterDetailActivity")
                    .withString("CHARACTER_ID", characterId)
                    .navigation()
            }
        }

    }

    override fun observe() {
        // Raises the shown share count locally instead of refetching the detail. A title of "12"
        // becomes "13", and an empty title is left unchanged.
        userViewModel.shareResult.observe(this, object : BaseStateObserver<String>() {
            override fun getRespDataSuccess(it: String) {
                val share = mBind.share.getTitle()
                if (!TextUtils.isEmpty(share)) {
                    mBind.share.setTitle("${share.toInt() + 1}")
                }
            }
        })

        // Once the system data arrives, resume the action whose type was requested
        commonViewModel.platformCounters.observe(this,
            object : BaseStateObserver<SystemData>(true) {
                // Stores the data first, so later clicks act directly. It then reads the type
                // carried in args and replays the matching button action.
                override fun getRespDataSuccessWithMsg(it: SystemData, args: Any?) {
                    systemData = it
                    // The cast assumes each platformCounters result carries the SystemConfig of
                    // the request that produced it.
                    val action = args as SystemConfig
                    val type = action.type
                    if (1 == type) {
                        KVUtil.loginActionDialog(
                            this@CharacterMenuActivity,
                            it.onlineUser
                        ) {
                            characterDetail?.let { detail ->
                                if (detail.like) {
                                    commonViewModel.unlike(BizReq(detail.characterId, 1))
                                } else {
                                    commonViewModel.addLike(BizReq(detail.characterId, 1))
                                }
                            }
                        }
                    } else if (2 == type) {
                        KVUtil.loginActionDialog(
                            this@CharacterMenuActivity,
                            it.onlineUser
                        ) {
                            characterDetail?.let { detail ->
                                if (detail.favorite) {
                                    commonViewModel.cancelFavoriteCharacter(
                                        BizReq(detail.characterId)
                                    )
                                } else {
                                    commonViewModel.userFavoriteCharacter(
                                        BizReq(detail.characterId)
                                    )
                                }
                            }
                        }
                    } else if (3 == type) {
                        KVUtil.loginActionDialog(
                            this@CharacterMenuActivity,
                            it.onlineUser
                        ) {
                            characterDetail?.let { detail ->
                                userViewModel.fetchChatCheck(
                                    ChatCheckReq(detail.characterId, "", "")
                                )
                            }
                        }
                    } else if (4 == type) {
                        // Type 4 replays opening the character detail, behind the login step.
                        KVUtil.loginActionDialog(
                            this@CharacterMenuActivity,
                            it.onlineUser
                        ) {
                            characterId?.let { characterId ->
                                ARouter.getInstance()
                                    .build("/chat/ui/CharacterDetailActivity")
                                    .withString("CHARACTER_ID", characterId)
                                    .navigation()
                            }
                        }
                    } else if (5 == type) {
                        // Type 5 replays the view-memory button, including closing the menu.
                        KVUtil.loginActionDialog(
                            this@CharacterMenuActivity,
                            it.onlineUser
                        ) {
                            characterId?.let { characterId ->
                                ARouter.getInstance()
                                    .build("/rush_user/ui/MyMemoryActivity")
                                    .withString("CHARACTER_ID", characterId)
                                    .navigation()
                                finish()
                            }
                        }
                    } else {
                        // Any type outside 1 to 5 replays memory selection.
                        KVUtil.loginActionDialog(
                            this@CharacterMenuActivity,
                            it.onlineUser
                        ) {
                            characterDetail?.let {
                                openMemorySelection()
                            }
                        }

                    }
                }

            }
        )

        // The delete-and-start path ends here. After the server clears the record, the chat is
        // reopened.
        chatViewModel.clearChatRecordState.observe(this, object : BaseStateObserver<String>() {
            override fun getRespDataSuccess(it: String) {
                finishIfDetailLoaded()
            }
        })
        // True shows the dialog that offers to clear the old record, and false goes straight back
        // to the chat.
        userViewModel.chatCheckResult.observe(this, object : BaseStateObserver<Boolean>() {
            override fun getRespDataSuccess(it: Boolean) {
                val canChat = it
                if (canChat) {
                    val dialog = StartNewChatBindDialog()
                    dialog.setListener(object : StartNewChatBindDialog.ChatListener {
                        override fun onDeleteStart() {
                            characterDetail?.let {
                                // Only requests the clear. The screen changes once
                                // clearChatRecordState succeeds, and nothing happens if the detail
                                // has not loaded.
                                chatViewModel.clearChatRecord(
                                    ClearChatRecordReq(it.characterId)
                                )
                            }
                        }

                        override fun onCancel() {
                            finishIfDetailLoaded()
                        }
                    })
                    dialog.show(supportFragmentManager, "startNewChatBindDialog")
                    // Returning here keeps the screen open while the dialog is up.
                    // Delete-and-start reopens the chat after clearChatRecordState succeeds, cancel
                    // reopens it directly, and when chat is not allowed it reopens at once.
                    return
                }
                finishIfDetailLoaded()

            }

        })

        // Shows a non-cancellable loading dialog around the report request and a confirmation
        // message on success.
        chatViewModel.reportState.observe(this, object : BaseStateObserver<String>() {
            override fun getRespDataStart() {
                showLoadingDialog(false)
            }

            override fun getRespDataEnd(value: BaseResp<String>) {
                dismissLoadingDialog()
            }

            override fun getRespDataSuccess(it: String) {
                dismissLoadingDialog()
                showMsg(getString(R.string.im_report_successfully))
            }
        })

        // After a favorite is added, the detail is fetched again, so the count and the collected
        // style come from the server rather than from local state.
        commonViewModel.userFavoriteCharacterState.observe(this,
            object : BaseStateObserver<Boolean>() {
                override fun getRespDataSuccess(it: Boolean) {
                    dismissLoadingDialog()
                    characterId?.let {
                        chatViewModel.getCharacterDetail(CharacterDetailReq(it))
                    }
                }

                override fun getRespDataStart() {

                }

                override fun getRespDataEnd(value: BaseResp<Boolean>) {
                    dismissLoadingDialog()
                }
            }
        )

        // Mirrors the observer above for removing a favorite. It refetches the detail on success
        // and dismisses loading at the end.
        commonViewModel.cancelFavoriteCharacterState.observe(this,
            object : BaseStateObserver<Boolean>() {
                override fun getRespDataSuccess(it: Boolean) {
                    dismissLoadingDialog()
                    characterId?.let {
                        chatViewModel.getCharacterDetail(CharacterDetailReq(it))
                    }
                }

                override fun getRespDataStart() {

                }

                override fun getRespDataEnd(value: BaseResp<Boolean>) {
                    dismissLoadingDialog()
                }
            }
        )


        // Like success is handled in getRespSuccess, and it refetches the detail to redraw the
        // count and the style.
        commonViewModel.addLikeState.observe(this, object : BaseStateObserver<String>() {

            override fun getRespDataStart() {
            }

            override fun getRespSuccess() {
                dismissLoadingDialog()
                characterId?.let {
                    chatViewModel.getCharacterDetail(CharacterDetailReq(it))
                }
            }

            override fun getRespDataEnd(value: BaseResp<String>) {
                dismissLoadingDialog()
            }
        })
        // Mirrors the like observer for unlike. The detail refetch redraws the button.
        commonViewModel.unlike.observe(this, object : BaseStateObserver<String>() {

            override fun getRespDataStart() {
            }

            override fun getRespSuccess() {
                dismissLoadingDialog()
                characterId?.let {
                    chatViewModel.getCharacterDetail(CharacterDetailReq(it))
                }
            }

            override fun getRespDataEnd(value: BaseResp<String>) {
                dismissLoadingDialog()
            }
        })

        // A successful block shows a message and closes the menu.
        userViewModel.blockUserResult.observe(this,
            object : BaseStateObserver<Boolean>() {
                override fun getRespDataStart() {
                    showLoadingDialog(false)
                }

                override fun getRespDataSuccess(it: Boolean) {
                    dismissLoadingDialog()
                    showMsg(getString(R.string.im_block_success))
                    finish()
                }

                override fun getRespDataEnd(value: BaseResp<Boolean>) {
                    dismissLoadingDialog()
                }
            })
        chatViewModel.characterDetailState.observe(this,
            object : BaseStateObserver<CharacterDetail>() {
                override fun getRespDataStart() {
                    showLoadingDialog(false)
                }

                // Renders the whole menu from the detail. Each refetch after a like or favorite
                // change runs this again.
                override fun getRespDataSuccess(it: CharacterDetail) {
                    dismissLoadingDialog()
                    characterDetail = it
                    val screenWidth = ScreenUtils.getScreenWidth(this@CharacterMenuActivity)
                    val layoutParams = mBind.ivHead.layoutParams
                    layoutParams.width = screenWidth
                    // The head image takes the screen width and 1.3 times that as its height,
                    // computed with BigDecimal and truncated. For example, a width of 1080 gives a
                    // height of 1404.
                    layoutParams.height = BigDecimal(screenWidth).multiply(BigDecimal("1.3")).toInt()
                    mBind.ivHead.layoutParams = layoutParams
                    mBind.ivHead.loadImageCrossFade(it.characterPhoto)
                    mBind.zan.setTitle(it.likeCount.toString())
                    // Styles follow the server's flags rather than the last click. Because
                    // refetches happen only on success, a failed toggle keeps the old look.
                    if (it.like) {
                        applyLikedStyle()
                    } else {
                        applyUnlikedStyle()
                    }
                    mBind.collect.setTitle(it.favoriteCount.toString())
                    if (it.favorite) {
                        applyCollectedStyle()
                    } else {
                        applyUncollectedStyle()
                    }
                    mBind.share.setTitle(it.shareCount.toString())
                    mBind.userName.text = it.characterName
                    mBind.createName.text = it.userName
                    // A null chat count is formatted as 0.
                    mBind.tvChat.setText(
                        com.ralritor.common.extension.formatCount(
                            it.chatCount ?: 0
                        )
                    )
                    val personality = it.personality
                    // Tags are added only for a non-empty list, and a null or empty list leaves
                    // the container as it is.
                    if (personality != null && personality.size > 0) {
                        this@CharacterMenuActivity.addTags(
                            mBind.personality,
                            personality,
                            com.ralritor.common.R.drawable.bg_charcter_unchoose,
                            com.ralritor.common.R.color.ff8080A4
                        )

                    }
                    mBind.des.text = it.introduction
                    var tags = it.characterTags
                    // A rating of 1 puts an NSFW tag at index 0 so it shows first. It does this by
                    // editing the detail's own tag list in place.
                    if (1 == it.rating) {
                        (tags as ArrayList<String>?)?.add(0, "NSFW")
                    }
                    if (tags != null && tags.size > 0) {
                        this@CharacterMenuActivity.addTags(
                            mBind.tags,
                            tags,
                            com.ralritor.common.R.drawable.bg_charcter_unchoose,
                            com.ralritor.common.R.color.ff8080A4
                        )

                    }
                }

                override fun getRespDataEnd(value: BaseResp<CharacterDetail>) {
                    dismissLoadingDialog()
                    // The end callback closes the menu when the response code is 20002. Other
                    // codes keep it open.
                    if (20002 == value.code) {
                        finish()
                    }
                }

            })
    }

    /**
     * Applies the liked icon, background and title color. applyUnlikedStyle undoes this, and the
     * detail observer picks one of the two.
     */
    private fun applyLikedStyle() {
        mBind.zan.setIcon(com.ralritor.widget.R.mipmap.chat_zan)
        mBind.zan.setClBg(com.ralritor.widget.R.drawable.shape_13_ff0076a2)
        mBind.zan.setTitleColor(resources.getColor(com.ralritor.widget.R.color.collect_title_color))

    }

    private fun applyUnlikedStyle() {
        mBind.zan.setIcon(com.ralritor.widget.R.mipmap.chat_un_zan)
        mBind.zan.setClBg(com.ralritor.widget.R.drawable.bg_tag_normal)
        mBind.zan.setTitleColor(resources.getColor(com.ralritor.common.R.color.white))
    }

    /**
     * Applies the collected icon, background and title color. applyUncollectedStyle undoes this,
     * chosen by the favorite flag.
     */
    private fun applyCollectedStyle() {
        mBind.collect.setIcon(com.ralritor.widget.R.mipmap.collected)
        mBind.collect.setClBg(com.ralritor.widget.R.drawable.shape_13_ff0076a2)
        mBind.collect.setTitleColor(resources.getColor(com.ralritor.widget.R.color.collect_title_color))

    }

    private fun applyUncollectedStyle() {
        mBind.collect.setIcon(com.ralritor.widget.R.mipmap.chat_collect)
        mBind.collect.setClBg(com.ralritor.widget.R.drawable.bg_tag_normal)
        mBind.collect.setTitleColor(resources.getColor(com.ralritor.common.R.color.white))
    }

    /**
     * The chat that opened this menu (its extras: CONVERSATION_ID, CHARACTER_INFO) in
     * memory-selection mode (CHARACTER_TYPE 1).
     */
    private fun openMemorySelection() {
        // intent.extras still holds CHARACTER_ID and whatever else the caller sent, so the chat
        // receives them back along with the mode flag. Finishing removes the menu from the back
        // stack.
        ARouter.getInstance().build("/chat/ui/ImActivity").with(intent.extras)
            .withInt("CHARACTER_TYPE", 1).navigation()
        finish()
    }

    /**
     * The start-chat paths (cleared, cancelled, not allowed) reopen the chat this menu took the
     * place of, and close the screen, only after the detail has loaded. Before that, these actions
     * have no effect.
     */
    private fun finishIfDetailLoaded() {
        // Uses the same route and extras as openMemorySelection but without CHARACTER_TYPE, so the
        // chat opens in its normal mode.
        characterDetail?.let {
            ARouter.getInstance().build("/chat/ui/ImActivity").with(intent.extras).navigation()
            finish()
        }
    }

}
