package com.ralritor.common.bean

/**
 * status 1 marks a selected tag.
 */
data class Tags(
    val label: String,
    val type: Int = 0,
    var status: Int = 0
)
