/*
 * Holds a code and redirect URL, plus an optional state and code verifier.
 */
package com.ralritor.user.bean

data class DiscordLoginReq constructor(
    var code: String,
    var redirectUrl: String,
    val state: String?,
    val codeVerifier: String?
)
