/*
 * Mutable record of one text with its send user, receive user and send type, all non-null Strings.
 */
package com.ralritor.im.bean

data class MemoryContent (
        var content : String,
        var receiveUserId: String,
        var sendType: String,
        var sendUserId: String
)
