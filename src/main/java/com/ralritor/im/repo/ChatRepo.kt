/*
 * Sends chat, conversation, memory, report and image-generation requests to ChatApi. Every method
 * wraps its API call in a lambda and passes it to the inherited dealResp, together with the
 * caller's RespStateData holder. No method returns a value. Five methods also pass a third
 * dealResp argument: a list position, the request object or a message id.
 */
package com.ralritor.im.repo

import com.ralritor.common.base.BaseRepository
import com.ralritor.common.bean.CharacterDetail
import com.ralritor.common.network.RespStateData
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
import com.ralritor.im.bean.ImgFromTexgMsgReq
import com.ralritor.im.bean.ImgFromTextMsg
import com.ralritor.im.bean.ImgGenResult
import com.ralritor.im.bean.MemoryReportReq
import com.ralritor.im.bean.RemoveBlurReq
import com.ralritor.im.bean.RemoveChatRelationReq
import com.ralritor.im.bean.RemoveConversationReq
import com.ralritor.im.bean.ReportReq
import api.ChatApi

/**
 * The injected api is the only endpoint used. userToken comes from BaseRepository and is sent with
 * just three calls: character detail, addMemory and removeChatRelation.
 */
class ChatRepo(private val api: ChatApi) : BaseRepository() {

    suspend fun getConversationList(condition: ConversationListReq, data: RespStateData<ConversationRes>) {
        // Only the paging fields are taken from condition, so other fields of ConversationListReq
        // never reach the API.
        dealResp({ api.getConversationList(condition.pageNum, condition.pageSize) }, data)
    }

    suspend fun removeConversation(condition: RemoveConversationReq, data: RespStateData<String>) {
        // Unlike the plain calls, condition.position is handed to dealResp as a third argument
        // next to the response holder.
        dealResp({ api.removeConversation(condition) }, data, condition.position)
    }

    suspend fun updateConversationPinEnable(condition: ConversationPinReq, data: RespStateData<String>) {
        // The whole ConversationPinReq is passed both to the API and to dealResp as the extra
        // argument.
        dealResp({ api.updateConversationPinEnable(condition) }, data, condition)
    }

    suspend fun getCharacterDetail(condition: CharacterDetailReq, data: RespStateData<CharacterDetail>) {
        dealResp({ api.getCharacterDetail(condition, userToken) }, data)
    }

    suspend fun getChatRecordList(condition: ChatRecordListReq, data: RespStateData<ChatRecord>) {
        // The request object is unpacked into conversationId, pageNum and pageSize rather than
        // sent whole.
        dealResp({ api.getChatRecordList(condition.conversationId, condition.pageNum, condition.pageSize) }, data)
    }

    suspend fun addMemory(condition: AddMemoryReq, data: RespStateData<String>) {
        dealResp({ api.addMemory(condition, userToken) }, data)
    }

    suspend fun removeChatRelation(condition: RemoveChatRelationReq, data: RespStateData<Boolean>) {
        dealResp({ api.removeChatRelation(condition, userToken) }, data)
    }

    suspend fun clearChatRecord(condition: ClearChatRecordReq, data: RespStateData<String>) {
        dealResp({ api.clearChatRecord(condition) }, data)
    }

    suspend fun memoryReport(req: MemoryReportReq, data: RespStateData<String>) {
        dealResp({ api.memoryReport(req) }, data)
    }

    suspend fun report(req: ReportReq, data: RespStateData<String>) {
        dealResp({ api.report(req) }, data)
    }

    suspend fun getReplySuggestion(content: String, data: RespStateData<List<String>>) {
        dealResp({ api.getReplySuggestion(content) }, data)
    }

    suspend fun getImgGenSuggestion(data: RespStateData<List<ImgGenSug>>) {
        dealResp({ api.getImgGenSuggestion() }, data)
    }

    suspend fun genImgFromTexgMsg(msgId: String, data: RespStateData<ImgFromTextMsg>, position: Int) {
        // The raw msgId is wrapped in ImgFromTexgMsgReq for the API, and position goes to
        // dealResp.
        dealResp({ api.genImgFromTextMsg(ImgFromTexgMsgReq(msgId)) }, data, position)
    }

    suspend fun getImgGenResult(imgMsgId: String, data: RespStateData<ImgGenResult>) {
        // imgMsgId is sent to the API and also passed to dealResp as the extra argument.
        dealResp({ api.getImgGenResult(imgMsgId) }, data, imgMsgId)
    }

    suspend fun removeBlur(imgMsgId: String, data: RespStateData<ChatLog>, position: Int) {
        // imgMsgId is wrapped in RemoveBlurReq, and position goes to dealResp.
        dealResp({ api.removeBlur(RemoveBlurReq(imgMsgId)) }, data, position)
    }

    suspend fun retryMsg(msgId: String, data: RespStateData<ChatLog>) {
        // msgId is sent unwrapped, with no extra dealResp argument.
        dealResp({ api.retryMsg(msgId) }, data)
    }
}
