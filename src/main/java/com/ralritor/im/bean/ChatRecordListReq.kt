/*
 * Paging request naming a conversation id plus page number and page size.
 */
package com.ralritor.im.bean

data class ChatRecordListReq(
    var conversationId: String,
    var pageNum: Int,
    var pageSize: Int
)
