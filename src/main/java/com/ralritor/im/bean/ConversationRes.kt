/*
 * Models a paged conversation list response: code, message, paging totals and Content rows that
 * reuse ChatRecordRes.CharacterInfo.
 */
package com.ralritor.im.bean

import com.ralritor.common.bean.ChatRecordRes

data class ConversationRes(
    val code: Int,
    val content: List<Content>,
    val message: String,
    val pageNum: Int,
    val pageSize: Int,
    val totalPages: Int,
    val totalSize: String
){
    /**
     * pinEnable is the only var here, so a row's pin value can be changed in place; unreadNum and
     * totalSize are strings, not numbers.
     */
    data class Content(
        val characterId: String,
        val characterInfo: ChatRecordRes.CharacterInfo,
        val conversationId: String,
        val deleted: Int,
        val gmtCreate: String,
        val gmtModified: String,
        val id: String,
        val lastMsgTime: String,
        val msgRound: Int,
        var pinEnable: Int,
        val replyImgCount: Int,
        val replyTextCount: Int,
        val unreadNum: String,
        val userId: String,
        val memberOnly: Int
    )
}
