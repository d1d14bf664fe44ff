/*
 * Wraps one mutable msgId string as a request object.
 */
package com.ralritor.im.bean

data class ImgFromTexgMsgReq(
    var msgId: String,
)
