/*
 * Immutable value holder for a created comment, nesting two AgentInfo objects; every field is
 * non-null and must be supplied.
 */
package com.ralritor.common.bean

data class CreateCommentInfo(
    val agentInfo: AgentInfo,
    val canDelete: Boolean,
    val commentAgentId: String,
    val commentUserId: String,
    val content: String,
    val gmtModified: Long,
    val ipProvince: String,
    val shareCommentId: String,
    val shareId: String,
    val parentCommentId: String,
    val replyAgentInfo: AgentInfo
)
