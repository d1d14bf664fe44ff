/*
 * Bundles a character ID, memory ID and character name as mutable strings.
 */
package com.ralritor.user.bean

data class ChatCheckReq(var characterId: String, var memoryId: String, var characterName: String)
