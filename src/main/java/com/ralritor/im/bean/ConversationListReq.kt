/*
 * Paging-only request: unlike ChatRecordListReq, it names no conversation.
 */
package com.ralritor.im.bean

data class ConversationListReq(
    var pageNum: Int,
    var pageSize: Int
)
