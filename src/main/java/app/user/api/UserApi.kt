/*
 * Declares user-facing HTTP endpoints as Retrofit suspend functions, each returning a BaseResp
 * wrapper around its typed payload. The endpoints fall into two path families: /api/rush covers
 * sign-in, chat settings, notifications, characters and scenes, and /yume/api covers memories,
 * follows, blocks, reports and search. Every call must run inside a coroutine. Paging endpoints
 * take pageNum and pageSize either as query parameters or inside their request body.
 */
package app.user.api

import com.ralritor.common.bean.CharacterAlbum
import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.bean.ChatSettingOptions
import com.ralritor.common.bean.MemoryListRes
import com.ralritor.common.bean.ReportConfig
import com.ralritor.common.bean.SceneInfo
import com.ralritor.common.bean.TextStyleOptions
import com.ralritor.common.bean.UserChatSetting
import com.ralritor.common.bean.UserInfo
import com.ralritor.common.bean.UserInfoDetail
import com.ralritor.common.bean.UserLoginInfo
import com.ralritor.common.network.BaseResp
import com.ralritor.user.bean.ChatCheckReq
import com.ralritor.user.bean.EmailLoginReq
import com.ralritor.user.bean.LoginReq
import com.ralritor.user.bean.MemoryListReq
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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {
    /**
     * The email-code, Google and Discord sign-in calls all return UserLoginInfo, so handling
     * written for one result fits the others.
     */
    @POST("/api/rush/auth/v1/loginByEmailAuthCode")
    suspend fun loginByEmailAuthCode(@Body loginReq: EmailLoginReq): BaseResp<UserLoginInfo>

    @POST("/api/rush/auth/v1/sendEmailAuthCode")
    suspend fun sendEmailAuthCode(@Body sendEmailCodeReq: SendEmailCodeReq): BaseResp<Boolean>

    @GET("/api/rush/user/v1/getUserInfo")
    suspend fun getCurrentUserInfo(): BaseResp<UserInfoDetail>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path instead
     * of the host root. Slashed and slash-less paths reach the same place only when the base URL
     * has no path segment. The same holds for the other slash-less paths below.
     */
    @GET("api/rush/user/v1/getUserChatSetting")
    suspend fun getUserChatSetting(@Query(value = "characterId") characterId:String): BaseResp<UserChatSetting>

    @POST("/api/rush/user/v1/updateUserChatSetting")
    suspend fun updateUserChatSetting(@Body updateUserChatReq: UpdateUserChatReq): BaseResp<String>

    @GET("/api/rush/platform/v1/getChatSettingOptions")
    suspend fun getChatSettingOptions(): BaseResp<ChatSettingOptions>

    /**
     * This and updateUserInterests post to the same endpoint and differ only in body type, so the
     * request carries whatever fields the chosen request class serializes.
     */
    @POST("/api/rush/user/v1/updateUserInfo")
    suspend fun updateUserProfile(@Body userReq: UserReq): BaseResp<UserInfoDetail>
    @POST("/api/rush/user/v1/updateUserInfo")
    suspend fun updateUserInterests(@Body userInterestedReq: UserInterestedReq): BaseResp<UserInfoDetail>

    /**
     * Unlike the other sign-in calls, this is a GET that carries everything as query parameters.
     * Retrofit leaves out a query parameter whose value is null, so a missing codeVerifier or
     * state is omitted from the URL rather than sent empty.
     */
    @GET("/api/rush/auth/v1/discordLoginBack")
    suspend fun discordLoginBack(@Query(value = "code") code: String, @Query(value = "redirectUrl") redirectUrl: String, @Query(value = "codeVerifier") codeVerifier: String?, @Query(value = "state") state: String?): BaseResp<UserLoginInfo>

    @POST("/api/rush/auth/v1/googleLoginBack")
    suspend fun googleLoginBack(@Body loginReq: LoginReq): BaseResp<UserLoginInfo>

    /**
     * A null cat is left out of the query string, while pageNum and pageSize are always sent.
     */
    @GET("/api/rush/notification/v1/getNotificationList")
    suspend fun getNotificationList(@Query(value = "pageNum") pageNum: Int, @Query(value = "pageSize") pageSize: Int, @Query(value = "cat") cat: String?): BaseResp<List<MsgRes>>

    /**
     * Has no parameters at all, so the request is identified only by its path; cancelSubscription
     * below has the same shape.
     */
    @POST("/api/rush/user/v1/deleteAccount")
    suspend fun deleteAccount(): BaseResp<Boolean>

    @POST("/api/rush/user/v1/cancelSubscription")
    suspend fun cancelSubscription(): BaseResp<String>

    @GET("/api/rush/platform/v1/getRportConfigs")
    suspend fun getReportConfigs(@Query(value = "bizType") bizType: Int): BaseResp<List<ReportConfig>>

    @GET("/api/rush/like/v1/getLikedCharacterList")
    suspend fun getLikedCharacterList(@Query(value = "pageNum") pageNum: Int, @Query(value = "pageSize") pageSize: Int): BaseResp<List<ChatRecordRes.CharacterInfo>>

    @POST("/api/rush/block/v1/addBlock")
    suspend fun addBlock(@Body userBackReq: UserBackReq): BaseResp<Boolean>

    /**
     * A null characterId or unlocked is dropped from the query, but the paging values are always
     * included.
     */
    @GET("/api/rush/character/v1/getCharacterAlbum")
    suspend fun getCharacterAlbum(@Query(value = "characterId") characterId: String?,@Query(value = "unlocked") unlocked: Int?,@Query(value = "pageNum") pageNum: Int,@Query(value = "pageSize") pageSize: Int): BaseResp<List<CharacterAlbum>>

    @POST("/api/rush/character/v1/unlockAlbumImg")
    suspend fun unlockAlbumImg(@Body unlockAlbumImgReq: UnlockAlbumImgReq): BaseResp<String>

    /**
     * Unlike the other character lists, this POST carries its filters and paging in the request
     * body rather than in the query.
     */
    @POST("/api/rush/character/v1/getMyCharacterList")
    suspend fun getMyCharacterList(@Body ownUserCharacterListReq: OwnUserCharacterListReq): BaseResp<List<ChatRecordRes.CharacterInfo>>

    @GET("api/rush/favorite/v1/getFavoriteCharacterList")
    suspend fun getFavoriteCharacterList(@Query(value = "pageNum") pageNum: Int,@Query(value = "pageSize") pageSize: Int): BaseResp<List<ChatRecordRes.CharacterInfo>>

    @GET("api/rush/platform/v1/getTextStyleOptions")
    suspend fun getTextStyleOptions(): BaseResp<List<TextStyleOptions>>

    @GET("api/rush/chatScene/v1/getSceneList")
    suspend fun getSceneList(@Query(value = "characterId") characterId: String): BaseResp<List<SceneInfo>>

    /**
     * Endpoints that take a voucher send it as a request header. Retrofit omits a header whose
     * value is null, so these calls can be made without one.
     */
    @GET("/yume/api/user/v1/getUserInfo")
    suspend fun getUserInfo(@Header(value = "voucher") voucher: String?): BaseResp<UserInfo>

    @POST("/yume/api/user/v1/memory/getOwnMemoryList")
    suspend fun getOwnMemoryList(@Body ownUserMemoryListReq: OwnUserMemoryListReq,@Header(value = "voucher") voucher: String?): BaseResp<List<MemoryListRes>>

    @POST("/yume/api/user/v1/memory/getUserLikeMemoryList")
    suspend fun getUserLikeMemoryList(@Body userFavoriteMemoryListReq: UserFavoriteMemoryListReq,@Header(value = "voucher") voucher: String?): BaseResp<List<MemoryListRes>>

    /**
     * Declared as POST but takes no body parameter, only the optional voucher header;
     * getOwnMemoryCharacterData below has the same shape and return type under the memory path.
     */
    @POST("/yume/api/user/v1/character/getOwnUserCharacterData")
    suspend fun getOwnCharacterData(@Header(value = "voucher") voucher: String?): BaseResp<UserCharacterData>

    /**
     * Followers, following and the three block lists all reuse UserFavoriteMemoryListReq as their
     * body, so changing that class changes every one of these requests.
     */
    @POST("/yume/api/user/v1/getUserFollowersList")
    suspend fun getUserFollowersList(@Body userFavoriteMemoryListReq: UserFavoriteMemoryListReq): BaseResp<List<CommonUserRes>>

    @POST("/yume/api/user/v1/getUserFollowingList")
    suspend fun getUserFollowingList(@Body userFavoriteMemoryListReq: UserFavoriteMemoryListReq): BaseResp<List<CommonUserRes>>

    @POST("/yume/api/user/v1/character/userShareCharacter")
    suspend fun userShareCharacter(@Body userShareCharacterReq: UserShareCharacterReq): BaseResp<String>

    @POST("/yume/api/user/v1/memory/getUserFavoriteMemoryList")
    suspend fun getUserFavoriteMemoryList(@Body userFavoriteMemoryListReq: UserFavoriteMemoryListReq,@Header(value = "voucher") voucher: String?): BaseResp<List<MemoryListRes>>

    @POST("/yume/api/user/v1/userFollowUser")
    suspend fun userFollowUser(@Body userOperateReq: UserOperateReq): BaseResp<Boolean>

    @POST("/yume/api/user/v1/cancelFollowUser")
    suspend fun cancelFollowUser(@Body userOperateReq: UserOperateReq): BaseResp<Boolean>

    @POST("/yume/api/user/v1/block/getUserBlockUserList")
    suspend fun getUserBlockUserList(@Body userFavoriteMemoryListReq: UserFavoriteMemoryListReq): BaseResp<List<CommonUserRes>>

    @POST("/yume/api/user/v1/block/getUserBlockCharacterList")
    suspend fun getUserBlockCharacterList(@Body userFavoriteMemoryListReq: UserFavoriteMemoryListReq): BaseResp<List<CommonUserRes>>

    @POST("/yume/api/user/v1/block/getUserBlockMemoryList")
    suspend fun getUserBlockMemoryList(@Body userFavoriteMemoryListReq: UserFavoriteMemoryListReq): BaseResp<List<CommonUserRes>>

    /**
     * Unblocking takes UserUnBackReq while addBlock takes UserBackReq, so the two directions use
     * separate request shapes.
     */
    @POST("/yume/api/user/v1/block/userUnBlock")
    suspend fun userUnBlock(@Body userUnBackReq: UserUnBackReq): BaseResp<Boolean>

    @POST("/yume/api/user/v1/userReport")
    suspend fun userReport(@Body userReportReq: UserReportReq): BaseResp<String>

    @POST("/yume/api/user/v1/search/getSearchUser")
    suspend fun getSearchUser(@Body searchListReq: SearchListReq): BaseResp<List<CommonUserRes>>

    @POST("/yume/api/user/v1/memory/getMemoryList")
    suspend fun getMemoryList(@Body memoryListReq: MemoryListReq): BaseResp<List<MemoryListRes>>

    /**
     * Sits under /yume/api/login rather than the /api/rush/auth path used by the sign-in calls, so
     * both path families must be served from the same base URL.
     */
    @GET("/yume/api/login/v1/signOut")
    suspend fun signOut(): BaseResp<Boolean>

    @POST("/yume/api/user/v1/memory/getOwnUserCharacterData")
    suspend fun getOwnMemoryCharacterData(@Header(value = "voucher") voucher: String?): BaseResp<UserCharacterData>

    @POST("/yume/api/user/v1/memory/removeMemory")
    suspend fun removeMemory(@Body removeMemoryReq: RemoveMemoryReq): BaseResp<String>

    @POST("/yume/api/user/v1/memory/updateMemory")
    suspend fun updateMemory(@Body updateMemoryReq: UpdateMemoryReq): BaseResp<String>

    @POST("/yume/api/user/v1/chat/getChatCheck")
    suspend fun getChatCheck(@Body chatCheckReq: ChatCheckReq): BaseResp<Boolean>
}
