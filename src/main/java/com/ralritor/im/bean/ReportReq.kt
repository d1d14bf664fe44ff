/*
 * Carries a business id, an integer type, a list of reason strings and free text.
 */
package com.ralritor.im.bean

data class ReportReq(
    var bizId: String,
    var bizType: Int,
    var reasonTypes: List<String>,
    var reasonMore: String,
)
