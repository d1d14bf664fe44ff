/*
 * Carries one message record as an immutable value whose properties are all non-null.
 */
package com.ralritor.im.bean

/**
 * Being a data class, its generated equals and hashCode use all eighteen constructor properties,
 * and copy can replace any of them.
 */
data class ImgFromTextMsg(
    val blurStatus: Int,
    val channelId: String,
    val content: String,
    val contentExtra: String,
    val deleted: Int,
    val gmtCreate: String,
    val gmtModified: String,
    val gptIgnore: Int,
    val id: Int,
    val imgGenStatus: Int,
    val msgId: String,
    val receiveUserId: String,
    val refMsgId: String,
    val score: Int,
    val sendType: String,
    val sendUserId: String,
    val sensitiveStatus: Int,
    val type: String
)
