/*
 * Groups the app's user, character, scene, memory, payment and configuration network calls into
 * one repository built on an injected RushApi. Every method wraps exactly one api call in a lambda
 * and hands it to the inherited dealResp, together with a target object owned by the caller.
 * Because a lambda is passed, the request runs only when dealResp invokes it. Some methods also
 * pass a third value, either taken from the request or supplied by the caller, and the code here
 * forwards it unchanged without reading it.
 */
package com.ralritor.common.mvvm

import com.ralritor.common.base.BaseRepository
import com.ralritor.common.bean.AddSceneReq
import com.ralritor.common.bean.AddSceneRes
import com.ralritor.common.bean.AppConfig
import com.ralritor.common.bean.AppVersion
import com.ralritor.common.bean.BizReq
import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.bean.DeleteSceneReq
import com.ralritor.common.bean.GooglePayReq
import com.ralritor.common.bean.LoadMemoryReq
import com.ralritor.common.bean.MemoryReq
import com.ralritor.common.bean.OtherUserCharacter
import com.ralritor.common.bean.OtherUserCharacterListReq
import com.ralritor.common.bean.OtherUserInfoReq
import com.ralritor.common.bean.PlaceOrder
import com.ralritor.common.bean.PlaceOrderReq
import com.ralritor.common.bean.PriceInfo
import com.ralritor.common.bean.S3Req
import com.ralritor.common.bean.S3Res
import com.ralritor.common.bean.StartConversationReq
import com.ralritor.common.bean.SystemConfig
import com.ralritor.common.bean.SystemData
import com.ralritor.common.bean.UpdateLanguageReq
import com.ralritor.common.bean.UpdateSceneInfo
import com.ralritor.common.bean.UpdateSceneReq
import com.ralritor.common.bean.UpdateUnfilteredReq
import com.ralritor.common.bean.UserInfoDetail
import com.ralritor.common.bean.UserLoginInfo
import com.ralritor.common.bean.UserPayInfo
import com.ralritor.common.bean.UserPrivilege
import com.ralritor.common.network.RespStateData
import com.ralritor.common.network.SingleLiveEvent

/**
 * Holds no state besides api, so results reach callers only through the RespStateData or
 * SingleLiveEvent targets they pass in.
 */
class CommonRepo(private val api: RushApi) : BaseRepository() {

    /*user*/
    suspend fun getOtherUserInfo(req: OtherUserInfoReq, data: RespStateData<UserInfoDetail>) =
        dealResp({ api.getOtherUserInfo(req) }, data)


    suspend fun signInBackground(data: RespStateData<UserLoginInfo>) =
        dealResp({ api.signInBackground() }, data)

    /**
     * Passes req.userLanguage as the extra value, so the language just sent travels to dealResp
     * with the String response.
     */
    suspend fun updateLanguage(req: UpdateLanguageReq, data: RespStateData<String>) =
        dealResp({ api.updateLanguage(req) }, data, req.userLanguage)

    /**
     * Follows the same pattern as updateLanguage, with req.unfiltered as the extra value.
     */
    suspend fun updateUserUnfiltered(req: UpdateUnfilteredReq, data: RespStateData<String>) =
        dealResp({ api.updateUserUnfiltered(req) }, data, req.unfiltered)

    /*character*/
    suspend fun getOtherUserCharacter(
        req: BizReq,
        data: RespStateData<OtherUserCharacter>
    ) = dealResp({ api.getOtherUserCharacter(req) }, data)

    suspend fun getOtherUserCharacterList(
        req: OtherUserCharacterListReq,
        data: RespStateData<List<ChatRecordRes.CharacterInfo>>
    ) = dealResp({ api.getOtherUserCharacterList(req) }, data)

    suspend fun userFavoriteCharacter(
        req: BizReq,
        data: RespStateData<Boolean>
    ) = dealResp({ api.userFavoriteCharacter(req) }, data)


    suspend fun cancelFavoriteCharacter(
        req: BizReq,
        data: RespStateData<Boolean>
    ) = dealResp({ api.cancelFavoriteCharacter(req) }, data)

    suspend fun addLike(req: BizReq, data: RespStateData<String>) =
        dealResp({ api.addLike(req) }, data)

    suspend fun unlike(req: BizReq, data: RespStateData<String>) =
        dealResp({ api.unlike(req) }, data)

    /**
     * Scene calls deliver to a SingleLiveEvent instead of RespStateData; addScene passes no extra
     * value, while updateScene and deleteScene do.
     */
    suspend fun addScene(req: AddSceneReq, event: SingleLiveEvent<AddSceneRes>) =
        dealResp({ api.addScene(req) }, event)

    /**
     * The caller supplies info separately from req, and it is forwarded unchanged as the extra
     * value rather than sent to the api.
     */
    suspend fun updateScene(
        req: UpdateSceneReq,
        event: SingleLiveEvent<AddSceneRes>,
        info: UpdateSceneInfo
    ) = dealResp({ api.updateScene(req) }, event, info)

    /**
     * Only req.id is forwarded as the extra value, not the whole request.
     */
    suspend fun deleteScene(req: DeleteSceneReq, event: SingleLiveEvent<String>) =
        dealResp({ api.deleteScene(req) }, event, req.id)


    suspend fun userFavoriteMemory(req: MemoryReq, data: RespStateData<Boolean>) =
        dealResp({ api.userFavoriteMemory(req) }, data)


    suspend fun userCancelFavoriteMemory(
        req: MemoryReq,
        data: RespStateData<Boolean>
    ) = dealResp({ api.userCancelFavoriteMemory(req) }, data)

    suspend fun userLikeMemory(req: MemoryReq, data: RespStateData<Boolean>) =
        dealResp({ api.userLikeMemory(req) }, data)

    suspend fun userCancelLikeMemory(
        req: MemoryReq,
        data: RespStateData<Boolean>
    ) = dealResp({ api.userCancelLikeMemory(req) }, data)

    /**
     * Forwards the whole request object as the extra value, unlike the calls that pick out a
     * single field.
     */
    suspend fun loadMemory(req: LoadMemoryReq, data: RespStateData<String>) =
        dealResp({ api.loadMemory(req) }, data, req)

    suspend fun startConversation(req: StartConversationReq, data: RespStateData<ChatRecordRes>) =
        dealResp({ api.startConversation(req) }, data)

    /**
     * chargeInterval goes to the api as is, including null; info is never sent to the server and
     * is only forwarded to dealResp.
     */
    suspend fun getPriceList(
        chargeInterval: String?,
        info: UserPayInfo,
        data: RespStateData<List<PriceInfo>>
    ) = dealResp({ api.getPriceList(chargeInterval) }, data, info)

    /**
     * Only req is sent to the api; payReq may be null and is forwarded to dealResp unchanged.
     */
    suspend fun placeOrder(
        req: PlaceOrderReq, data: RespStateData<PlaceOrder>,
        payReq: GooglePayReq?
    ) = dealResp({ api.placeOrder(req) }, data, payReq)

    /**
     * config is not part of the request and travels only to dealResp alongside the counters
     * response.
     */
    suspend fun getPlatformCounters(data: RespStateData<SystemData>, config: SystemConfig) =
        dealResp({ api.getPlatformCounters() }, data, config)

    suspend fun getLatestAppVersion(data: RespStateData<AppVersion>) =
        dealResp({ api.getLatestAppVersion() }, data)

    /**
     * The api call takes no arguments; index is forwarded unchanged with the response.
     */
    suspend fun getAppConfig(data: RespStateData<AppConfig>, index: Int) =
        dealResp({ api.getAppConfig() }, data, index)

    /**
     * Only req.type is sent to getStsToken; no other field of req is read here.
     */
    suspend fun getS3Sts(req: S3Req, data: RespStateData<S3Res>) =
        dealResp({ api.getStsToken(req.type) }, data)

    /**
     * Makes the same request as the two-argument overload, with a caller-chosen index added as the
     * extra value.
     */
    suspend fun getS3Sts(req: S3Req, data: RespStateData<S3Res>, index: Int) =
        dealResp({ api.getStsToken(req.type) }, data, index)


    /**
     * Like getAppConfig, it sends no arguments and forwards index with the response.
     */
    suspend fun getUserPrivilege(data: RespStateData<UserPrivilege>, index: Int) =
        dealResp({ api.getUserPrivilege() }, data, index)

}
