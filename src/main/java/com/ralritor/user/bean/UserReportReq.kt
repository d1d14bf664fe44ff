/*
 * Mutable data holder carrying a user id with report text and reason strings; all three are
 * non-null.
 */
package com.ralritor.user.bean

data class UserReportReq (var userId: String, var reportText: String, var reportReason: String)
