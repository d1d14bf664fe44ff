/*
 * Carries the result of sending a chat message: character, chat, trace and text ids, rating,
 * result content and picture data.
 */
package com.ralritor.im.bean

/**
 * Only pictureExtra is nullable and defaults to an empty string, so every other field must be
 * supplied.
 */
data class SendChatRes(
    val characterName: String,
    val characterUserId: String,
    val chatId: String,
    val pictureType: Int,
    val rating: Int,
    val resultContent: String,
    val pictureExtra: String?="",
    val sendChatId: String,
    val textId: String,
    val traceId: String,
    val userEpithet: String
)
