package com.ralritor.user.bean

/**
 * Optional fields default to null, so a caller can set just one of them.
 */
data class UpdateMemoryReq(
    var memoryId: String,// Memory ID
    var memoryName: String? = null,// Memory Name
    var visibility: Int? = null,
)
