/*
 * Holds three state holders for the home screen: the character list, the tag list and the
 * recommend count. Each load method starts a coroutine through launch and hands the matching
 * holder to a HomeRepo call instead of using a return value, so each call refills the same holder.
 */
package com.ralritor.home.viewmodel

import com.ralritor.common.base.BaseViewModel
import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.bean.Tags
import com.ralritor.common.network.RespStateData
import com.ralritor.home.bean.CharacterListReq
import com.ralritor.home.repo.HomeRepo

class HomeViewModel(private val repo: HomeRepo) : BaseViewModel() {

    val characterListState = RespStateData<List<ChatRecordRes.CharacterInfo>>()
    val tagListState = RespStateData<List<Tags>>()
    val recommendCount = RespStateData<Int>()

    fun loadCharacterList(characterListReq: CharacterListReq) {
        launch {
            repo.getCharacterList(characterListReq, characterListState)
        }
    }

    fun loadTagList() {
        launch {
            repo.getTagList(tagListState)
        }
    }

    /**
     * Only asks the repo for recommend data into recommendCount; no other state is changed here.
     */
    fun fetchFeedMode() {
        launch {
            repo.hasRecommendData(recommendCount)
        }
    }
}
