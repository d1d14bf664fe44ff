package com.ralritor.common.bean

/**
 * Like and favourite requests on a business object; bizType 1 is a character.
 */
data class BizReq(
    var bizId: String,
    var bizType: Int = 1
)
