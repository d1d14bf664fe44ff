/*
 * Pairs a fixed integer type code with text content that can be changed.
 */
package com.ralritor.widget.bean

data class MsgType(val type: Int, var content: String)
