package com.ralritor.search.bean

/**
 * Every field is non-null, including userBio, so each needs a value.
 */
data class Users(
    var userId:String,
    var userName:String,
    var userAvatar:String,
    //The number of AI Characters created by this user
    var characterCount:Int,
    //The number of times the API using AI created by this role
    var chatCount:Int,
    var userBio:String,
    var popularity:Int
)
