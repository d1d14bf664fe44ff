/*
 * Carries a router action type with the target character's id and its info.
 */
package com.ralritor.web.bean

import com.ralritor.common.bean.ChatRecordRes

data class RouterAction(val type: Int,
                        val characterId: String,
                        val characterInfo: ChatRecordRes.CharacterInfo)
