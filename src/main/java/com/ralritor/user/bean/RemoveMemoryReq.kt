/*
 * Carries only the memory identifier that a removal request names.
 */
package com.ralritor.user.bean

data class RemoveMemoryReq(
    var memoryId: String // 记忆id
)
