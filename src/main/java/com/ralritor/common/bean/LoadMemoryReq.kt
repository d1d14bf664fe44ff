package com.ralritor.common.bean

/**
 * Also handed back with the loadMemory result, so observers know which memory was loaded.
 */
data class LoadMemoryReq(
    var memoryId: String,
    var characterId: String,
    var characterName: String
)
