/*
 * Updates one chat image when a chat-log request returns: the adapter position arrives as msg, and
 * the item is refreshed only if the result carries an image URL.
 */
package com.ralritor.im.ui

import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.im.bean.ChatLog

/**
 * Observer for chat-log image results; updates the adapter item at the returned position.
 */
class ChatLogObserver(private val activity: ImActivity) : BaseStateObserver<ChatLog>(msg = 1) {
    override fun getRespDataSuccessWithMsg(chatLog: ChatLog, msg: Any?) {
        activity.dismissLoadingDialog()
        if (chatLog.imgUrl != null) {
            activity.chatAdapter.updateImage(msg as Int, chatLog)
        }
    }

    override fun getRespDataEnd(baseResp: BaseResp<ChatLog>) {
        activity.dismissLoadingDialog()
        // Only code 80002 changes state here; any other end result just closes the loading dialog.
        if (baseResp.code == 80002) {
            activity.applySaveState(5)
        }
    }

    override fun getRespDataStart() {
        activity.showLoadingDialog(false)
    }
}
