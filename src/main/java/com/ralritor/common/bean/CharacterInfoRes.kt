/*
 * Holds one character's details as an immutable record, and every field is a non-null constructor
 * property that must be supplied.
 */
package com.ralritor.common.bean

/**
 * Because this is a data class, equals, hashCode, toString and copy use every listed property, so
 * two instances are equal only when all fields match.
 */
data class CharacterInfoRes(
    val admAuditStatus: Int,
    val aiAuditStatus: Int,
    val characterId: String,
    val characterName: String,
    val characterPhoto: String,
    val characterTags: List<String>,
    val characterThumb: String,
    val chatCount: Int,
    val deleted: Int,
    val favoriteCount: Int,
    val favriteStatus: Int,
    val gender: Int,
    val gmtCreate: String,
    val gmtModified: String,
    val id: Int,
    val introduction: String,
    val likeCount: Int,
    val likeStatus: Int,
    val msgCount: String,
    val optRecommendWeight: Double,
    val optTrendingWeight: Double,
    val publicDefinition: Int,
    val rating: Int,
    val ratingLevel: Int,
    val sortVal: Double,
    val userAvatar: String,
    val userId: String,
    val userName: String,
    val visibility: Int
)
