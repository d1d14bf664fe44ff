package com.ralritor.common.bean

/**
 * type 0 reopens the character's current conversation, 1 starts a new one.
 */
data class StartConversationReq(
    var characterId: String,
    var type: Int = 0
)
