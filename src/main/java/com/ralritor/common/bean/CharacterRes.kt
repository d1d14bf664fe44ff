/*
 * Holds one character's details as a data class; every field is read-only except favorite, the one
 * var, which can be reassigned on an existing instance and still counts in equals and hashCode.
 */
package com.ralritor.common.bean

data class CharacterRes(
    val characterId: String,
    val characterName: String,
    val characterPhoto: String,
    val characterTags: List<String>,
    val characterThumb: String,
    val chatCount: Int,
    var favorite: Boolean,
    val favoriteCount: Int,
    val gender: Int,
    val gmtCreate: Long,
    val gmtModified: Long,
    val introduction: String,
    val likeCount: Int,
    val memoryCount: Int,
    val pictureType: Int,
    val publicDefinition: Int,
    val rating: Int,
    val userId: String,
    val userName: String,
    val visibility: Int
)
