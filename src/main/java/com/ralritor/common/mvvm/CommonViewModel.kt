/*
 * Connects screens to CommonRepo for account, payment, scene, memory, like, favorite and
 * other-user requests. Each public method makes one repo call inside the inherited launch helper
 * and hands the repo one of this class's holder fields, so results come back through those holders
 * rather than as return values. Most results go to RespStateData fields, while add, update and
 * delete scene report through SingleLiveEvent fields. The class keeps no other state and needs no
 * call order; calling a method again passes the same holder again.
 */
package com.ralritor.common.mvvm

import com.ralritor.common.base.BaseViewModel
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
 * 公共ViewModel
 */
class CommonViewModel(private val repo: CommonRepo) : BaseViewModel() {

    //S3临时凭证
    val s3Sts = RespStateData<S3Res>()

    //添加场景结果，单事件回调
    val addSceneEvent = SingleLiveEvent<AddSceneRes>()

    //修改场景结果，单事件回调
    val updateSceneEvent = SingleLiveEvent<AddSceneRes>()

    //用户权限
    val userPrivilege = RespStateData<UserPrivilege>()

    //最新应用版本
    val appVersion = RespStateData<AppVersion>()

    //价格列表
    val priceList = RespStateData<List<PriceInfo>>()

    //下单
    val placeOrder = RespStateData<PlaceOrder>()

    //最近开启会话
    val chatRecord = RespStateData<ChatRecordRes>()

    //修改语言返回
    val updateLanguage = RespStateData<String>()

    //用户登录态返回
    val userLogin = RespStateData<UserLoginInfo>()

    //修改用户是否解锁无限制模式
    val updateUnfiltered = RespStateData<String>()

    //添加点赞
    val addLikeState = RespStateData<String>()

    //取消点赞
    val unlike = RespStateData<String>()

    //加载记忆点
    val loadMemoryState = RespStateData<String>()

    //用户取消收藏AI角色
    val cancelFavoriteCharacterState = RespStateData<Boolean>()
    //取消收藏记忆点
    val userCancelFavoriteMemoryState = RespStateData<Boolean>()

    //取消点赞记忆点
    val userCancelLikeMemoryState = RespStateData<Boolean>()

    //用户收藏AI角色
    val userFavoriteCharacterState = RespStateData<Boolean>()

    //收藏记忆点
    val userFavoriteMemoryState = RespStateData<Boolean>()

    //点赞记忆点
    val userLikeMemoryState = RespStateData<Boolean>()

    //删除场景结果，单事件回调
    val deleteSceneEvent = SingleLiveEvent<String>()

    // 平台计数 SystemData
    val platformCounters = RespStateData<SystemData>()

    // 其他用户角色
    val otherUserCharacterState = RespStateData<OtherUserCharacter>()

    // 其他用户角色列表
    val otherUserCharacterList = RespStateData<List<ChatRecordRes.CharacterInfo>>()


    /**
     * Holder handed to the repo by fetchOtherUserInfo for another user's profile detail.
     */
    val otherUserInfoState = RespStateData<UserInfoDetail>()

    /**
     * Handed to the repo whatever type is requested, so configs of different types all arrive in
     * this one holder.
     */
    val appConfig = RespStateData<AppConfig>()

    /**
     * The repo takes the holder first and the type second, the reverse of the request-first order
     * used by most calls here.
     */
    fun fetchAppConfig(type: Int) {
        launch {
            repo.getAppConfig(appConfig, type)
        }
    }

    /**
     * 获取其他用户信息
     */
    fun fetchOtherUserInfo(otherUserInfoReq: OtherUserInfoReq) {
        launch {
            repo.getOtherUserInfo(otherUserInfoReq, otherUserInfoState)
        }
    }


    /**
     * 获取其他用户角色列表
     */
    fun fetchOtherUserCharacterList(otherUserCharacterListReq: OtherUserCharacterListReq) {
        launch {
            // The list holds ChatRecordRes.CharacterInfo items, the same item type used in chat
            // records, not OtherUserCharacter.
            repo.getOtherUserCharacterList(otherUserCharacterListReq, otherUserCharacterList)
        }
    }


    /**
     * 获取其他用户角色
     */
    fun fetchOtherUserCharacter(bizReq: BizReq) {
        launch {
            // Looks up a single character with the general-purpose BizReq, the same request type
            // used by likes and character favorites.
            repo.getOtherUserCharacter(bizReq, otherUserCharacterState)
        }
    }

    /**
     * The defaults let callers omit both values; the pair is wrapped into a SystemConfig before it
     * reaches the repo.
     */
    fun fetchPlatformCounters(sendText: String = "", type: Int = 0) {
        launch {
            repo.getPlatformCounters(platformCounters, SystemConfig(sendText, type))
        }
    }

    /**
     * 获取支持的价格列表
     */
    fun fetchPriceList(chargeInterval: String?, userPayInfo: UserPayInfo) {
        launch {
            // chargeInterval is nullable and is forwarded as is, null included, together with the
            // payer details.
            repo.getPriceList(chargeInterval, userPayInfo, priceList)
        }
    }

    /**
     * 获取S3临时凭证
     */
    fun fetchS3Sts(s3Req: S3Req, operateType: Int) {
        launch {
            // Writes to the same s3Sts holder as loadS3Sts, adding operateType, so an observer of
            // s3Sts cannot tell which of the two calls produced a result.
            repo.getS3Sts(s3Req, s3Sts, operateType)
        }
    }

    /**
     * 获取用户权限
     */
    fun fetchUserPrivilege(type: Int = 0) {
        launch {
            repo.getUserPrivilege(userPrivilege, type)
        }
    }

    /**
     * 加载记忆点
     */
    fun loadMemory(loadMemoryReq: LoadMemoryReq) {
        launch {
            repo.loadMemory(loadMemoryReq, loadMemoryState)
        }
    }

    /**
     * 下单
     */
    fun placeOrder(placeOrderReq: PlaceOrderReq, googlePayReq: GooglePayReq?) {
        launch {
            // googlePayReq may be null and is passed straight through; the bare name placeOrder in
            // the argument list is the property, not this function.
            repo.placeOrder(placeOrderReq, placeOrder, googlePayReq)
        }
    }

    /**
     * 后台登录
     */
    fun signInBackground() {
        // Takes no input; the repo publishes the login state into userLogin.
        launch {
            repo.signInBackground(userLogin)
        }
    }

    /**
     * 开始新会话/开启之前会话
     */
    fun startConversation(startConversationReq: StartConversationReq) {
        launch {
            // Starting a new conversation and reopening an earlier one share this request type and
            // both land in chatRecord.
            repo.startConversation(startConversationReq, chatRecord)
        }
    }

    /**
     * 取消点赞
     */
    fun unlike(bizReq: BizReq) {
        launch {
            // The argument named unlike is the RespStateData field, which shares its name with
            // this function.
            repo.unlike(bizReq, unlike)
        }
    }

    /**
     * 获取S3临时凭证
     */
    fun loadS3Sts(s3Req: S3Req) {
        launch {
            // Calls getS3Sts with only two arguments and the same s3Sts holder that fetchS3Sts
            // uses.
            repo.getS3Sts(s3Req, s3Sts)
        }
    }

    /**
     * 获取最新应用版本
     */
    fun loadLatestAppVersion() {
        launch {
            repo.getLatestAppVersion(appVersion)
        }
    }

    /**
     * 修改语言
     */
    fun updateLanguage(updateLanguageReq: UpdateLanguageReq) {
        launch {
            // As with placeOrder and unlike, the holder passed here has the same name as the
            // function.
            repo.updateLanguage(updateLanguageReq, updateLanguage)
        }
    }

    /**
     * 修改场景
     */
    fun updateScene(updateSceneReq: UpdateSceneReq, updateSceneInfo: UpdateSceneInfo) {
        launch {
            // updateSceneEvent carries AddSceneRes just like addSceneEvent, so screens tell an
            // update from an add only by which event they observe.
            repo.updateScene(updateSceneReq, updateSceneEvent, updateSceneInfo)
        }
    }

    /**
     * 修改是否解锁无限制模式
     */
    fun updateUserUnfiltered(updateUnfilteredReq: UpdateUnfilteredReq) {
        launch {
            repo.updateUserUnfiltered(updateUnfilteredReq, updateUnfiltered)
        }
    }

    /**
     * 用户取消收藏记忆点
     */
    fun userCancelFavoriteMemory(memoryReq: MemoryReq) {
        launch {
            // Every memory action and its cancel write to separate Boolean holders, so tracking
            // one toggle means observing two fields.
            repo.userCancelFavoriteMemory(memoryReq, userCancelFavoriteMemoryState)
        }
    }

    /**
     * 用户取消点赞记忆点
     */
    fun userCancelLikeMemory(memoryReq: MemoryReq) {
        launch {
            repo.userCancelLikeMemory(memoryReq, userCancelLikeMemoryState)
        }
    }

    /**
     * 用户收藏AI角色
     */
    fun userFavoriteCharacter(bizReq: BizReq) {
        launch {
            // Favoriting a character and cancelling it, in cancelFavoriteCharacter, report to
            // different Boolean holders.
            repo.userFavoriteCharacter(bizReq, userFavoriteCharacterState)
        }
    }

    /**
     * 用户收藏记忆点
     */
    fun userFavoriteMemory(memoryReq: MemoryReq) {
        launch {
            repo.userFavoriteMemory(memoryReq, userFavoriteMemoryState)
        }
    }

    /**
     * 添加点赞
     */
    fun addLike(bizReq: BizReq) {
        launch {
            // Like and unlike report through String holders, while the memory and character
            // actions use Boolean ones.
            repo.addLike(bizReq, addLikeState)
        }
    }

    /**
     * 用户点赞记忆点
     */
    fun userLikeMemory(memoryReq: MemoryReq) {
        launch {
            repo.userLikeMemory(memoryReq, userLikeMemoryState)
        }
    }

    /**
     * 添加用户场景
     */
    fun addScene(addSceneReq: AddSceneReq) {
        launch {
            // The result is delivered through addSceneEvent.
            repo.addScene(addSceneReq, addSceneEvent)
        }
    }

    /**
     * 用户取消收藏AI角色
     */
    fun cancelFavoriteCharacter(bizReq: BizReq) {
        launch {
            repo.cancelFavoriteCharacter(bizReq, cancelFavoriteCharacterState)
        }
    }

    /**
     * 删除用户场景
     */
    fun deleteScene(deleteSceneReq: DeleteSceneReq) {
        launch {
            // The delete result is delivered as a String, not as the AddSceneRes used by add and
            // update.
            repo.deleteScene(deleteSceneReq, deleteSceneEvent)
        }
    }
}
