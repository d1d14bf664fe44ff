/*
 * Holds an integer finish status and one nested message record as read-only values, with no
 * behaviour of its own.
 */
package com.ralritor.im.bean

data class ImgGenResult(
    val finishStatus: Int,
    val msg: Msg
) {
        /**
         * Flags are plain Ints and both gmt timestamps remain unparsed Strings; no property is
         * nullable.
         */
        data class Msg(
                val blurStatus: Int,
                val channelId: String,
                val content: String,
                val contentExtra: String,
                val deleted: Int,
                val gmtCreate: String,
                val gmtModified: String,
                val gptIgnore: Int,
                val id: Int,
                val imgGenStatus: Int,
                val imgUrl: String,
                val msgId: String,
                val receiveUserId: String,
                val refMsgId: String,
                val score: Int,
                val sendType: String,
                val sendUserId: String,
                val sensitiveStatus: Int,
                val type: String
        )
}
