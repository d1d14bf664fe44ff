/*
 * Provides suspend functions that each send one user-related request through UserApi and hand the
 * outcome to the inherited dealResp helper. Every method wraps a single api call in a lambda and
 * passes it to dealResp together with a caller-supplied RespStateData of the matching response
 * type. Some methods also pass dealResp a third value, which is the request itself, an Int type, a
 * UserImSet or a tag string. The class keeps no state beyond the injected api and what
 * BaseRepository supplies, such as getUserToken. Each method returns whatever dealResp returns.
 */
package com.ralritor.user.repo

import app.user.api.UserApi
import com.ralritor.common.base.BaseRepository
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
import com.ralritor.widget.bean.CommonUserRes
import com.ralritor.widget.bean.UserCharacterData

/**
 * Every member is a single-expression function, so changing dealResp's return type changes the
 * result type of every method here.
 */
class UserRepo(private val api: UserApi) : BaseRepository() {

    /**
     * getUserToken() is called inside the lambda, so the token is read each time the lambda runs,
     * not at the moment getUserInfo is called.
     */
    suspend fun getUserInfo(
        data: RespStateData<UserInfo>
    ) = dealResp({ api.getUserInfo(getUserToken()) }, data)

    suspend fun updateUserInfo(
        req: UserReq,
        data: RespStateData<UserInfoDetail>
    ) = dealResp({ api.updateUserProfile(req) }, data)

    /**
     * Unlike getUserInfo, this call passes no token argument, because getCurrentUserInfo takes no
     * parameters.
     */
    suspend fun getOwnUserInfoDetail(
        data: RespStateData<UserInfoDetail>
    ) = dealResp({ api.getCurrentUserInfo() }, data)

    suspend fun getOwnUserCharacterData(
        data: RespStateData<UserCharacterData>
    ) = dealResp({ api.getOwnCharacterData(getUserToken()) }, data)

    /**
     * Only req is sent here, while getOwnMemoryList below also passes getUserToken() as a second
     * argument, so the two calls differ in how identity reaches the api.
     */
    suspend fun getOwnUserCharacterList(
        req: OwnUserCharacterListReq,
        data: RespStateData<List<ChatRecordRes.CharacterInfo>>
    ) = dealResp({ api.getMyCharacterList(req) }, data)

    /**
     * This uses the same UserCharacterData response type as getOwnUserCharacterData but calls the
     * memory variant, which also receives the token.
     */
    suspend fun getOwnUserMemoryData(
        data: RespStateData<UserCharacterData>
    ) = dealResp({ api.getOwnMemoryCharacterData(getUserToken()) }, data)

    suspend fun getOwnMemoryList(
        req: OwnUserMemoryListReq,
        data: RespStateData<List<MemoryListRes>>
    ) = dealResp({ api.getOwnMemoryList(req, getUserToken()) }, data)

    suspend fun getMemoryList(
        req: MemoryListReq,
        data: RespStateData<List<MemoryListRes>>
    ) = dealResp({ api.getMemoryList(req) }, data)

    suspend fun getUserFavoriteMemoryList(
        req: UserFavoriteMemoryListReq,
        data: RespStateData<List<MemoryListRes>>
    ) = dealResp({ api.getUserFavoriteMemoryList(req, getUserToken()) }, data)

    suspend fun getUserLikeMemoryList(
        req: UserFavoriteMemoryListReq,
        data: RespStateData<List<MemoryListRes>>
    ) = dealResp({ api.getUserLikeMemoryList(req, getUserToken()) }, data)

    /**
     * Followers, following and the block lists reuse UserFavoriteMemoryListReq as their paging
     * request and send no explicit token.
     */
    suspend fun getUserFollowersList(
        req: UserFavoriteMemoryListReq,
        data: RespStateData<List<CommonUserRes>>
    ) = dealResp({ api.getUserFollowersList(req) }, data)

    suspend fun getUserFollowingList(
        req: UserFavoriteMemoryListReq,
        data: RespStateData<List<CommonUserRes>>
    ) = dealResp({ api.getUserFollowingList(req) }, data)

    suspend fun getSearchUser(
        req: SearchListReq,
        data: RespStateData<List<CommonUserRes>>
    ) = dealResp({ api.getSearchUser(req) }, data)

    /**
     * req goes both to the api and to dealResp as its third argument, so dealResp receives the
     * same object that was submitted.
     */
    suspend fun updateUserInterested(
        req: UserInterestedReq,
        data: RespStateData<UserInfoDetail>
    ) = dealResp({ api.updateUserInterests(req) }, data, req)

    suspend fun removeMemory(
        req: RemoveMemoryReq,
        data: RespStateData<String>
    ) = dealResp({ api.removeMemory(req) }, data)

    suspend fun updateMemory(
        req: UpdateMemoryReq,
        data: RespStateData<String>
    ) = dealResp({ api.updateMemory(req) }, data)

    /**
     * The follow and unfollow calls share UserOperateReq and a Boolean result holder, so they
     * differ only in which api endpoint they call.
     */
    suspend fun userFollowUser(
        req: UserOperateReq,
        data: RespStateData<Boolean>
    ) = dealResp({ api.userFollowUser(req) }, data)

    suspend fun cancelFollowUser(
        req: UserOperateReq,
        data: RespStateData<Boolean>
    ) = dealResp({ api.cancelFollowUser(req) }, data)

    suspend fun getUserBlockMemoryList(
        req: UserFavoriteMemoryListReq,
        data: RespStateData<List<CommonUserRes>>
    ) = dealResp({ api.getUserBlockMemoryList(req) }, data)

    suspend fun getUserBlockCharacterList(
        req: UserFavoriteMemoryListReq,
        data: RespStateData<List<CommonUserRes>>
    ) = dealResp({ api.getUserBlockCharacterList(req) }, data)

    suspend fun getUserBlockUserList(
        req: UserFavoriteMemoryListReq,
        data: RespStateData<List<CommonUserRes>>
    ) = dealResp({ api.getUserBlockUserList(req) }, data)

    /**
     * Only pageNum and pageSize are read from req, and its other fields are not sent. For example,
     * a req with pageNum 2 and pageSize 20 becomes getFavoriteCharacterList(2, 20).
     */
    suspend fun getFavoriteCharacterList(
        req: UserFavoriteMemoryListReq,
        data: RespStateData<List<ChatRecordRes.CharacterInfo>>
    ) = dealResp({ api.getFavoriteCharacterList(req.pageNum, req.pageSize) }, data)

    /**
     * This reads the same two paging fields as getFavoriteCharacterList and targets the liked list
     * instead.
     */
    suspend fun getLikedCharacterList(
        req: UserFavoriteMemoryListReq,
        data: RespStateData<List<ChatRecordRes.CharacterInfo>>
    ) = dealResp({ api.getLikedCharacterList(req.pageNum, req.pageSize) }, data)

    suspend fun addBlock(
        req: UserBackReq,
        data: RespStateData<Boolean>
    ) = dealResp({ api.addBlock(req) }, data)

    suspend fun userUnBlock(
        req: UserUnBackReq,
        data: RespStateData<Boolean>
    ) = dealResp({ api.userUnBlock(req) }, data)

    suspend fun userReport(
        req: UserReportReq,
        data: RespStateData<String>
    ) = dealResp({ api.userReport(req) }, data)

    suspend fun userShareCharacter(
        req: UserShareCharacterReq,
        data: RespStateData<String>
    ) = dealResp({ api.userShareCharacter(req) }, data)

    suspend fun loginByEmailAuthCode(
        req: EmailLoginReq,
        data: RespStateData<UserLoginInfo>
    ) = dealResp({ api.loginByEmailAuthCode(req) }, data)

    /**
     * The api call receives only req; type is not sent to the server and goes to dealResp
     * unchanged.
     */
    suspend fun googleLoginBack(
        req: LoginReq,
        data: RespStateData<UserLoginInfo>,
        type: Int,
    ) = dealResp({ api.googleLoginBack(req) }, data, type)
    
    suspend fun discordLoginBack(
        req: DiscordLoginReq,
        data: RespStateData<UserLoginInfo>,
        type: Int,
    ) = dealResp({ 
        // req is unpacked into four named arguments, so the fields stay matched to the right
        // parameters even if the api declares them in another order.
        api.discordLoginBack(
            code = req.code,
            redirectUrl = req.redirectUrl,
            codeVerifier = req.codeVerifier,
            state = req.state
        ) 
    }, data, type)

    /**
     * signOut and deleteAccount take no request body and pass no token explicitly.
     */
    suspend fun signOut(
        data: RespStateData<Boolean>
    ) = dealResp({ api.signOut() }, data)

    suspend fun deleteAccount(
        data: RespStateData<Boolean>
    ) = dealResp({ api.deleteAccount() }, data)

    suspend fun cancelSubscription(
        data: RespStateData<String>
    ) = dealResp({ api.cancelSubscription() }, data)

    suspend fun getCharacterAlbum(
        req: CharacterAlbumReq,
        data: RespStateData<List<CharacterAlbum>>,
        type: Int
    ) = dealResp({ 
        // Named arguments map each CharacterAlbumReq field, including the unlocked filter and the
        // paging pair, onto the api parameters of the same name.
        api.getCharacterAlbum(
            characterId = req.characterId,
            unlocked = req.unlocked,
            pageNum = req.pageNum,
            pageSize = req.pageSize
        ) 
    }, data, type)

    suspend fun unlockAlbumImg(
        req: UnlockAlbumImgReq,
        data: RespStateData<String>,
        type: Int
    ) = dealResp({ 
        // The whole UnlockAlbumImgReq is sent, and type travels only to dealResp.
        api.unlockAlbumImg(req) 
    }, data, type)

    suspend fun sendLoginUserCodeByEmail(
        req: SendEmailCodeReq,
        data: RespStateData<Boolean>
    ) = dealResp({ api.sendEmailAuthCode(req) }, data)
    
    /**
     * set is not part of the request; the api call has no arguments, and set is passed only to
     * dealResp.
     */
    suspend fun getChatSettingOptions(
        data: RespStateData<ChatSettingOptions>, 
        set: UserImSet
    ) = dealResp({ api.getChatSettingOptions() }, data, set)
    
    suspend fun getUserChatSetting(
        characterId: String, 
        data: RespStateData<UserChatSetting>,
        type: Int
    ) = dealResp({ api.getUserChatSetting(characterId) }, data, type)
    
    /**
     * As in updateUserInterested, req is both the api payload and dealResp's third argument.
     */
    suspend fun updateUserChatSetting(
        req: UpdateUserChatReq, 
        data: RespStateData<String>
    ) = dealResp({ api.updateUserChatSetting(req) }, data, req)
    
    suspend fun getTextStyleOptions(
        data: RespStateData<List<TextStyleOptions>>, 
        set: UserImSet
    ) = dealResp({ api.getTextStyleOptions() }, data, set)

    /**
     * characterId is what the api receives, while characterIdTag goes only to dealResp, and the
     * code does not require the two strings to be equal.
     */
    suspend fun getSceneList(
        characterId: String,
        data: RespStateData<List<SceneInfo>>,
        characterIdTag: String
    ) = dealResp({ api.getSceneList(characterId) }, data, characterIdTag)

    /**
     * The check request is forwarded to dealResp as well, next to a Boolean result holder.
     */
    suspend fun getChatCheck(
        req: ChatCheckReq,
        data: RespStateData<Boolean>
    ) = dealResp({ api.getChatCheck(req) }, data, req)
    
    /**
     * Three fields of req, namely pageNum, pageSize and cat, are passed positionally, so their
     * order must match getNotificationList's parameter order.
     */
    suspend fun getNotificationList(
        req: MsgListReq,
        data: RespStateData<List<MsgRes>>
    ) = dealResp({ api.getNotificationList(req.pageNum, req.pageSize, req.cat) }, data)
    
    /**
     * bizType is passed straight through to the api, and no third value is given to dealResp.
     */
    suspend fun getReportConfigs(
        bizType: Int,
        data: RespStateData<List<ReportConfig>>
    ) = dealResp({ api.getReportConfigs(bizType) }, data)
}
