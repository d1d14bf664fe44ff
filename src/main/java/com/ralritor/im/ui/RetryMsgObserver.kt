package com.ralritor.im.ui

import com.ralritor.common.network.BaseStateObserver
import com.ralritor.im.bean.ChatLog

/**
 * The reply asked for again replaces the text of its row.
 */
class RetryMsgObserver(private val activity: ImActivity) : BaseStateObserver<ChatLog>() {
    override fun getRespDataSuccess(it: ChatLog) {
        val position = activity.chatAdapter.data.indexOfLast { log -> log.msgId == it.msgId }
        if (position >= 0) {
            activity.chatAdapter.updateContent(position, it.content ?: "", activity.mBind.rYChat)
        }
    }
}
