/*
 * Declares the chat module's HTTP calls for Retrofit, which builds the implementation from these
 * annotations. Every method is a suspend function returning BaseResp of its payload, so callers
 * run it in a coroutine and get either the decoded body or an exception. Each path begins with a
 * slash, so Retrofit resolves it against the host of the base URL and drops any path the base URL
 * carries; the calls split between /api/rush/ and /yume/api/user/.
 */
package api

import com.ralritor.common.bean.CharacterDetail
import com.ralritor.common.network.BaseResp
import com.ralritor.home.bean.ImgGenSug
import com.ralritor.im.bean.AddMemoryReq
import com.ralritor.im.bean.CharacterDetailReq
import com.ralritor.im.bean.ChatLog
import com.ralritor.im.bean.ChatRecord
import com.ralritor.im.bean.ClearChatRecordReq
import com.ralritor.im.bean.ConversationPinReq
import com.ralritor.im.bean.ConversationRes
import com.ralritor.im.bean.ImgFromTexgMsgReq
import com.ralritor.im.bean.ImgFromTextMsg
import com.ralritor.im.bean.ImgGenResult
import com.ralritor.im.bean.MemoryReportReq
import com.ralritor.im.bean.RemoveBlurReq
import com.ralritor.im.bean.RemoveChatRelationReq
import com.ralritor.im.bean.RemoveConversationReq
import com.ralritor.im.bean.ReportReq
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Chat calls (conversations, history, pictures, suggestions). The streamed reply itself is not
 * here: ChatViewModel.sendMsg posts to /api/rush/chat/v1/sendMsg with its own OkHttp client.
 */
interface ChatApi {
    /**
     * Paging travels as query parameters, e.g. pageNum=2&pageSize=20.
     */
    @GET("/api/rush/chat/v1/getConversationList")
    suspend fun getConversationList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): BaseResp<ConversationRes>

    @POST("/api/rush/chat/v1/removeConversation")
    suspend fun removeConversation(@Body req: RemoveConversationReq): BaseResp<String>

    @POST("/api/rush/chat/v1/updateConversationPinEnable")
    suspend fun updateConversationPinEnable(@Body req: ConversationPinReq): BaseResp<String>

    /**
     * One of three calls here that take the voucher token as a header argument, so the caller must
     * supply it on each call.
     */
    @POST("/api/rush/character/v1/getCharacterDetail")
    suspend fun getCharacterDetail(@Body req: CharacterDetailReq, @Header("voucher") token: String): BaseResp<CharacterDetail>

    /**
     * The conversation id goes into the query string, which Retrofit URL-encodes along with the
     * page values.
     */
    @GET("/api/rush/chat/v1/getChatRecordList")
    suspend fun getChatRecordList(
        @Query("conversationId") conversationId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResp<ChatRecord>

    @POST("/yume/api/user/v1/memory/addMemory")
    suspend fun addMemory(@Body req: AddMemoryReq, @Header("voucher") token: String): BaseResp<String>

    /**
     * Unlike the string replies of the other calls, this one answers with a Boolean.
     */
    @POST("/yume/api/user/v1/chat/removeChatRelation")
    suspend fun removeChatRelation(@Body req: RemoveChatRelationReq, @Header("voucher") token: String): BaseResp<Boolean>

    @POST("/api/rush/chat/v1/clearChatRecord")
    suspend fun clearChatRecord(@Body req: ClearChatRecordReq): BaseResp<String>

    @POST("/yume/api/user/v1/memory/memoryReport")
    suspend fun memoryReport(@Body req: MemoryReportReq): BaseResp<String>

    @POST("/api/rush/report/v1/report")
    suspend fun report(@Body req: ReportReq): BaseResp<String>

    /**
     * content travels URL-encoded in the query string, so a long draft makes a long URL.
     */
    @GET("/api/rush/chat/v1/getReplySuggestion")
    suspend fun getReplySuggestion(@Query("content") content: String): BaseResp<List<String>>

    @GET("/api/rush/chat/v1/getImgGenSuggestion")
    suspend fun getImgGenSuggestion(): BaseResp<List<ImgGenSug>>

    @POST("/api/rush/chat/v1/genImgFromTextMsg")
    suspend fun genImgFromTextMsg(@Body req: ImgFromTexgMsgReq): BaseResp<ImgFromTextMsg>

    @GET("/api/rush/chat/v1/getImgGenResult")
    suspend fun getImgGenResult(@Query("msgId") imgMsgId: String): BaseResp<ImgGenResult>

    /**
     * Answers with a ChatLog rather than a status string.
     */
    @POST("/api/rush/chat/v1/removeBlur")
    suspend fun removeBlur(@Body req: RemoveBlurReq): BaseResp<ChatLog>

    // Asks again for the reply with this msgId; answers the same message with its new content.
    @GET("/api/rush/chat/v1/retryMsg")
    suspend fun retryMsg(@Query("msgId") msgId: String): BaseResp<ChatLog>
}
