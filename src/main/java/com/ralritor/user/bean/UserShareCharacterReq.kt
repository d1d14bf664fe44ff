/*
 * Mutable data holder carrying only a characterId string; equality compares that single field.
 */
package com.ralritor.user.bean

data class UserShareCharacterReq (var characterId: String)
