/*
 * Holds one message record as an immutable data class with a nested sender profile; only that
 * profile is nullable, so readers must handle a message without sender details.
 */
package com.ralritor.user.bean

/**
 * Generated equals and copy cover all twelve fields, so two messages that differ only in sender
 * profile are unequal.
 */
data class MsgRes(
    val cat: String,
    val content: String,
    val deleted: Int,
    val extra: String,
    val gmtCreate: String,
    val gmtModified: String,
    val id: String,
    val readStatus: Int,
    val sendUserId: String,
    val sendUserInfo: SendUserInfo?,
    val type: String,
    val userId: String
) {
    /**
     * Follower and following counts are typed as String, not as numbers.
     */
    data class SendUserInfo(
        val black: Int,
        val blockStatus: Int,
        val channel: Int,
        val characterCount: Int,
        val deleted: Int,
        val deviceLanguage: String,
        val email: String,
        val followersCount: String,
        val followingCount: String,
        val gmtModified: String,
        val id: String,
        val interestGender: Int,
        val loginTime: String,
        val online: Int,
        val ratingLevel: Int,
        val unfiltered: Int,
        val userAvatar: String,
        val userFavoriteVisibility: Int,
        val userId: String,
        val userLanguage: String,
        val userLikesVisibility: Int,
        val userName: String,
        val userNo: String,
        val userVipType: Int
    )
}
