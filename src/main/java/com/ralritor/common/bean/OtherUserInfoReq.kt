/*
 * Carries a single mutable userId naming whose user info to request.
 */
package com.ralritor.common.bean

data class OtherUserInfoReq(
    var userId: String
)
