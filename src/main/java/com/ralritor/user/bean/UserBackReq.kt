/*
 * Pairs an integer type code with a required string business identifier.
 */
package com.ralritor.user.bean

data class UserBackReq(
    var bizType: Int,// 反馈类型
    var bizId: String,
    )
