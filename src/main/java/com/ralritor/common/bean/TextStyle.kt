package com.ralritor.common.bean

/**
 * A row of the chat model dialog. status 1 shows the member-only mark, checkStatus 1 the chosen
 * row.
 */
data class TextStyle(
    val id: String,
    val name: String,
    val type: String,
    val desc: String,
    val status: Int,
    var checkStatus: Int
)
