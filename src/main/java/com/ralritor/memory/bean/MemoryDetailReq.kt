/*
 * Request body carrying the memory id for a memory detail call.
 */
package com.ralritor.memory.bean

data class MemoryDetailReq(
    var memoryId: String
)
