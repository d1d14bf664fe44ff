/*
 * Pairs an Int limit with a String message as an immutable value.
 */
package com.ralritor.common.bean

data class YoungLimit(
    val limit: Int,
    val msg: String
)
