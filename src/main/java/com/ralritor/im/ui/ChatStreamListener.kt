/*
 * Relays one chat request's stream events to ImActivity by inserting local agent messages,
 * changing save state and dismissing the loading dialog. Every insert uses the request's
 * conversationId and the current character id, or an empty id when characterInfo is null.
 */
package com.ralritor.im.ui

import com.ralritor.im.bean.MsgEnd
import com.ralritor.im.bean.SendChatRequestReq

/**
 * 对话请求事件监听
 */
class ChatStreamListener(
    private val req: SendChatRequestReq,
    private val activity: ImActivity
) : ChatEventListener {
    /**
     * Inserts an empty status-1 agent message, then applies the cached app config or fetches one
     * when none is cached.
     */
    override fun onStart() {
        val type = req.replyMsgType
        val cid = req.conversationId
        val charId = activity.characterInfo?.characterId ?: ""
        activity.localInsert(cid, "", type, "agent", charId, 1, "", 0)
        activity.chatAdapter.resetPendingImage()
        val cfg = activity.appConfig
        if (cfg != null) activity.applyAppConfig(cfg) else activity.commonViewModel.fetchAppConfig(1)
    }

    override fun onText(content: String) {
        // Only the exact text "insufficient" selects save state 3; any other content selects 4.
        if ("insufficient" == content) activity.applySaveState(3)
        else activity.applySaveState(4)
        activity.chatAdapter.removeLastTwo()
    }

    override fun onClear() {
        activity.dismissLoadingDialog()
    }

    override fun onEnd(msgEnd: MsgEnd) {
        val cid = req.conversationId
        // Only text replies carry their own image status; for example, an img reply is inserted
        // with 3.
        val imgStatus = if ("text" == msgEnd.type) msgEnd.imgGenStatus else 3
        val charId = activity.characterInfo?.characterId ?: ""
        activity.localInsert(cid, "", msgEnd.type, "agent", charId, 3, msgEnd.msgId, imgStatus)
        if ("img" == msgEnd.type) {
            // Marks the new image message 0 in msgStatusMap before requesting its generation
            // result.
            activity.msgStatusMap[msgEnd.msgId] = 0
            activity.chatViewModel.getImgGenResult(msgEnd.msgId)
        }
    }

    override fun onError(message: String) {
        val cid = req.conversationId
        val type = req.replyMsgType
        val charId = activity.characterInfo?.characterId ?: ""
        activity.localInsert(cid, message, type, "agent", charId, 2, "")
    }

    override fun onRetry() {
        activity.dismissLoadingDialog()
    }

    override fun onComplete() {
        activity.dismissLoadingDialog()
    }
}
