/*
 * Holds one required, reassignable message id string, with no default value.
 */
package com.ralritor.im.bean

data class RemoveBlurReq(
    var msgId:String
)
