/*
 * Fetches search data by passing the SearchApi call and the caller's RespStateData to the
 * inherited dealResp.
 */
package com.ralritor.search.repo

import api.SearchApi
import com.ralritor.common.base.BaseRepository
import com.ralritor.common.network.RespStateData
import com.ralritor.search.bean.SearchData

class SearchRepo(private val api:SearchApi) : BaseRepository(){

    suspend fun getSearchData(respData : RespStateData<SearchData>){
        dealResp({api.search()},respData)
    }

}
