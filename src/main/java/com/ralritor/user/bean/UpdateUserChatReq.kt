/*
 * Holds immutable chat settings for a required character id; the style, scene and background
 * fields may be null.
 */
package com.ralritor.user.bean

data class UpdateUserChatReq(
    val characterId: String,
    val global: Int,
    val imgStyle: String?,
    val textStyle: String?,
    val chatSceneId: String?,
    val backgroundUrl: String?
)
