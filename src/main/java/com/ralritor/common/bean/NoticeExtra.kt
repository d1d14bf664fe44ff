/*
 * Holds share ids, a cover URL and gmtCreate, which is a String here rather than the Long used in
 * MsgData.
 */
package com.ralritor.common.bean

data class NoticeExtra(
    val shareId: String,
    val shareCommentId: String,
    val coverUrl: String,
    val gmtCreate: String
)
