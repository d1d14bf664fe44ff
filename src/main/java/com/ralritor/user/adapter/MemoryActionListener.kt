/*
 * Callbacks MyMemoryAdapter raises for taps on a memory row. Every Int it passes, whether named
 * position or userKey, is the row index into the adapter's memories list. That index matches the
 * position argument of the adapter's setMemoryVisibility, renameMemory and removeMemory.
 */
package com.ralritor.user.adapter

import com.ralritor.common.bean.MemoryListRes

interface MemoryActionListener {

    fun onLoadMemory(
        position: Int,
        characterId: String,
        memoryId: String,
        characterName: String,
    )

    fun onShareMemory(res: MemoryListRes)

    fun onRenameMemory(memoryId: String, userKey: Int, memoryName: String)

    fun onClearMemory(memoryId: String, userKey: Int)

    fun onOpenChat(
        memoryId: String,
        memoryName: String,
        characterId: String,
        characterName: String,
    )

    fun onSetAccess(userKey: Int, memoryId: String)

    fun onItemClick(position: Int)
}
