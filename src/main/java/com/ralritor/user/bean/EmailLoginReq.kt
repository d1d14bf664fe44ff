/*
 * Pairs an email address with an auth code, both mutable and non-null.
 */
package com.ralritor.user.bean

data class EmailLoginReq(
    var authCode: String,
    var email: String
)
