package com.ralritor.search.bean

/**
 * The lists are non-null, so an empty search needs empty lists, not null.
 */
data class SearchData(
    // Hot search term list
    var hotKeyList:List<String>,
    // Popular character list
    var hotCharacterList:List<Characters>,
    // Popular user list
    var hotUserList:List<Users>
)
