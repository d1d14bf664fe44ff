/*
 * Picture details where only clearPictureUrl can be reassigned, and either URL may be null.
 */
package com.ralritor.im.bean

data class PictureExtra(
    val pictureDesc: String = "",
    val blurPictureUrl: String? = null,
    var clearPictureUrl: String? = null,
    val pictureActionType:String,
    val pictureId: String
)
