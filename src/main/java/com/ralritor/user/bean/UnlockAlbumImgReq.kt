/*
 * Carries one immutable image identifier, set once at construction.
 */
package com.ralritor.user.bean

data class UnlockAlbumImgReq(val imgId: String)
