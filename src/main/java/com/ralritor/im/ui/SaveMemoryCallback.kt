/*
 * Forwards each memory save from SaveMemoryBindDialog to ChatViewModel.addMemory, using a fixed
 * conversation and fixed chat logs.
 */
package com.ralritor.im.ui

import com.ralritor.common.widget.SaveMemoryBindDialog
import com.ralritor.im.bean.AddMemoryReq
import com.ralritor.im.bean.ChatLog

/**
 * 记忆保存监听，调用添加记忆接口
 */
class SaveMemoryCallback(
    private val activity: ImActivity,
    private val conversationId: String,
    private val chatLogs: List<ChatLog>
) : SaveMemoryBindDialog.OnMemorySaveListener {

    override fun onSave(memoryName: String, type: Int) {
        // Sends a new mutable copy of chatLogs, so the request does not share the constructor's
        // list.
        activity.chatViewModel.addMemory(
            AddMemoryReq(memoryName, conversationId, type, chatLogs.toMutableList())
        )
    }
}
