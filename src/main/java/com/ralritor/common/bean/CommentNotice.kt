/*
 * Immutable value holder for a comment notice, with generated equality; only shareCommentId may be
 * null.
 */
package com.ralritor.common.bean

data class CommentNotice(
    val commentContent: String,
    val replyCommentContent: String,
    val commentLevel: Int,
    val commentDate: String,
    val shareCommentId: String?,
    val commentUserId: String,
    val commentAgentId: String,
    val parentCommentId: String
)
