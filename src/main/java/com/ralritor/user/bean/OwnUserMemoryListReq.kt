/*
 * Holds a page number and size, with optional character and visibility filters that may be null.
 */
package com.ralritor.user.bean

data class OwnUserMemoryListReq(
    var pageNo: Int,
    var pageSize: Int,
    var characterId: String?,//character id
    var visibility:Int?,
)
