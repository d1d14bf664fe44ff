/*
 * Carries one user's profile; gender, bio, birthday and interests are var, so they can be changed
 * on an existing instance.
 */
package com.ralritor.common.bean

data class UserInfo(
    val userId: String?,
    val userAvatar: String?,
    val userName: String?,
    val userNo: String?,
    var gender: Int?,
    var userBio: String?,
    var userBirthday: Long,
    var userInterest: MutableList<String>?,
    val email: String?,
    val epithet: String?,//称号
    val unfiltered: Int,//过滤敏感词
    val userVipType: Int,
    val userLikesVisibility: Int,
    val userFavoriteVisibility: Int
)
