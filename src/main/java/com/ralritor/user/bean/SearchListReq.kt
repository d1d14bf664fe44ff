/*
 * Holds a page number, a page size and required, non-null search text.
 */
package com.ralritor.user.bean

data class SearchListReq(
    var pageNo: Int,
    var pageSize: Int,
    var searchContent: String, // 搜索内容
)
