/*
 * Carries a paged character query: tags and page values are required, while search, sort, gender
 * and style filters are nullable, and language defaults to "en".
 */
package com.ralritor.home.bean

data class CharacterListReq(
    val searchText: String?,        // 搜索内容
    val characterTags: String,      // 角色标签
    val sortType: Int?,             // 角色排序
    val gender: Int?,               // 角色性别
    val characterStyle: String?,
    val pageNum: Int,               // 页码
    val pageSize: Int,              // 页大小
    val language: String = "en"
)
