package api

import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.bean.Tags
import com.ralritor.common.network.BaseResp
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The home feed's calls. A null query value leaves that parameter out of the request.
 */
interface HomeApi {
    //角色列表
    @GET("/api/rush/character/v1/getCharacterList")
    suspend fun getCharacterList(
        @Query("searchText") searchText: String?,
        @Query("characterTags") characterTags: String,
        @Query("sortType") sortType: Int?,
        @Query("gender") gender: Int?,
        @Query("characterStyle") characterStyle: String?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("language") language: String
    ): BaseResp<List<ChatRecordRes.CharacterInfo>>

    //标签列表
    @GET("/api/rush/character/v1/getTagList")
    suspend fun getTagList(): BaseResp<List<Tags>>

    //是否有推荐数据, 1 = 推荐
    @GET("/api/rush/character/v1/hasRecommendData")
    suspend fun hasRecommendData(): BaseResp<Int>
}
