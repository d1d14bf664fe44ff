/*
 * Immutable record pairing a message id and type string with an integer image generation status.
 */
package com.ralritor.im.bean

data class MsgEnd(
    val msgId: String,
    val type: String,
    val imgGenStatus: Int

)
