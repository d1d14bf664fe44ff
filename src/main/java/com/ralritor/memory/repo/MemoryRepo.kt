/*
 * Repository that sends a memory detail request through the API and hands the call, along with a
 * state holder, to the base class's dealResp.
 */
package com.ralritor.memory.repo

import api.MemoryApi
import com.ralritor.common.base.BaseRepository
import com.ralritor.common.bean.MemoryDetail
import com.ralritor.common.network.RespStateData
import com.ralritor.memory.bean.MemoryDetailReq

class MemoryRepo(val api: MemoryApi) : BaseRepository() {

    suspend fun getMemoryDetail(
        memoryDetailReq: MemoryDetailReq,
        result: RespStateData<MemoryDetail>,
    ) {
        // The function returns Unit, so callers read the outcome from result, which dealResp
        // receives with the call lambda.
        return dealResp({ api.getMemoryDetail(memoryDetailReq) }, result)
    }
}
