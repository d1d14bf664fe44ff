package com.ralritor.common.bean

/**
 * gmtModified is a String of epoch ms. characterTags arrives as an ArrayList from Gson, and the
 * detail screens insert into it.
 */
data class CharacterDetail(
    val characterId: String,
    val characterName: String,
    val characterPhoto: String,
    val userName: String,
    val like: Boolean,
    val favorite: Boolean,
    val likeCount: Int,
    val favoriteCount: Int,
    val shareCount: Int,
    val memoryCount: Int,
    val chatCount: Int?,
    val rating: Int,
    val gmtModified: String?,
    val personality: List<String>?,
    val characterTags: List<String>?,
    val introduction: String,
    val greeting: String?,
    val scenario: String?
)
