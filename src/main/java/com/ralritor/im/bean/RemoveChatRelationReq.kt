/*
 * Holds one required, reassignable relation id string; the data class compares by value.
 */
package com.ralritor.im.bean

data class RemoveChatRelationReq(
    var relationId:String
)
