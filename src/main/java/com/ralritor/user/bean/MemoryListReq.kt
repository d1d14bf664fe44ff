/*
 * Carries page number and size plus nullable gender, sort name, user, character and search
 * filters.
 */
package com.ralritor.user.bean

data class MemoryListReq(
    var pageNo: Int,
    var pageSize: Int,
    var gender: Int?,
    var sortName: String?,
    var userId: String?,
    var characterId: String?,
    val searchContent: String?
)
