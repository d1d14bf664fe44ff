/*
 * Carries paging values and an optional visibility filter, all mutable.
 */
package com.ralritor.user.bean

data class OwnUserCharacterListReq(
    var pageNum: Int,
    var pageSize: Int,
    var visibility: Int?
)
