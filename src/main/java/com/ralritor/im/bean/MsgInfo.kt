/*
 * Mutable message record; imgGenStatus falls back to 0 when the caller omits it.
 */
package com.ralritor.im.bean

data class MsgInfo(
    var msgType:Int,
    var content:String,
    var msgId:String,
    var type:String,
    var imgGenStatus:Int=0
)
