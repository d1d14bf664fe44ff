/*
 * Event record: type is required, unfiltered defaults to 0, interested to -1.
 */
package com.ralritor.common.bean

data class EventEntity(val type: Int, val unfiltered: Int = 0, val interested: Int = -1)
