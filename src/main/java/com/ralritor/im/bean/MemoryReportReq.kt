/*
 * Mutable request body of three non-null Strings: a memoryId, reportText and reportReason.
 */
package com.ralritor.im.bean

data class MemoryReportReq(
        var memoryId : String,
        var reportText : String,
        var reportReason : String,
)
