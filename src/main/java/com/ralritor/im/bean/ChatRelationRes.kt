/*
 * Read-only data linking characterId and relationId, with nested CharacterInfo and a Long
 * gmtModified.
 */
package com.ralritor.im.bean

import com.ralritor.common.bean.ChatRecordRes

data class ChatRelationRes(
    val characterId: String,
    val characterInfo: ChatRecordRes.CharacterInfo,
    val gmtModified: Long,
    val relationId: String
)
