/*
 * Exposes response state holders for tags and memory details, and starts loading memory details by
 * handing the request and its state holder to the repository inside launch.
 */
package com.ralritor.memory.viewmodel

import com.ralritor.common.base.BaseViewModel
import com.ralritor.common.bean.MemoryDetail
import com.ralritor.common.bean.Tags
import com.ralritor.common.network.RespStateData
import com.ralritor.memory.bean.MemoryDetailReq
import com.ralritor.memory.repo.MemoryRepo

class MemoryViewModel(
    private val repo: MemoryRepo
) : BaseViewModel() {

    var tagsState: RespStateData<List<Tags>> = RespStateData()

    var memoryDetailState: RespStateData<MemoryDetail> = RespStateData()

    /**
     * 获取 memory details
     */
    fun getMemoryDetail(memoryDetailReq: MemoryDetailReq) {
        launch {
            // The call returns nothing, so any result reaches observers only through the
            // memoryDetailState instance passed along here.
            repo.getMemoryDetail(memoryDetailReq, memoryDetailState)
        }
    }
}
