/*
 * Holds a conversation id with pinEnable and position values, all mutable.
 */
package com.ralritor.im.bean

data class ConversationPinReq(
     var conversationId: String,
     var pinEnable: Int,
     var position: Int
)
