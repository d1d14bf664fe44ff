/*
 * Backs the chat screens: most public methods start a coroutine with launch that passes a request
 * and one of the RespStateData holders to ChatRepo, and the repo call fills that holder for the UI
 * to observe. Sending a message works differently and is handled here: it opens a
 * server-sent-event stream through a dedicated OkHttpClient. toMsgInfo turns each incoming event
 * into a MsgInfo, and onEvent routes it by msgType to a ChatEventListener callback wrapped in
 * BaseApplication.post. A StringBuilder gathers the streamed text of one reply. The stream held in
 * eventSource is cancelled when a new send starts or the ViewModel is cleared.
 */
package com.ralritor.im.viewmodel

import com.google.gson.Gson
import com.ralritor.common.base.BaseApplication
import com.ralritor.common.base.BaseViewModel
import com.ralritor.common.bean.CharacterDetail
import com.ralritor.common.extension.logDebug
import com.ralritor.common.network.RespStateData
import com.ralritor.common.network.RetrofitManager
import com.ralritor.home.bean.ImgGenSug
import com.ralritor.im.bean.AddMemoryReq
import com.ralritor.im.bean.CharacterDetailReq
import com.ralritor.im.bean.ChatLog
import com.ralritor.im.bean.ChatRecord
import com.ralritor.im.bean.ChatRecordListReq
import com.ralritor.im.bean.ClearChatRecordReq
import com.ralritor.im.bean.ConversationListReq
import com.ralritor.im.bean.ConversationPinReq
import com.ralritor.im.bean.ConversationRes
import com.ralritor.im.bean.ImgFromTextMsg
import com.ralritor.im.bean.ImgGenResult
import com.ralritor.im.bean.MemoryReportReq
import com.ralritor.im.bean.MsgEnd
import com.ralritor.im.bean.MsgInfo
import com.ralritor.im.bean.RemoveConversationReq
import com.ralritor.im.bean.ReportReq
import com.ralritor.im.bean.SendChatRequestReq
import com.ralritor.im.bean.SendChatRes
import com.ralritor.im.repo.ChatRepo
import com.ralritor.im.ui.ChatEventListener
import kotlinx.coroutines.delay
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import eventsource.EventSource
import eventsource.EventSourceListener
import eventsource.EventSources
import org.json.JSONObject

class ChatViewModel(val repo: ChatRepo) : BaseViewModel() {
    /**
     * Each holder is handed to a ChatRepo call below, which writes the response state into it, and
     * the UI reads results from here.
     */
    val characterDetailState = RespStateData<CharacterDetail>()
    val sendChatState = RespStateData<SendChatRes>()

    // 聊天记录
    val chatRecordState = RespStateData<ChatRecord>()
    val conversationState = RespStateData<ConversationRes>()
    val addMemoryState = RespStateData<String>()
    val reportState = RespStateData<String>()
    val memoryReportState = RespStateData<String>()
    val clearChatRecordState = RespStateData<String>()

    // 图片生成的状态
    val imgGenResultState = RespStateData<ImgGenResult>()
    /**
     * removeBlur fills this holder and passes the item position pos along with it.
     */
    val chatLogState = RespStateData<ChatLog>()
    val imgFromTextState = RespStateData<ImgFromTextMsg>()

    // 会话置顶
    val conversationPinState = RespStateData<String>()

    // 删除会话
    val removeConversationState = RespStateData<String>()

    // 建议回复
    val replySuggestionState = RespStateData<List<String>>()

    // 图片生成建议
    val imgGenSuggestionState = RespStateData<List<ImgGenSug>>()

    // 重新回复
    val retryMsgState = RespStateData<ChatLog>()

    fun removeBlur(msgId: String, pos: Int) {
        launch {
            repo.removeBlur(msgId, chatLogState, pos)
        }
    }

    fun removeConversation(removeConversationReq: RemoveConversationReq) {
        launch {
            repo.removeConversation(removeConversationReq, removeConversationState)
        }
    }

    fun report(reportReq: ReportReq) {
        launch {
            repo.report(reportReq, reportState)
        }
    }

    /**
     * Holds the stream from the latest sendMsg; sendMsg cancels it before opening a new one, and
     * onCleared cancels it and sets it to null.
     */
    var eventSource: EventSource? = null

    /**
     * Every timeout is 60 seconds. callTimeout covers the whole call including reading the body,
     * so a reply stream kept open longer than that is cut off. The pool keeps up to 20 idle
     * connections for 30 minutes.
     */
    val okHttpClient: OkHttpClient = OkHttpClient().newBuilder()
        .connectTimeout(60, TimeUnit.SECONDS) // 连接超时时间 单位秒
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .callTimeout(60, TimeUnit.SECONDS)
        .connectionPool(ConnectionPool(20, 30, TimeUnit.MINUTES))
        .build()

    fun sendMsg(
        sendChatRequestReq: SendChatRequestReq,
        observeListener: ChatEventListener,
    ) {
        launch {
            // Cancelling the previous stream first stops an older reply from still calling the
            // listener while the new one runs.
            if (eventSource != null) {
                eventSource?.cancel()
            }

            // 构建请求的带header
            val request = Request.Builder()
                .url(RetrofitManager.BASE_URL + "/api/rush/chat/v1/sendMsg")
                .headers(RetrofitManager.headers.toHeaders())
                .post(Gson().toJson(sendChatRequestReq).toRequestBody("application/json".toMediaTypeOrNull()))
                .build()

            // Each send creates a new builder, which collects the text of this reply's add events.
            // It is changed only inside posted blocks.
            val sb = StringBuilder()

            val eventSourceListener = object : EventSourceListener() {
                override fun onOpen(eventSource: EventSource, response: Response) {
                    logDebug("$$--sse--回复 onOpen")
                }

                // When the server closes the stream, the listener's onRetry is posted.
                override fun onClosed(eventSource: EventSource) {
                    super.onClosed(eventSource)
                    logDebug("$$--sse--回复 关闭")
                    BaseApplication.Companion.post {
                        observeListener.onRetry()
                    }
                }

                override fun onEvent(
                    eventSource: EventSource,
                    id: String?,
                    type: String?,
                    data: String,
                ) {
                    // Events with blank data are dropped before toMsgInfo, so a finish or open
                    // event is acted on only if its data is not blank.
                    println(data)
                    if (data.isNotBlank()) {
                        val msg = toMsgInfo(data, type)
                        // Example: two add events with data {"data":"Hel"} and {"data":"lo"} make
                        // sb "Hel" and then "Hello". onError receives the whole text so far each
                        // time, first "Hel" and then "Hello".
                        if (msg.msgType == 1) {
                            BaseApplication.Companion.post {
                                observeListener.onStart()
                            }
                        } else if (msg.msgType == 2) {
                            BaseApplication.Companion.post {
                                logDebug("$$---sse局部回复--$sb")
                                sb.append(msg.content)
                                logDebug("$$--发送--sse post-$sb")
                                observeListener.onError(sb.toString())
                            }
                        } else if (msg.msgType == 3) {
                            // A msg_id event passes msgId, type and imgGenStatus to onEnd as a
                            // MsgEnd.
                            logDebug("$$---sse回复 第一条消息--${msg.msgType}")
                            BaseApplication.Companion.post {
                                observeListener.onEnd(
                                    MsgEnd(
                                        msg.msgId,
                                        msg.type,
                                        msg.imgGenStatus
                                    )
                                )
                            }
                        } else if (msg.msgType == 4) {
                            BaseApplication.Companion.post {
                                // sb is cleared before onComplete, so any add event that arrives
                                // later in the same stream starts from empty text.
                                sb.delete(0, sb.length)
                                observeListener.onComplete()
                            }
                        } else if (msg.msgType == 6) {
                            // insufficient and insufficient_pic events both arrive as msgType 6,
                            // and their event name is passed to onText as the content.
                            BaseApplication.Companion.post {
                                observeListener.onText(msg.content)
                            }
                        }
                    }
                }

                override fun onFailure(
                    eventSource: EventSource,
                    t: Throwable?,
                    response: Response?,
                ) {
                    super.onFailure(eventSource, t, response)
                    // The response can be null, so the body is read only when one exists. All of
                    // it is buffered, and a clone is read so the buffer itself stays unread. The
                    // charset comes from the content type, or UTF-8 if it names none.
                    val responseBody: ResponseBody? = response?.body
                    if (responseBody != null) {
                        val source = responseBody.source()
                        source.request(Long.MAX_VALUE) // Buffer the entire body.
                        val buffer = source.buffer
                        var charset: Charset? = Charset.forName("UTF-8")
                        val contentType = responseBody.contentType()
                        if (contentType != null) {
                            charset = contentType.charset(charset)
                        }
                        logDebug("$$--sse--回复异常-${buffer.clone().readString(charset!!)}")
                    }
                    // onClear is posted on every failure, whether or not there was a body to log.
                    BaseApplication.Companion.post() {
                        observeListener.onClear()
                    }
                }
            }
            // 通过 EventSources 创建 eventSource 对象
            eventSource = EventSources.factory(okHttpClient).newEventSource(request, eventSourceListener)
        }
    }

    /**
     * The stream is cancelled first so no listener callback arrives after the ViewModel is gone.
     */
    override fun onCleared() {
        eventSource?.cancel()
        eventSource = null
        super.onCleared()
    }

    fun updateConversationPinEnable(conversationPinReq: ConversationPinReq) {
        launch {
            repo.updateConversationPinEnable(conversationPinReq, conversationPinState)
        }
    }

    fun addMemory(addMemoryReq: AddMemoryReq) {
        launch {
            repo.addMemory(addMemoryReq, addMemoryState)
        }
    }

    fun clearChatRecord(clearChatRecordReq: ClearChatRecordReq) {
        launch {
            repo.clearChatRecord(clearChatRecordReq, clearChatRecordState)
        }
    }

    /**
     * Maps the SSE event type to the msgType codes that onEvent checks: open is 1, add is 2 with
     * content taken from the "data" field, msg_id is 3, finish is 4, and both insufficient types
     * are 6. msgId, type and imgGenStatus are copied only when the JSON has them. A null or
     * unknown type leaves msgType at 0, which onEvent ignores. For add and msg_id, data must parse
     * as a JSON object, otherwise JSONObject throws JSONException.
     */
    fun toMsgInfo(data: String, type: String?): MsgInfo {
        val msgInfo = MsgInfo(0, "", "", "text", 0)
        when (type) {
            "msg_id" -> {
                msgInfo.msgType = 3
                val json = JSONObject(data)
                if (json.has("msgId")) {
                    msgInfo.msgId = json.optString("msgId")
                }
                if (json.has("type")) {
                    msgInfo.type = json.optString("type")
                }
                if (json.has("imgGenStatus")) {
                    msgInfo.imgGenStatus = json.optInt("imgGenStatus")
                }
            }

            "add" -> {
                msgInfo.msgType = 2
                // 处理不同类型的数据
                val json = JSONObject(data)
                if (json.has("data")) {
                    msgInfo.content = json.optString("data")
                }
            }

            "finish" -> {
                // 回复结束
                msgInfo.msgType = 4
            }

            "open" -> {
                msgInfo.msgType = 1
                msgInfo.content = ""
            }

            "insufficient" -> {
                msgInfo.msgType = 6
                msgInfo.content = "insufficient"
            }

            "insufficient_pic" -> {
                msgInfo.msgType = 6
                msgInfo.content = "insufficient_pic"
            }
        }
        return msgInfo
    }

    /**
     * Passes the list position pos along with imgFromTextState, in the same way removeBlur does.
     */
    fun genImgFromTexgMsg(msgId: String, pos: Int) {
        launch {
            repo.genImgFromTexgMsg(msgId, imgFromTextState, pos)
        }
    }

    fun getCharacterDetail(characterDetailReq: CharacterDetailReq) {
        launch {
            repo.getCharacterDetail(characterDetailReq, characterDetailState)
        }
    }

    fun getChatRecordList(chatRecordListReq: ChatRecordListReq) {
        launch {
            repo.getChatRecordList(chatRecordListReq, chatRecordState)
        }
    }

    fun getConversationList(conversationListReq: ConversationListReq) {
        launch {
            repo.getConversationList(conversationListReq, conversationState)
        }
    }

    fun getImgGenResult(imgMsgId: String) {
        launch {
            // Waits a fixed 3000 ms before querying the result. Calls are independent, so calling
            // this repeatedly makes each call wait and query on its own.
            delay(3000)
            repo.getImgGenResult(imgMsgId, imgGenResultState)
        }
    }

    fun getImgGenSuggestion() {
        launch {
            repo.getImgGenSuggestion(imgGenSuggestionState)
        }
    }

    /**
     * The suggestions are requested for the given text and written to replySuggestionState.
     */
    fun getReplySuggestion(text: String) {
        launch {
            repo.getReplySuggestion(text, replySuggestionState)
        }
    }

    /**
     * A retried reply arrives as a ChatLog in retryMsgState and does not go through the SSE
     * listener.
     */
    fun retryMsg(msgId: String) {
        launch {
            repo.retryMsg(msgId, retryMsgState)
        }
    }

    fun memoryReport(memoryReportReq: MemoryReportReq) {
        launch {
            repo.memoryReport(memoryReportReq, memoryReportState)
        }
    }
}
