/*
 * Pairs a mutable ArrayList of ChatLog entries with a separate totalSize count.
 */
package com.ralritor.im.bean

data class ChatRecord(
    val content: ArrayList<ChatLog>,
    val totalSize: Int
)
