/*
 * Pairs a chat id with a picture id; both are var, so they can be reassigned after construction.
 */
package com.ralritor.im.bean

data class UnlockPictureReq(
    var chatId: String,
    var pictureId: String
)
