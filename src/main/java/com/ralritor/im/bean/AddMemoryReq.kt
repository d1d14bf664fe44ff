/*
 * Holds a request to add a memory: its title, character id, visibility and chat-log contents.
 */
package com.ralritor.im.bean

data class AddMemoryReq(
    var memoryName: String = "You can give a title to this memory",
    var characterId: String,
    var visibility: Int,
    var memoryContents: MutableList<ChatLog>
)
