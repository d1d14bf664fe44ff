/*
 * Holds a target email and a return URL that is empty unless a caller supplies one.
 */
package com.ralritor.user.bean

data class SendEmailCodeReq(
    var email: String,
    var returnUrl: String= ""
)
