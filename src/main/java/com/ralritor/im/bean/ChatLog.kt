/*
 * Declares top-level string constants and ChatLog, a data class whose var fields, such as content,
 * score and imgUrl, can change in place while ids and timestamps stay fixed.
 */
package com.ralritor.im.bean

/**
 * Each constant's value equals its own name.
 */
const val agent = "agent"
const val user = "user"
const val assistant = "assistant"
const val system = "system"
const val introduce = "introduce"
const val first_welcome = "first_welcome"
const val load_memory = "load_memory"
const val ai_pic = "ai_pic"
const val user_get_character_picture = "user_get_character_picture"
const val ai_give_character_picture = "ai_give_character_picture"

/**
 * The last three parameters have defaults, so callers may pass only the first fifteen.
 */
data class ChatLog(
    var blurStatus: Int,
    val channelId: String?,
    var content: String?,
    val deleted: Int,
    val gmtCreate: String,
    val gmtModified: String,
    val gptIgnore: Int,
    val id: Int,
    var imgGenStatus: Int,
    var msgId: String,
    var score: Int,
    val sendType: String,
    val sendUserId: String?,
    val sensitiveStatus: Int,
    var type: String,
    var imgUrl:String? = null,
    var memoryStatus: Int = 0,
    val mode: Int = 0
)
