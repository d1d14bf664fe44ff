/*
 * Holds a user's character total and its public, unlisted and private counts.
 */
package com.ralritor.widget.bean

data class UserCharacterData(
    var allCount: Int,
    var publicCount: Int,
    var unlistedCount: Int,
    var privateCount: Int
)
