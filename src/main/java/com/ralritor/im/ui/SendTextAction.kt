/*
 * A callable that sends the captured text as a chat request in the activity's current
 * conversation, then clears the input field.
 */
package com.ralritor.im.ui

import com.ralritor.im.bean.SendChatRequestReq

class SendTextAction(
    private val activity: ImActivity,
    private val sendText: String,
    private val replyMsgType: String
) : () -> Unit {
    override operator fun invoke() {
        activity.conversationId?.let { conversationId ->
            activity.sendChatRequest(SendChatRequestReq(conversationId, sendText, replyMsgType))
        }

        // The field is cleared even when conversationId is null and nothing was sent.
        activity.mBind.etSend.setText("")
    }
}
