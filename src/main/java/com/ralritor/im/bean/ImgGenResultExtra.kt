/*
 * Wraps an ImgGenResult with a code and message; only data lacks a default.
 */
package com.ralritor.im.bean

data class ImgGenResultExtra(
    var code: Int = -1,
    var msg: String = "",
    var data: ImgGenResult
)
