package com.ralritor.common.bean

/**
 * language is the value sent to the server; userLanguage is the app's key for it, handed back
 * with the result.
 */
data class UpdateLanguageReq(
    var language: String?,
    var userLanguage: String
)
