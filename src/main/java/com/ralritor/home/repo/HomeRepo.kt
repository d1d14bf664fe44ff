/*
 * Wraps the HomeApi calls for the character list, the tag list and the recommend-data check,
 * handing each call as a lambda, together with the caller's RespStateData holder, to the inherited
 * dealResp.
 */
package com.ralritor.home.repo

import api.HomeApi
import com.ralritor.common.base.BaseRepository
import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.bean.Tags
import com.ralritor.common.network.RespStateData
import com.ralritor.home.bean.CharacterListReq

class HomeRepo(private val api: HomeApi) : BaseRepository() {

    suspend fun getCharacterList(
        req: CharacterListReq,
        data: RespStateData<List<ChatRecordRes.CharacterInfo>>
    ) {
        // Each CharacterListReq field, including pageNum and pageSize, is passed by name, so the
        // parameter order in HomeApi does not matter.
        dealResp({
            api.getCharacterList(
                searchText = req.searchText, characterTags = req.characterTags,
                sortType = req.sortType,
                gender = req.gender,
                characterStyle = req.characterStyle,
                pageNum = req.pageNum,    pageSize = req.pageSize,  language = req.language
            )
        }, data)
    }

    /**
     * Takes no request and no paging parameters, so the tags come from a single call.
     */
    suspend fun getTagList(data: RespStateData<List<Tags>>) {
        dealResp({ api.getTagList() }, data)
    }

    suspend fun hasRecommendData(data: RespStateData<Int>) {
        dealResp({ api.hasRecommendData() }, data)
    }
}
