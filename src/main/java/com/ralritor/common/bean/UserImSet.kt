/*
 * Pairs a non-null UserChatSetting with an Int type, and equality compares both.
 */
package com.ralritor.common.bean

data class UserImSet(
    val userChatSetting: UserChatSetting,
    val type: Int
)
