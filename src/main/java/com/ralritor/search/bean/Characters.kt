package com.ralritor.search.bean

/**
 * All fields are non-null, so each must be given when built.
 */
data class Characters(
    // character ID
    var characterId:String,
    // character name
    var characterName:String,
    // character photo
    var characterPhoto:String,
    // character thumb
    var characterThumb:String,
    // character introduction
    var introduction:String,
    // character have used count
    var chatCount:Int
)
