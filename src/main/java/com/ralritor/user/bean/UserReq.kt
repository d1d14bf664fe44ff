package com.ralritor.user.bean

/**
 * Only gender, avatar and birthday may be null; every other field must be given.
 */
data class UserReq(
        val gender: Int?,  // 用户性别
        val userName: String,  // 用户名称
        val userAvatar: String?,  // 用户头像
        val userBio: String,  // 用户个人签名
        val userBirthday: Long?,  // 用户生日
        val userInterest: List<String>,  // 用户兴趣标签列表
        val userFavoriteVisibility: Int,  // 是否隐藏收藏该角色列表
        val userLikesVisibility: Int            // 是否隐藏点赞列表
)
