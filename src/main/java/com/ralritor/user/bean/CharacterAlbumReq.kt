/*
 * Carries a character ID, page number, page size and an optional unlocked value.
 */
package com.ralritor.user.bean

data class CharacterAlbumReq(
    val characterId: String?,
    val pageNum: Int,
    val pageSize: Int,
    val unlocked: Int?
)
