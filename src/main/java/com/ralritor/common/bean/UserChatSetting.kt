/*
 * Immutable chat preferences for one userId; chatSceneId and chatScene are nullable and may be
 * absent.
 */
package com.ralritor.common.bean

data class UserChatSetting(
    val imgStyle: String,
    val textStyle: String,
    val chatSceneId: String?,
    val userId: String,
    val chatScene: ChatScene?
)
