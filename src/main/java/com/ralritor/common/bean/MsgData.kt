/*
 * Holds one message as read-only fields plus a nested MessageExtra holding content and a page
 * string; userMessageCount is 0 when a caller omits it.
 */
package com.ralritor.common.bean

data class MsgData(
    val content: String,
    val gmtCreate: Long,
    val gmtModified: Long,
    val imageUrl: String,
    val messageId: String,
    val messageImage: String,
    val messageName: String,
    val messageExtra: MessageExtra,
    val messageType: Int,
    val overallMessageId: Long,
    val readStatus: Int,
    val userId: String,
    val userMessageCount: Int = 0,
) {
    /**
     * Nested, so code outside this file refers to it as MsgData.MessageExtra.
     */
    data class MessageExtra(
        val content: String,
        val page: String,
    )
}
