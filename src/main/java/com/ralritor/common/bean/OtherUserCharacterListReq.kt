/*
 * Paging parameters for fetching one user's character list, all mutable.
 */
package com.ralritor.common.bean

data class OtherUserCharacterListReq(var pageNo: Int, var pageSize: Int, var userId: String)
