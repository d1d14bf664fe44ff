package api

import com.ralritor.common.network.BaseResp
import com.ralritor.search.bean.SearchData
import retrofit2.http.GET

/**
 * The search landing's call: hot keywords, characters and creators.
 */
interface SearchApi {
    @GET("/api/rush/search/v1/search")
    suspend fun search(): BaseResp<SearchData>
}
