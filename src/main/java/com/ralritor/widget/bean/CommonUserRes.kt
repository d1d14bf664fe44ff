/*
 * Holds one user's profile summary: identity, avatar, bio, follow state and character count.
 */
package com.ralritor.widget.bean

data class CommonUserRes(
    var userId: String,
    var userName: String,
    var userAvatar: String,
    var follow: Boolean,
    var characterCount: Int,
    var userBio: String
)
