package com.ralritor.im.ui

import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.network.BaseStateObserver

/**
 * A new conversation with this character: the screen follows its id and loads it from page 1.
 */
class ChatRecordResultObserver(private val activity: ImActivity) : BaseStateObserver<ChatRecordRes>() {
    override fun getRespDataSuccess(it: ChatRecordRes) {
        activity.conversationId = it.conversationId
        activity.pageIndex = 1
        activity.chatAdapter.clearData()
        activity.loadRecordPage(it.conversationId, 1)
    }
}
