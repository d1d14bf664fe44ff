/*
 * Pairs a conversation id string with an integer position, both reassignable.
 */
package com.ralritor.im.bean

data class RemoveConversationReq(
    var conversationId:String,
    var position:Int
)
