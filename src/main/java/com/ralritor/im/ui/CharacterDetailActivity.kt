/*
 * Shows a character's profile: its detail, its creator with a few of the creator's other
 * characters, and the most popular memory, all for the id passed in the intent. init reads that
 * id, starts the three loads and attaches click handlers that send like, favorite, share, block,
 * follow and navigation requests. observe renders each result and reacts to the action results,
 * mostly by asking for the detail again so counts and button styles match the server. The fields
 * characterDetail, systemData and otherUserCharacter are shared between the two: they are filled
 * by observers and read by click handlers, which ignore taps until the data they need has arrived.
 * Several paths, such as start chat, a negative chat check and a cleared chat record, end by
 * closing the screen once the detail is loaded.
 */
package com.ralritor.im.ui

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.ui.CharacterDetailBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ralritor.common.base.BaseActivity
import com.ralritor.common.bean.BizReq
import com.ralritor.common.bean.CharacterDetail
import com.ralritor.common.bean.MemoryListRes
import com.ralritor.common.bean.OtherUserCharacter
import com.ralritor.common.bean.SystemConfig
import com.ralritor.common.bean.SystemData
import com.ralritor.common.dialog.BaseDialogHelper
import com.ralritor.common.extension.createLeftMemoryTextView
import com.ralritor.common.extension.createRightMemoryTextView
import com.ralritor.common.extension.formatCount
import com.ralritor.common.extension.loadImageCrossFade
import com.ralritor.common.extension.loadImageRounded
import com.ralritor.common.extension.logDebug
import com.ralritor.common.extension.matcherStrToSpannable
import com.ralritor.common.extension.setOnClickWithDelay
import com.ralritor.common.mvvm.CommonViewModel
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.addTags
import com.ralritor.common.util.DateFormatUtils
import com.ralritor.common.util.Extension
import com.ralritor.common.util.KVUtil
import com.ralritor.common.util.ScreenUtils
import com.ralritor.common.util.StatusBarUtil
import com.ralritor.common.widget.StartNewChatBindDialog
import com.ralritor.im.R
import com.ralritor.im.bean.CharacterDetailReq
import com.ralritor.im.bean.ClearChatRecordReq
import com.ralritor.im.viewmodel.ChatViewModel
import com.ralritor.user.bean.ChatCheckReq
import com.ralritor.user.bean.MemoryListReq
import com.ralritor.user.bean.UserBackReq
import com.ralritor.user.bean.UserOperateReq
import com.ralritor.user.bean.UserShareCharacterReq
import com.ralritor.user.viewmodel.UserViewModel
import com.ralritor.widget.CharacterView
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal

/**
 * Registered with ARouter at this path; callers, including this screen's own related-character
 * rows, open it with a "CHARACTER_ID" string extra, and without that extra no request is sent and
 * the screen stays empty.
 */
@Route(path = "/chat/ui/CharacterDetailActivity")
class CharacterDetailActivity : BaseActivity<CharacterDetailBinding>() {

    /**
     * Three Koin-provided view models split the work: the chat one handles detail, report and
     * clearing the chat record; the user one handles memories, block, follow, share and chat
     * check; the common one handles likes, favorites, creator info and platform counters.
     */
    private val chatViewModel by viewModel<ChatViewModel>()
    private val userViewModel by viewModel<UserViewModel>()

    private val commonViewModel by viewModel<CommonViewModel>()

    /**
     * Read once in init from the intent; every re-fetch of the detail after a like or favorite
     * change uses this id, not the id inside characterDetail.
     */
    private var characterId: String? = null
    /**
     * Latest detail from the server; null until the first success, and while null the like,
     * favorite, share and start-chat actions do nothing.
     */
    private var characterDetail: CharacterDetail? = null
    /**
     * Filled only by the platformCounters observer; while null, a like or favorite tap first
     * fetches counters and the observer then performs the action, so later taps go straight to the
     * login check.
     */
    private var systemData: SystemData? = null

    /**
     * Creator info from otherUserCharacterState; its follow flag is flipped locally after follow
     * or unfollow succeeds, so the next tap on the follow button sends the opposite request.
     */
    private var otherUserCharacter: OtherUserCharacter? = null

    override fun getLayoutID(): Int = R.layout.activity_character_detail

    /**
     * Reads the id, starts the initial loads and attaches the click handlers; every handler goes
     * through setOnClickWithDelay, and most read the nullable fields, so a tap made before its
     * data has arrived is ignored.
     */
    override fun init() {
        StatusBarUtil.fitSystemBar(this)
        mBind.backButton.setOnClickWithDelay {
            finish()
        }
        characterId = intent.getStringExtra("CHARACTER_ID")
        characterId?.let {
            // These loads are independent of each other; each result is handled by its own
            // observer in observe().
            chatViewModel.getCharacterDetail(CharacterDetailReq(it))
            commonViewModel.fetchOtherUserCharacter(BizReq(it))

            // Requests page 1 with 20 items sorted as "popular" for this character; only the first
            // returned memory is shown, and whether the list is empty decides between the memory
            // card and the empty view.
            userViewModel.fetchMemoryList(
                MemoryListReq(
                    1,
                    20,
                    null,
                    "popular",
                    null,
                    it,
                    ""
                )
            )
        }
        mBind.zan.setOnClickWithDelay {
            // With systemData known, the login dialog helper receives the onlineUser flag and runs
            // the block only when it allows; the block picks unlike or like from the current flag,
            // and on success the observers re-fetch the detail to refresh count and style.
            systemData?.let { it ->
                KVUtil.loginActionDialog(this@CharacterDetailActivity, it.onlineUser) {
                    characterDetail?.let {
                        if (it.like) {
                            commonViewModel.unlike(BizReq(it.characterId, 1))
                        } else {
                            commonViewModel.addLike(BizReq(it.characterId, 1))
                        }
                    }
                }
            } ?: run {
                // Counters arrive in the platformCounters observer, whose type 1 branch stores
                // systemData and then repeats the same like toggle.
                commonViewModel.fetchPlatformCounters(type = 1)
            }
        }

        mBind.collect.setOnClickWithDelay {
            systemData?.let { it ->
                KVUtil.loginActionDialog(this@CharacterDetailActivity, it.onlineUser) {
                    characterDetail?.let {
                        if (it.favorite) {
                            commonViewModel.cancelFavoriteCharacter(BizReq(it.characterId, 1))
                        } else {
                            commonViewModel.userFavoriteCharacter(BizReq(it.characterId, 1))
                        }
                    }
                }
            } ?: run {
                // The platformCounters observer's type 2 branch stores systemData and then repeats
                // the favorite toggle.
                commonViewModel.fetchPlatformCounters(type = 2)
            }
        }

        mBind.share.setOnClickWithDelay {
            characterDetail?.let {
                // The callback handed to the dialog records the share with the server; the
                // shareResult observer then raises the displayed share count by one.
                BaseDialogHelper.showShareProfileDialog(
                    this,
                    it.characterId,
                    2,
                    it.characterName,
                    {
                        userViewModel.userShareCharacter(
                            UserShareCharacterReq(
                                it.characterId
                            )
                        )
                    }
                )
            }
        }

        mBind.startChatText.setOnClickWithDelay {
            // Closes the screen only when the detail has loaded; no chat screen is started from
            // here.
            finishIfDetailLoaded()
        }

        // Report has no action on this screen
        mBind.reportText.setOnClickWithDelay {

        }

        mBind.blockText.setOnClickWithDelay {
            // Uses the intent id rather than the detail, so blocking works even if the detail
            // never loaded; success shows a message and closes the screen.
            characterId?.let {
                BaseDialogHelper.showBlockUserDialog(this@CharacterDetailActivity, 2) {
                    userViewModel.addBlock(UserBackReq(2, it))
                }
            }
        }

        mBind.viewMoreText.setOnClickWithDelay {
            // Opens the creator's profile by user id; nothing happens until the creator info has
            // arrived.
            otherUserCharacter?.let {
                ARouter.getInstance().build("/rush_user/ui/OtherUserActivity")
                    .withString("user_id", it.userId).navigation()
            }
        }

        mBind.operate.setOnClickWithDelay {
            // Chooses unfollow or follow from the local flag, which the follow and unfollow result
            // observers keep in step with the button text.
            otherUserCharacter?.let {
                if (it.follow) {
                    userViewModel.cancelFollowUser(UserOperateReq(it.userId))
                } else {
                    userViewModel.userFollowUser(UserOperateReq(it.userId))
                }
            }
        }

        mBind.viewMoreMemoryText.setOnClickWithDelay {
            // Passes the same extra key this screen reads, so the memory list opens for the same
            // character.
            characterId?.let {
                ARouter.getInstance().build("/rush_memory/ui/MoreMemoryActivity")
                    .withString("CHARACTER_ID", it).navigation()
            }
        }
    }

    /**
     * Registers one observer per LiveData; like, unlike, favorite and unfavorite successes all
     * re-request the detail, so those counts and button styles are taken from a fresh response
     * rather than changed locally.
     */
    override fun observe() {
        chatViewModel.characterDetailState.observe(
            this,
            object : BaseStateObserver<CharacterDetail>() {
                override fun getRespDataStart() {
                    showLoadingDialog(false)
                }

                override fun getRespDataSuccess(it: CharacterDetail) {
                    dismissLoadingDialog()

                    // Stored before rendering; from here on the like, favorite, share and
                    // start-chat handlers act.
                    characterDetail = it

                    val screenWidth = ScreenUtils.getScreenWidth(this@CharacterDetailActivity)
                    var layoutParams: ViewGroup.LayoutParams = mBind.ivHead.layoutParams
                    layoutParams.width = screenWidth
                    // Height is the screen width times 1.3 via BigDecimal, truncated by toInt; for
                    // example a 1080 px wide screen gives a 1404 px tall header image.
                    layoutParams.height = (screenWidth.toBigDecimal().multiply(BigDecimal("1.3")).toInt())
                    mBind.ivHead.layoutParams = layoutParams

                    mBind.ivHead.loadImageCrossFade(it.characterPhoto)
                    mBind.zan.setTitle(it.likeCount.toString())
                    // The style follows the server's flag, so after a like request the re-fetched
                    // detail updates the icon and the count together.
                    if (it.like) {
                        setLikedStyle()
                    } else {
                        setUnlikedStyle()
                    }

                    mBind.collect.setTitle(it.favoriteCount.toString())
                    if (it.favorite) {
                        setCollectedStyle()
                    } else {
                        setUncollectedStyle()
                    }
                    mBind.share.setTitle(it.shareCount.toString())

                    mBind.userNameText.text = it.characterName
                    mBind.createByNameText.text = it.userName
                    mBind.updateTimeText.text =
                        DateFormatUtils.format(it.gmtModified?.toLong(), "MM/dd/yyyy")
                    // A missing chat count is shown as formatCount(0).
                    mBind.chatText.text = formatCount(it.chatCount ?: 0)
                    mBind.memoryText.text = formatCount(it.memoryCount)

                    val personality = it.personality
                    // Tags are added only for a non-empty list; the same list drives the
                    // comma-joined personality text further down.
                    if (personality != null && personality.size > 0) {
                        this@CharacterDetailActivity.addTags(
                            layout = mBind.personalityLayout,
                            data = personality,
                            tagBg = com.ralritor.common.R.drawable.bg_charcter_unchoose,
                            tagColor = com.ralritor.common.R.color.ff8080A4
                        )
                    }

                    mBind.desText.text = it.introduction

                    val labels = it.characterTags
                    // For rating 1 an "NSFW" label is inserted at the front of the tag list in
                    // place through an ArrayList cast; for example tags [A, B] become [NSFW, A, B]
                    // before being added to the layout.
                    if (1 == it.rating) {
                        (labels as ArrayList<String>?)?.add(0, "NSFW")
                    }
                    if (labels != null && labels.size > 0) {
                        this@CharacterDetailActivity.addTags(
                            layout = mBind.tagsLayout,
                            data = labels,
                            tagBg = com.ralritor.common.R.drawable.bg_charcter_unchoose,
                            tagColor = com.ralritor.common.R.color.ff8080A4
                        )
                    }

                    // An empty or null greeting hides both the greeting text and its show-more
                    // control.
                    if (!TextUtils.isEmpty(it.greeting)) {
                        mBind.greetDesText.visibility = View.VISIBLE
                        mBind.greetDesText.text = it.greeting
                        mBind.greetShowMore.visibility = View.VISIBLE
                        // post defers the check until the TextView has been laid out, since its
                        // layout is null before that.
                        mBind.greetDesText.post {
                            val layout = mBind.greetDesText.layout
                            if (layout != null) {
                                val lines = layout.lineCount
                                // Only the last line is checked: a positive ellipsis count there
                                // means the greeting is cut off, and only then does show-more get
                                // a listener that opens the full greeting in a dialog.
                                val ellipsisCount = layout.getEllipsisCount(lines - 1)
                                if (ellipsisCount > 0) {
                                    logDebug("Text is ellipsized")
                                    mBind.greetShowMore.setOnClickWithDelay { _ ->
                                        BaseDialogHelper.showMsgDetailDialog(this@CharacterDetailActivity,"Greeting", it.greeting ?: "")
                                    }
                                } else {
                                    logDebug("Text is not ellipsized")
                                }
                            }
                        }
                    } else {
                        mBind.greetDesText.visibility = View.GONE
                        mBind.greetShowMore.visibility = View.GONE
                    }

                    if (personality != null && personality.size > 0) {
                        mBind.personalText.visibility = View.VISIBLE
                        val personalSb = StringBuilder()
                        // Personality entries are joined with commas and no spaces, for example
                        // [kind, shy] is shown as "kind,shy".
                        mBind.personalText.text = personalSb.append(personality.joinToString(","))
                    } else {
                        mBind.personalText.visibility = View.GONE
                    }

                    if (!TextUtils.isEmpty(it.scenario)) {
                        mBind.scenarioDescText.visibility = View.VISIBLE
                        mBind.scenarioDescText.text = it.scenario
                    } else {
                        mBind.scenarioDescText.visibility = View.GONE
                    }
                }

                override fun getRespDataEnd(value: BaseResp<CharacterDetail>) {
                    dismissLoadingDialog()
                    // A response code of 20002 closes the screen. This is checked in the end
                    // callback, so it runs whatever the outcome of the request.
                    if (20002 == value.code) {
                        finish()
                    }
                }
            })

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

        commonViewModel.platformCounters.observe(this, object :
            BaseStateObserver<SystemData>(true) {
            // Stores systemData and then runs the action chosen by the SystemConfig taken from
            // msg: type 1 toggles like, 2 toggles favorite, 3 asks the server for a chat check,
            // and any other type closes the screen once the detail is loaded; each goes through
            // the login dialog first.
            override fun getRespDataSuccessWithMsg(it: SystemData, msg: Any?) {
                systemData = it
                val systemConfig = msg as SystemConfig
                val sendText = systemConfig.sendText
                val type = systemConfig.type
                if (1 == type) {
                    KVUtil.loginActionDialog(this@CharacterDetailActivity, it.onlineUser) {
                        characterDetail?.let {
                            if (it.like) {
                                commonViewModel.unlike(BizReq(it.characterId, 1))
                            } else {
                                commonViewModel.addLike(BizReq(it.characterId, 1))
                            }
                        }
                    }
                } else if (2 == type) {
                    KVUtil.loginActionDialog(this@CharacterDetailActivity, it.onlineUser) {
                        characterDetail?.let {
                            if (it.favorite) {
                                commonViewModel.cancelFavoriteCharacter(
                                    BizReq(
                                        it.characterId,
                                        1
                                    )
                                )
                            } else {
                                commonViewModel.userFavoriteCharacter(
                                    BizReq(
                                        it.characterId,
                                        1
                                    )
                                )
                            }
                        }
                    }
                } else if (3 == type) {
                    KVUtil.loginActionDialog(this@CharacterDetailActivity, it.onlineUser) {
                        characterDetail?.let {
                            // The chatCheckResult observer then decides between the new-chat
                            // dialog and closing the screen.
                            userViewModel.fetchChatCheck(
                                ChatCheckReq(it.characterId, "", "")
                            )
                        }
                    }
                } else {
                    KVUtil.loginActionDialog(this@CharacterDetailActivity, it.onlineUser) {
                        characterDetail?.let {
                           finish()
                        }
                    }
                }
            }
        })

        commonViewModel.addLikeState.observe(this, object : BaseStateObserver<String>() {
            override fun getRespDataStart() {
            }

            override fun getRespDataEnd(value: BaseResp<String>) {
                dismissLoadingDialog()
            }

            override fun getRespDataSuccess(it: String) {
            }

            override fun getRespSuccess() {
                // The re-fetched detail restyles the like button and replaces its count.
                dismissLoadingDialog()
                characterId?.let {
                    chatViewModel.getCharacterDetail(CharacterDetailReq(it))
                }
            }
        })

        commonViewModel.unlike.observe(this, object : BaseStateObserver<String>() {
            override fun getRespDataStart() {
            }

            override fun getRespDataEnd(value: BaseResp<String>) {
                dismissLoadingDialog()
            }

            // Same re-fetch as after a like, so the button returns to the unliked style with the
            // server's count.
            override fun getRespSuccess() {
                dismissLoadingDialog()
                characterId?.let {
                    chatViewModel.getCharacterDetail(CharacterDetailReq(it))
                }
            }
        })


        userViewModel.blockUserResult.observe(
            this,
            object : BaseStateObserver<Boolean>() {
                override fun getRespDataStart() {
                    showLoadingDialog(false)
                }

                override fun getRespDataEnd(value: BaseResp<Boolean>) {
                    dismissLoadingDialog()
                }

                override fun getRespDataSuccess(it: Boolean) {
                    dismissLoadingDialog()
                    // The screen closes right after the success message is shown.
                    showMsg(getString(R.string.im_block_success))
                    finish()
                }

            })

        commonViewModel.userFavoriteCharacterState.observe(
            this,
            object : BaseStateObserver<Boolean>() {
                override fun getRespDataStart() {
                }

                override fun getRespDataEnd(value: BaseResp<Boolean>) {
                    dismissLoadingDialog()
                }

                override fun getRespDataSuccess(it: Boolean) {
                    dismissLoadingDialog()
                    // The re-fetched detail restyles the favorite button and replaces its count.
                    characterId?.let {
                        chatViewModel.getCharacterDetail(CharacterDetailReq(it))
                    }
                }
            })

        commonViewModel.cancelFavoriteCharacterState.observe(
            this,
            object : BaseStateObserver<Boolean>() {
                override fun getRespDataStart() {
                }

                override fun getRespDataEnd(value: BaseResp<Boolean>) {
                    dismissLoadingDialog()
                }

                override fun getRespDataSuccess(it: Boolean) {
                    dismissLoadingDialog()
                    // Same re-fetch as after adding a favorite, so the button returns to the
                    // uncollected style.
                    characterId?.let {
                        chatViewModel.getCharacterDetail(CharacterDetailReq(it))
                    }
                }
            })


        commonViewModel.otherUserCharacterState.observe(
            this,
            object : BaseStateObserver<OtherUserCharacter>() {
                override fun getRespDataStart() {
                }

                // Renders the creator card: rounded avatar, name, follow button in the style for
                // the current flag, and up to three of the creator's characters.
                override fun getRespDataSuccess(it: OtherUserCharacter) {
                    dismissLoadingDialog()
                    otherUserCharacter = it
                    mBind.userHeadIcon.loadImageRounded(it.userAvatar, 48)
                    mBind.createNameText.text = it.userName
                    if (it.follow) {
                        mBind.operate.setBackgroundResource(com.ralritor.common.R.drawable.shape_20_ff2f3255)
                        mBind.operate.setTextColor(Color.parseColor("#FF7D80AD"))
                        mBind.operate.text = "Following"
                    } else {
                        mBind.operate.text = "Follow"
                        mBind.operate.setBackgroundResource(com.ralritor.common.R.drawable.shape_20_fff75ced)
                        mBind.operate.setTextColor(Color.parseColor("#ffffff"))
                    }
                    var characters = it.characterList
                    if (null != characters) {
                        // Longer lists are cut to a view of the first three; for example five
                        // characters show only the first three.
                        if (characters.size > 3) characters = characters.subList(0, 3)
                        // An empty list hides the view-more link and leaves the rows as they were;
                        // a null list changes nothing at all.
                        if (characters!!.size == 0) mBind.viewMoreText.visibility =
                            View.GONE else {
                            // Rows are cleared before adding, so a repeated response replaces the
                            // rows instead of stacking them.
                            mBind.charactersLayout.removeAllViews()
                            val params = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            // One LayoutParams instance with a 10 dp top margin is shared by all
                            // rows.
                            params.topMargin = Extension.dp2px(10)
                            for (item in characters) {
                                val characterView = CharacterView(this@CharacterDetailActivity)
                                characterView.setCharacterId(item.characterId)
                                characterView.setCharacterImg(item.characterPhoto)
                                characterView.setCharacterName(item.characterName)
                                characterView.setCharacterDes(item.introduction)
                                characterView.layoutParams = params
                                // Each row's click reads the id stored on the view and opens this
                                // same screen for that character as a new instance.
                                characterView.setOnClickWithDelay { v ->
                                    val mCharacterId = (v as CharacterView).mCharacterId
                                    if (mCharacterId != null) {
                                        ARouter
                                            .getInstance()
                                            .build("/chat/ui/CharacterDetailActivity")
                                            .withString("CHARACTER_ID", mCharacterId)
                                            .navigation()
                                    }
                                }
                                mBind.charactersLayout.addView(characterView)
                            }
                        }
                    }
                }
            })

        userViewModel.followUserResult.observe(
            this,
            object : BaseStateObserver<Boolean>() {
                override fun getRespDataStart() {
                    showLoadingDialog(false)
                }

                override fun getRespDataEnd(value: BaseResp<Boolean>) {
                    dismissLoadingDialog()
                }

                override fun getRespDataSuccess(it: Boolean) {
                    dismissLoadingDialog()
                    otherUserCharacter?.let {
                        // Only the local flag and button change; creator info is not fetched
                        // again.
                        it.follow = true
                    }
                    mBind.operate.setBackgroundResource(com.ralritor.common.R.drawable.shape_20_ff2f3255)
                    mBind.operate.setTextColor(Color.parseColor("#FF7D80AD"))
                    mBind.operate.text = "Following"
                }
            })

        userViewModel.cancelFollowResult.observe(
            this,
            object : BaseStateObserver<Boolean>() {
                override fun getRespDataStart() {
                    showLoadingDialog(false)
                }

                override fun getRespDataEnd(value: BaseResp<Boolean>) {
                    dismissLoadingDialog()
                }

                override fun getRespDataSuccess(it: Boolean) {
                    dismissLoadingDialog()
                    otherUserCharacter?.let {
                        // Mirrors the follow result: flag set back to false and the button
                        // restored to the Follow style.
                        it.follow = false
                    }
                    mBind.operate.text = "Follow"
                    mBind.operate.setBackgroundResource(com.ralritor.common.R.drawable.shape_20_fff75ced)
                    mBind.operate.setTextColor(Color.parseColor("#ffffff"))
                }
            })

        userViewModel.memoryList.observe(
            this,
            object : BaseStateObserver<List<MemoryListRes>>() {
                // Only the first memory is rendered; an empty list hides the memory card and shows
                // the empty view instead.
                override fun getRespDataSuccess(it: List<MemoryListRes>) {
                    if (it.size > 0) {
                        mBind.rootLayout.visibility = View.VISIBLE
                        mBind.memoryInclude.rootLayout.visibility = View.VISIBLE
                        mBind.noContentInclude.emptyView.visibility = View.GONE
                        val memoryListRes = it[0]
                        mBind.memoryInclude.memoryName.text = memoryListRes.memoryName
                        mBind.memoryInclude.leftName.text = memoryListRes.userName
                        mBind.memoryInclude.leftHead.loadImage(memoryListRes.userAvatar)
                        mBind.memoryInclude.rightHead.loadImage(memoryListRes.characterThumb)
                        mBind.memoryInclude.rightName.text = memoryListRes.characterName
                        mBind.memoryInclude.likeTag.setTitle(memoryListRes.likeCount.toString())
                        // totalMemories is shown with the text " memories >>" after it, for
                        // example 8 becomes "8  memories >>".
                        mBind.memoryInclude.memoryTotal.text = "${memoryListRes.totalMemories}  memories >>"

                        mBind.memoryInclude.likeTag.setIcon(com.ralritor.widget.R.mipmap.chat_zan)
                        mBind.memoryInclude.likeTag.setClBg(com.ralritor.widget.R.drawable.shape_13_ff0076a2)
                        mBind.memoryInclude.likeTag.setTitleColor(this@CharacterDetailActivity.resources.getColor(com.ralritor.widget.R.color.collect_title_color))
                        val memoryContents = memoryListRes.memoryContents
                        // Cleared on each response so the message bubbles are replaced rather than
                        // appended.
                        mBind.memoryInclude.memoryContentLayout.removeAllViews()
                        if (memoryContents != null && memoryContents.size > 0) {
                            // At most three messages are shown; for example a memory with seven
                            // messages shows the first three.
                            var memoryContentList =
                                if (memoryContents.size > 3) memoryContents.subList(0, 3) else memoryContents
                            for (i in memoryContentList.indices) {
                                var content: String =
                                    memoryContentList[i].content
                                var userName: String =
                                    if (!TextUtils.isEmpty(memoryListRes.userName)) memoryListRes.userName else ""
                                // Placeholders are filled in: {{user}} becomes the memory's user
                                // name, or "" when that is empty, and {{char}} the character name;
                                // for example "Hi {{char}}" with character name "Rex" becomes "Hi
                                // Rex".
                                content = content.replace(
                                    "{{user}}",
                                    userName.toString()
                                )
                                content = content.replace(
                                    "{{char}}",
                                    memoryListRes.characterName
                                )
                                // Messages with an empty or null sendType are skipped; "user"
                                // messages use the right-side memory view and every other type the
                                // left-side one.
                                if (!TextUtils.isEmpty(memoryContentList.get(i).sendType)) {
                                    if ("user".equals(memoryContentList.get(i).sendType)) {
                                        val mRecordLeftTV: TextView =
                                            this@CharacterDetailActivity.createRightMemoryTextView()
                                        mRecordLeftTV.setText(
                                            matcherStrToSpannable(
                                                mRecordLeftTV,
                                                this@CharacterDetailActivity,
                                                content, false
                                            )
                                        )
                                        mBind.memoryInclude.memoryContentLayout.addView(mRecordLeftTV)
                                    } else {
                                        val mRecordLeftTV: TextView =
                                            this@CharacterDetailActivity.createLeftMemoryTextView()
                                        mRecordLeftTV.setText(
                                            matcherStrToSpannable(
                                                mRecordLeftTV,
                                                this@CharacterDetailActivity,
                                                content, false
                                            )
                                        )
                                        mBind.memoryInclude.memoryContentLayout.addView(mRecordLeftTV)
                                    }
                                }
                            }
                        }
                    } else {
                        mBind.rootLayout.visibility = View.GONE
                        mBind.noContentInclude.emptyView.visibility = View.VISIBLE
                        mBind.memoryInclude.rootLayout.visibility = View.GONE
                    }
                }

            })


        userViewModel.shareResult.observe(this, object : BaseStateObserver<String>() {
            override fun getRespDataSuccess(it: String) {
                // The count is read back from the button title and raised by one locally, for
                // example "12" becomes "13"; an empty title is left alone.
                val shares = mBind.share.getTitle()
                if (!TextUtils.isEmpty(shares)) {
                    mBind.share.setTitle((shares!!.toInt() + 1).toString())
                }
            }
        })

        userViewModel.chatCheckResult.observe(
            this,
            object : BaseStateObserver<Boolean>() {
                override fun getRespDataSuccess(it: Boolean) {
                    // true opens the new-chat dialog; false closes the screen once the detail is
                    // loaded.
                    if (it) {
                        var startNewChatBindDialog = StartNewChatBindDialog()
                        // The listener holds this activity; cancelling closes the screen, and
                        // confirming clears the chat record, whose success observer below then
                        // closes it.
                        startNewChatBindDialog.setListener(ChatBindDialogListener(this@CharacterDetailActivity))
                        startNewChatBindDialog.show(
                            supportFragmentManager,
                            "startNewChatBindDialog"
                        )
                    } else {
                        finishIfDetailLoaded()
                    }
                }
            })

        chatViewModel.clearChatRecordState.observe(this, object : BaseStateObserver<String>() {
            override fun getRespDataSuccess(it: String) {
                // Closing follows a successful clear started from the new-chat dialog.
                finishIfDetailLoaded()
            }
        })
    }


    /**
     * Bridges the new-chat dialog's callbacks to the activity; as a nested class it can reach the
     * private chatViewModel, characterDetail and finishIfDetailLoaded.
     */
    class ChatBindDialogListener(private val activity: CharacterDetailActivity) :
        StartNewChatBindDialog.ChatListener {
        override fun onCancel() {
            activity.finishIfDetailLoaded()
        }

        /**
         * Does nothing if the detail never loaded; otherwise the clear request starts and
         * clearChatRecordState closes the screen on success.
         */
        override fun onDeleteStart() {
            activity.characterDetail?.let {
                activity.chatViewModel.clearChatRecord(ClearChatRecordReq(it.characterId))
            }
        }
    }

    /**
     * Shared exit for start chat, a negative chat check, dialog cancel, a cleared record and the
     * counters observer's default branch; it does nothing until the detail has loaded.
     */
    private fun finishIfDetailLoaded() {
        characterDetail?.let {
            finish()
        }
    }

    /**
     * Called only from the detail success callback; this and the three helpers below each set
     * icon, background and title color for one state, and the liked and collected styles share the
     * same background and title color.
     */
    private fun setUnlikedStyle() {
        mBind.zan.setIcon(com.ralritor.widget.R.mipmap.chat_un_zan)
        mBind.zan.setClBg(com.ralritor.widget.R.drawable.bg_tag_normal)
        mBind.zan.setTitleColor(resources.getColor(com.ralritor.common.R.color.white))
    }


    private fun setLikedStyle() {
        mBind.zan.setIcon(com.ralritor.widget.R.mipmap.chat_zan)
        mBind.zan.setClBg(com.ralritor.widget.R.drawable.shape_13_ff0076a2)
        mBind.zan.setTitleColor(resources.getColor(com.ralritor.widget.R.color.collect_title_color))
    }

    private fun setUncollectedStyle() {
        mBind.collect.setIcon(com.ralritor.widget.R.mipmap.chat_collect)
        mBind.collect.setClBg(com.ralritor.widget.R.drawable.bg_tag_normal)
        mBind.collect.setTitleColor(resources.getColor(com.ralritor.common.R.color.white))
    }

    private fun setCollectedStyle() {
        mBind.collect.setIcon(com.ralritor.widget.R.mipmap.collected)
        mBind.collect.setClBg(com.ralritor.widget.R.drawable.shape_13_ff0076a2)
        mBind.collect.setTitleColor(resources.getColor(com.ralritor.widget.R.color.collect_title_color))
    }


}
