/*
 * Groups conversation id, content and reply message type, all non-null reassignable strings.
 */
package com.ralritor.im.bean

data class SendChatRequestReq(
    var conversationId:String,
    var content:String,
    var replyMsgType:String,
)
