/*
 * Carries one mutable memoryId string, and data-class equality compares only that field.
 */
package com.ralritor.common.bean

data class MemoryReq(
    var memoryId: String//小记id
)
