/*
 * Holds the search response state the list fragment observes; loadSearchData starts the repository
 * request via the inherited launch, and the repository writes results into searchState.
 */
package com.ralritor.search.viewmodel

import com.ralritor.common.base.BaseViewModel
import com.ralritor.common.network.RespStateData
import com.ralritor.search.bean.SearchData
import com.ralritor.search.repo.SearchRepo

class SearchViewModel(private val repo: SearchRepo) : BaseViewModel() {

    var searchState: RespStateData<SearchData> = RespStateData()

    fun loadSearchData() {
        launch { repo.getSearchData(searchState) }
    }
}
