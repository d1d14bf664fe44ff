/*
 * Holds a required page number and page size, with no filter fields.
 */
package com.ralritor.user.bean

data class UserFavoriteMemoryListReq(
    var pageNum: Int,
    var pageSize: Int
)
