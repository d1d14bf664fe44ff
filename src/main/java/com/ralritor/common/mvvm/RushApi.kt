/*
 * Declares the backend endpoints the app calls through Retrofit, as suspend functions to be called
 * from coroutines. Each response is wrapped in BaseResp, with the payload type as its type
 * argument. GET calls send their inputs as query parameters, and POST calls send theirs as a
 * request body serialised by the converter that RetrofitManager installs. Routes fall under two
 * prefixes, /api/rush and /yume/api. commonModule obtains the implementation through
 * RetrofitManager.getService and passes it to CommonRepo.
 */
package com.ralritor.common.mvvm

import com.ralritor.common.bean.AddSceneReq
import com.ralritor.common.bean.AddSceneRes
import com.ralritor.common.bean.AppConfig
import com.ralritor.common.bean.AppVersion
import com.ralritor.common.bean.BizReq
import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.bean.DeleteSceneReq
import com.ralritor.common.bean.LoadMemoryReq
import com.ralritor.common.bean.MemoryReq
import com.ralritor.common.bean.OtherUserCharacter
import com.ralritor.common.bean.OtherUserCharacterListReq
import com.ralritor.common.bean.OtherUserInfoReq
import com.ralritor.common.bean.PlaceOrder
import com.ralritor.common.bean.PlaceOrderReq
import com.ralritor.common.bean.PriceInfo
import com.ralritor.common.bean.S3Res
import com.ralritor.common.bean.StartConversationReq
import com.ralritor.common.bean.SystemData
import com.ralritor.common.bean.UpdateLanguageReq
import com.ralritor.common.bean.UpdateSceneReq
import com.ralritor.common.bean.UpdateUnfilteredReq
import com.ralritor.common.bean.UserInfoDetail
import com.ralritor.common.bean.UserLoginInfo
import com.ralritor.common.bean.UserPrivilege
import com.ralritor.common.network.BaseResp
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL carries. A null chargeInterval in getPriceList leaves that
 * query parameter out entirely. These suspend functions return the body type, so a non-2xx status
 * arrives as an HttpException and a network failure as an IOException, and callers must catch
 * both.
 */
interface RushApi {
    //获取app配置
    @GET("/api/rush/platform/v1/getAppConfig")
    suspend fun getAppConfig(): BaseResp<AppConfig>

    //获取最新版本
    @GET("/api/rush/platform/v1/getLatestAppVersion")
    suspend fun getLatestAppVersion(): BaseResp<AppVersion>

    //获取用户权限
    @GET("/api/rush/user/v1/getUserPrivilege")
    suspend fun getUserPrivilege(): BaseResp<UserPrivilege>

    //获取价格列表
    @GET("/api/rush/payment/getPriceList")
    suspend fun getPriceList(@Query("chargeInterval") chargeInterval: String?): BaseResp<List<PriceInfo>>

    //下单
    @POST("/api/rush/payment/placeOrder")
    suspend fun placeOrder(@Body req: PlaceOrderReq): BaseResp<PlaceOrder>


    /*************************************共有接口*************************************/

    //用户登陆
    @POST("/api/rush/auth/v1/signInBackground")
    suspend fun signInBackground(): BaseResp<UserLoginInfo>

    //获取系统数据
    @GET("/api/rush/platform/v1/getPlatformCouters")
    suspend fun getPlatformCounters(): BaseResp<SystemData>

    //获取s3临时凭证
    @GET("/api/rush/platform/v1/getStsToken")
    suspend fun getStsToken(@Query("type") type: String): BaseResp<S3Res>

    //更新语言
    @POST("/api/rush/user/v1/updateLanguage")
    suspend fun updateLanguage(@Body req: UpdateLanguageReq): BaseResp<String>

    //更新用户是否取消审查
    @POST("/api/rush/user/v1/updateUserUnfiltered")
    suspend fun updateUserUnfiltered(@Body req: UpdateUnfilteredReq): BaseResp<String>

    //新增场景
    @POST("/api/rush/chatScene/v1/addScene")
    suspend fun addScene(@Body req: AddSceneReq): BaseResp<AddSceneRes>


    //更新场景
    @POST("/api/rush/chatScene/v1/updateScene")
    suspend fun updateScene(@Body req: UpdateSceneReq): BaseResp<AddSceneRes>

    //删除场景
    @POST("/api/rush/chatScene/v1/deleteScene")
    suspend fun deleteScene(@Body req: DeleteSceneReq): BaseResp<String>



    //开启会话
    @POST("/api/rush/chat/v1/startConversation")
    suspend fun startConversation(@Body req: StartConversationReq): BaseResp<ChatRecordRes>




    /*************************************Rush端接口*************************************/


    //点赞
    @POST("/api/rush/like/v1/addLike")
    suspend fun addLike(@Body req: BizReq): BaseResp<String>

    //取消点赞
    @POST("/api/rush/like/v1/unlike")
    suspend fun unlike(@Body req: BizReq): BaseResp<String>



//角色------------------------------------------------


    @POST("/yume/api/user/v1/character/userFavoriteCharacter")
    suspend fun userFavoriteCharacter(@Body req: BizReq): BaseResp<Boolean>

    /**
     * Takes the same BizReq body as userFavoriteCharacter and, like it, returns a Boolean inside
     * BaseResp; the caller chooses which of the two to send.
     */
    @POST("/yume/api/user/v1/character/cancelFavoriteCharacter")
    suspend fun cancelFavoriteCharacter(@Body req: BizReq): BaseResp<Boolean>

    //其他人的角色
    @POST("/yume/api/user/v1/character/getOtherUserCharacter")
    suspend fun getOtherUserCharacter(@Body req: BizReq): BaseResp<OtherUserCharacter>

    //其他人的角色
    @POST("/yume/api/user/v1/character/getOtherUserCharacterList")
    suspend fun getOtherUserCharacterList(@Body req: OtherUserCharacterListReq): BaseResp<List<ChatRecordRes.CharacterInfo>>



//用户------------------------------------------------


    /**根据用户ID获取用户信息*/
    @POST("/yume/api/user/v1/getOtherUserInfo")
    suspend fun getOtherUserInfo(@Body req: OtherUserInfoReq): BaseResp<UserInfoDetail>















//记忆------------------------------------------------

    @POST("/yume/api/user/v1/memory/userLikeMemory")
    suspend fun userLikeMemory(@Body req: MemoryReq): BaseResp<Boolean>


    /**
     * Counterpart of userLikeMemory: both post a MemoryReq to the memory route and expect a
     * Boolean payload.
     */
    @POST("/yume/api/user/v1/memory/userCancelLikeMemory")
    suspend fun userCancelLikeMemory(@Body req: MemoryReq): BaseResp<Boolean>

    /**
     * Favouriting a memory uses its own route, separate from the like and unlike endpoints above.
     */
    @POST("/yume/api/user/v1/memory/userFavoriteMemory")
    suspend fun userFavoriteMemory(@Body req: MemoryReq): BaseResp<Boolean>

    /**
     * Reverses userFavoriteMemory with the same MemoryReq body. By contrast, loadMemory below
     * takes a LoadMemoryReq and returns a String payload.
     */
    @POST("/yume/api/user/v1/memory/userCancelFavoriteMemory")
    suspend fun userCancelFavoriteMemory(@Body req: MemoryReq): BaseResp<Boolean>

    //加载记忆
    @POST("/yume/api/user/v1/chat/loadMemory")
    suspend fun loadMemory(@Body req: LoadMemoryReq): BaseResp<String>
}
