package api

import com.ralritor.common.bean.MemoryDetail
import com.ralritor.common.network.BaseResp
import com.ralritor.memory.bean.MemoryDetailReq
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The memory detail call, beside the other memory calls under /yume/api/user/v1/memory/.
 */
interface MemoryApi {
    @POST("/yume/api/user/v1/memory/getMemoryDetail")
    suspend fun getMemoryDetail(@Body memoryDetailReq: MemoryDetailReq): BaseResp<MemoryDetail>
}
