/*
 * Describes another user's profile together with the characters listed under them.
 */
package com.ralritor.common.bean

/**
 * Only follow is var, so the follow state can change in place while the rest stays fixed.
 */
data class OtherUserCharacter(
    val characterList: List<Character>,
    var follow: Boolean,
    val userAvatar: String,
    val userId: String,
    val userName: String
) {
    data class Character(
        val characterId: String,
        val characterName: String,
        val characterPhoto: String,
        val characterThumb: String,
        val introduction: String
    )
}
