/*
 * Value holder wrapping one reassignable title string; equality compares only that title.
 */
package com.ralritor.common.bean

data class AddItemBean(
    var title: String
)
