/*
 * Describes one picture by id, description, action type and blurred and clear URLs.
 */
package com.ralritor.im.bean

data class UnlockPic(
    val blurPictureUrl: String,
    val clearPictureUrl: String,
    val pictureActionType: Int,
    val pictureDesc: String,
    val pictureId: String
)
