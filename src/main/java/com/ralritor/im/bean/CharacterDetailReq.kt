/*
 * Carries the character id for a character detail request.
 */
package com.ralritor.im.bean

data class CharacterDetailReq(var characterId: String)
