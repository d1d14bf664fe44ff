/*
 * Holds a single mutable characterId, the only input this request carries.
 */
package com.ralritor.im.bean

data class ClearChatRecordReq(
    var characterId: String
)
