/*
 * Holds page number and size with an optional cat string; equality compares all three.
 */
package com.ralritor.user.bean

data class MsgListReq constructor(
    var pageNum: Int,
    var pageSize: Int,
    var cat: String?
)
