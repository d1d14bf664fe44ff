/*
 * Wraps a single mutable ID token string; equality and copy come from the data class.
 */
package com.ralritor.user.bean

data class LoginReq(
    var idToken: String
)
