/*
 * Android ViewModel that exposes user, social, memory, chat-setting and login operations to the
 * UI. Each public method passes its arguments and one RespStateData holder to UserRepo inside the
 * launch helper inherited from BaseViewModel, and the UI reads results from those holders. Some
 * holders are shared by several methods, so observers see only the result written last. Sending an
 * email login code also keeps local state: a countdown LiveData driven by a 60-second timer, and a
 * flag that rejects overlapping sends. onCleared stops that timer.
 */
package com.ralritor.user.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.ralritor.common.base.BaseViewModel
import com.ralritor.common.bean.CharacterAlbum
import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.bean.ChatSettingOptions
import com.ralritor.common.bean.MemoryListRes
import com.ralritor.common.bean.ReportConfig
import com.ralritor.common.bean.SceneInfo
import com.ralritor.common.bean.TextStyleOptions
import com.ralritor.common.bean.UserChatSetting
import com.ralritor.common.bean.UserImSet
import com.ralritor.common.bean.UserInfo
import com.ralritor.common.bean.UserInfoDetail
import com.ralritor.common.bean.UserLoginInfo
import com.ralritor.common.extension.toastMessage
import com.ralritor.common.network.RespStateData
import com.ralritor.user.bean.CharacterAlbumReq
import com.ralritor.user.bean.ChatCheckReq
import com.ralritor.user.bean.DiscordLoginReq
import com.ralritor.user.bean.EmailLoginReq
import com.ralritor.user.bean.LoginReq
import com.ralritor.user.bean.MemoryListReq
import com.ralritor.user.bean.MsgListReq
import com.ralritor.user.bean.MsgRes
import com.ralritor.user.bean.OwnUserCharacterListReq
import com.ralritor.user.bean.OwnUserMemoryListReq
import com.ralritor.user.bean.RemoveMemoryReq
import com.ralritor.user.bean.SearchListReq
import com.ralritor.user.bean.SendEmailCodeReq
import com.ralritor.user.bean.UnlockAlbumImgReq
import com.ralritor.user.bean.UpdateMemoryReq
import com.ralritor.user.bean.UpdateUserChatReq
import com.ralritor.user.bean.UserBackReq
import com.ralritor.user.bean.UserFavoriteMemoryListReq
import com.ralritor.user.bean.UserInterestedReq
import com.ralritor.user.bean.UserOperateReq
import com.ralritor.user.bean.UserReportReq
import com.ralritor.user.bean.UserReq
import com.ralritor.user.bean.UserShareCharacterReq
import com.ralritor.user.bean.UserUnBackReq
import com.ralritor.user.repo.UserRepo
import com.ralritor.widget.bean.CommonUserRes
import com.ralritor.widget.bean.UserCharacterData

/**
 * The repo is the only dependency. Apart from the result holders, the only state is the email-code
 * countdown, its timer and its in-flight flag.
 */
class UserViewModel(internal val repo: UserRepo) : BaseViewModel() {

    /**
     * Result holders, one per operation. A method picks which holder the repo writes into, so use
     * the method bodies below, not the field names, to find where a result lands.
     */
    var userInfo = RespStateData<UserInfo>()
    var msgList = RespStateData<List<MsgRes>>()
    /**
     * Shared by searchUser, fetchUserBlockUserList, fetchUserBlockCharacterList,
     * fetchUserFollowersList and fetchUserFollowingList. A screen observing it cannot tell which
     * of these produced the current value.
     */
    var userList = RespStateData<List<CommonUserRes>>()
    /**
     * Written only by fetchUserBlockMemoryList.
     */
    var blockedUserList = RespStateData<List<CommonUserRes>>()
    var userInfoDetail = RespStateData<UserInfoDetail>()
    var chatCheckResult = RespStateData<Boolean>()
    var ownUserInfoDetail = RespStateData<UserInfoDetail>()
    var ownCharacterList = RespStateData<List<ChatRecordRes.CharacterInfo>>()
    var ownMemoryList = RespStateData<List<MemoryListRes>>()
    var favoriteMemoryList = RespStateData<List<MemoryListRes>>()
    var favoriteCharacterList = RespStateData<List<ChatRecordRes.CharacterInfo>>()
    var likedMemoryList = RespStateData<List<MemoryListRes>>()
    var likedCharacterList = RespStateData<List<ChatRecordRes.CharacterInfo>>()
    var ownCharacterData = RespStateData<UserCharacterData>()
    /**
     * Written by fetchOwnUserMemoryData.
     */
    var ownMemoryData = RespStateData<UserCharacterData>()

    var imSettingResult = RespStateData<Boolean>()
    var deleteAccountResult = RespStateData<Boolean>()
    var cancelFollowResult = RespStateData<Boolean>()
    var cancelSubscriptionResult = RespStateData<String>()
    var characterAlbumListData = RespStateData<List<CharacterAlbum>>()
    var unlockResult = RespStateData<String>()
    var userLoginInfo = RespStateData<UserLoginInfo>()
    var shareResult = RespStateData<String>()
    var sendEmailCodeResult = RespStateData<Boolean>()
    var followUserResult = RespStateData<Boolean>()

    var blockUserResult = RespStateData<Boolean>()
    var unblockResult = RespStateData<Boolean>()
    var removeMemoryResult = RespStateData<String>()
    var updateMemoryResult = RespStateData<String>()
    /**
     * Receives updateMemory results when its type argument is anything other than 1.
     */
    var updateMemoryAltResult = RespStateData<String>()
    var reportResult = RespStateData<String>()
    var memoryList = RespStateData<List<MemoryListRes>>()
    var reportConfigList = RespStateData<List<ReportConfig>>()
    var chatSetting = RespStateData<UserChatSetting>()
    var updateChatResult = RespStateData<String>()

    var chatSettingOptions = RespStateData<ChatSettingOptions>()
    var textStyleOptionsList = RespStateData<List<TextStyleOptions>>()

    var sceneList = RespStateData<List<SceneInfo>>()

    fun searchUser(searchListReq: SearchListReq) {
        launch {
            repo.getSearchUser(searchListReq, userList)
        }
    }

    /**
     * Seconds left before another email code may be requested. It starts at 0, and
     * sendLoginUserCodeByEmail accepts a request only while it is exactly 0.
     */
    var countdown = MutableLiveData<Int>(0)

    /**
     * Kept so onCleared can cancel a running countdown. It is replaced each time a code is sent.
     */
    private var resendTimer: ResendCountdown? = null

    /**
     * True from the moment a send is accepted until its launch block ends, including when the repo
     * call throws.
     */
    private var sendingEmailCode = false


    /**
     * Counts down 60 seconds in 1-second ticks. It holds the view model so it can publish into
     * countdown.
     */
    private class ResendCountdown(val userViewModel: UserViewModel) :
        CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors the remaining time to whole seconds. For example, 42,700 ms
            // left publishes 42.
            userViewModel.countdown.value = (millisUntilFinished / 1000).toInt()
        }

        override fun onFinish() {
            // Resetting to 0 reopens sendLoginUserCodeByEmail for the next request.
            userViewModel.countdown.value = 0
        }
    }

    fun fetchUserBlockUserList(userFavoriteMemoryListReq: UserFavoriteMemoryListReq) {
        launch {
            repo.getUserBlockUserList(userFavoriteMemoryListReq, userList)
        }
    }

    fun fetchUserBlockMemoryList(userFavoriteMemoryListReq: UserFavoriteMemoryListReq) {
        launch {
            repo.getUserBlockMemoryList(userFavoriteMemoryListReq, blockedUserList)
        }
    }


    fun fetchUserBlockCharacterList(userFavoriteMemoryListReq: UserFavoriteMemoryListReq) {
        launch {
            repo.getUserBlockCharacterList(userFavoriteMemoryListReq, userList)
        }
    }

    fun fetchTextStyleOptions(userImSet: UserImSet) {
        launch {
            repo.getTextStyleOptions(textStyleOptionsList, userImSet)
        }
    }

    /**
     * The repo takes the holder between the two ids, so the argument order differs from this
     * method's signature.
     */
    fun fetchSceneList(characterId: String, chatSceneId: String) {
        launch {
            repo.getSceneList(characterId, sceneList, chatSceneId)
        }
    }

    fun fetchChatSettingOptions(userImSet: UserImSet) {
        launch {
            repo.getChatSettingOptions(chatSettingOptions, userImSet)
        }
    }

    /**
     * Only the request is forwarded, and the result goes to updateChatResult.
     */
    fun updateUserChatSetting(updateUserChatReq: UpdateUserChatReq, type: Int) {
        launch {
            repo.updateUserChatSetting(updateUserChatReq, updateChatResult)
        }
    }

    /**
     * Unlike updateUserChatSetting, the type value is forwarded to the repo along with the
     * character id.
     */
    fun fetchUserChatSetting(characterId: String, type: Int) {
        launch {
            repo.getUserChatSetting(characterId, chatSetting, type)
        }
    }

    fun getReportConfigs(bizType: Int) {
        launch {
            repo.getReportConfigs(bizType, reportConfigList)
        }
    }

    fun removeMemory(removeMemoryReq: RemoveMemoryReq) {
        launch {
            repo.removeMemory(removeMemoryReq, removeMemoryResult)
        }
    }

    fun fetchMemoryList(memoryListReq: MemoryListReq) {
        launch {
            repo.getMemoryList(memoryListReq, memoryList)
        }
    }

    /**
     * Two result holders let two observers stay apart. For example, type 1 writes to
     * updateMemoryResult, while 0 or 2 write to updateMemoryAltResult.
     */
    fun updateMemory(updateMemoryReq: UpdateMemoryReq, type: Int) {
        launch {
            repo.updateMemory(
                updateMemoryReq,
                if (1 == type) updateMemoryResult else updateMemoryAltResult
            )
        }
    }

    fun addBlock(userBackReq: UserBackReq) {
        launch {
            repo.addBlock(userBackReq, blockUserResult)
        }
    }

    fun userUnBlock(userUnBackReq: UserUnBackReq) {
        launch {
            repo.userUnBlock(userUnBackReq, unblockResult)
        }
    }

    fun loginByEmailAuthCode(emailLoginReq: EmailLoginReq) {
        launch {
            repo.loginByEmailAuthCode(emailLoginReq, userLoginInfo)
        }
    }


    /**
     * operateType defaults to 0 when omitted and is forwarded unchanged.
     */
    fun fetchCharacterAlbum(characterAlbumReq: CharacterAlbumReq, operateType: Int = 0) {
        launch {
            repo.getCharacterAlbum(characterAlbumReq, characterAlbumListData, operateType)
        }
    }

    /**
     * pos is forwarded so the repo call receives the clicked item's position along with the result
     * holder.
     */
    fun unlockAlbumImg(unlockAlbumImgReq: UnlockAlbumImgReq, pos: Int) {
        launch {
            repo.unlockAlbumImg(unlockAlbumImgReq, unlockResult, pos)
        }
    }

    /**
     * Google, Discord and email-code logins all publish into userLoginInfo. Apart from the request
     * type, the trailing constant (1 here, 2 for Discord) is what differs in the repo call.
     */
    fun googleLoginBack(loginReq: LoginReq) {
        launch {
            repo.googleLoginBack(loginReq, userLoginInfo, 1)
        }
    }

    fun discordLoginBack(discordLoginReq: DiscordLoginReq) {
        launch {
            repo.discordLoginBack(discordLoginReq, userLoginInfo, 2)
        }
    }

    fun userShareCharacter(userShareCharacterReq: UserShareCharacterReq) {
        launch {
            repo.userShareCharacter(userShareCharacterReq, shareResult)
        }
    }

    /**
     * Two guards run on the caller's thread before anything is launched. Both are described below.
     */
    fun sendLoginUserCodeByEmail(sendEmailCodeReq: SendEmailCodeReq) {
        // While a countdown is running, the request is dropped and the user is shown the remaining
        // seconds, for example "please try again after 37 seconds".
        if (countdown.value != 0) {
            "please try again after ${countdown.value} seconds".toastMessage()
            return
        }
        // Rejects a second tap that arrives after a send is accepted but before its countdown has
        // started.
        if (sendingEmailCode) {
            return
        }
        // Set before launch rather than inside it, so a tap between this line and the start of the
        // launch block is already rejected.
        sendingEmailCode = true
        launch {
            try {
                repo.sendLoginUserCodeByEmail(sendEmailCodeReq, sendEmailCodeResult)
                // Reached only if the repo call returns without throwing. The 60-second lockout
                // then starts whatever the repo wrote into sendEmailCodeResult.
                resendTimer = ResendCountdown(this@UserViewModel).also { it.start() }
            } finally {
                // In finally so the flag clears even when the repo call throws. In that case no
                // countdown starts and the user can retry at once.
                sendingEmailCode = false
            }
        }
    }

    //user follow user
    fun userFollowUser(userOperateReq: UserOperateReq) {
        // The result is published into followUserResult. cancelFollowUser uses its own holder, so
        // both outcomes can be observed separately.
        launch {
            repo.userFollowUser(userOperateReq, followUserResult)
        }
    }

    fun cancelFollowUser(userOperateReq: UserOperateReq) {
        launch {
            repo.cancelFollowUser(userOperateReq, cancelFollowResult)
        }
    }

    fun fetchUserLikeMemoryList(userFavoriteMemoryListReq: UserFavoriteMemoryListReq) {
        launch {
            repo.getUserLikeMemoryList(userFavoriteMemoryListReq, likedMemoryList)
        }
    }

    fun fetchLikedCharacterList(userFavoriteMemoryListReq: UserFavoriteMemoryListReq) {
        launch {
            repo.getLikedCharacterList(userFavoriteMemoryListReq, likedCharacterList)
        }
    }

    fun fetchFavoriteCharacterList(userFavoriteMemoryListReq: UserFavoriteMemoryListReq) {
        launch {
            repo.getFavoriteCharacterList(userFavoriteMemoryListReq, favoriteCharacterList)
        }
    }


    fun fetchFavoriteMemoryList(userFavoriteMemoryListReq: UserFavoriteMemoryListReq) {
        launch {
            repo.getUserFavoriteMemoryList(userFavoriteMemoryListReq, favoriteMemoryList)
        }
    }

    /**
     * Followers and following share userList with search and the block lists. Load one list at a
     * time, or the last response overwrites the other.
     */
    fun fetchUserFollowersList(userFavoriteMemoryListReq: UserFavoriteMemoryListReq) {
        launch {
            repo.getUserFollowersList(userFavoriteMemoryListReq, userList)
        }
    }

    fun fetchUserFollowingList(userFavoriteMemoryListReq: UserFavoriteMemoryListReq) {
        launch {
            repo.getUserFollowingList(userFavoriteMemoryListReq, userList)
        }
    }

    fun deleteAccount() {
        launch {
            repo.deleteAccount(deleteAccountResult)
        }
    }

    fun cancelSubscription() {
        launch {
            repo.cancelSubscription(cancelSubscriptionResult)
        }
    }

    fun fetchUserInfo() {
        launch {
            repo.getUserInfo(userInfo)
        }
    }

    fun fetchNotificationList(msgListReq: MsgListReq) {
        launch {
            repo.getNotificationList(msgListReq, msgList)
        }
    }

    fun updateUserInfo(userReq: UserReq) {
        launch {
            // updateUserInfo and updateUserInterested both write userInfoDetail, so a screen
            // observing it reacts to either update.
            repo.updateUserInfo(userReq, userInfoDetail)
        }
    }

    fun updateUserInterested(userReq: UserInterestedReq) {
        launch {
            repo.updateUserInterested(userReq, userInfoDetail)
        }
    }

    fun fetchChatCheck(chatCheckReq: ChatCheckReq) {
        launch {
            repo.getChatCheck(chatCheckReq, chatCheckResult)
        }
    }

    /**
     * Fills ownUserInfoDetail, which is kept apart from userInfoDetail, so loading one's own
     * profile does not trigger observers of the update calls.
     */
    fun fetchOwnUserInfoDetail() {
        launch {
            repo.getOwnUserInfoDetail(ownUserInfoDetail)
        }
    }

    fun fetchOwnUserCharacterList(ownUserCharacterListReq: OwnUserCharacterListReq) {
        launch {
            repo.getOwnUserCharacterList(ownUserCharacterListReq, ownCharacterList)
        }
    }

    fun fetchOwnMemoryList(ownUserMemoryListReq: OwnUserMemoryListReq) {
        launch {
            repo.getOwnMemoryList(ownUserMemoryListReq, ownMemoryList)
        }
    }

    fun userReport(userReportReq: UserReportReq) {
        launch {
            repo.userReport(userReportReq, reportResult)
        }
    }

    fun fetchOwnUserMemoryData() {
        launch {
            repo.getOwnUserMemoryData(ownMemoryData)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops further ticks from writing into countdown after the ViewModel is
        // cleared. The timer holds a reference to this ViewModel.
        resendTimer?.cancel()
        // Clearing the field drops the timer, so it no longer keeps a reference to this ViewModel.
        resendTimer = null
    }


}
