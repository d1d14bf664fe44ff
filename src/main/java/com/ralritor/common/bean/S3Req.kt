/*
 * Request holder with one type string, which stays mutable after construction.
 */
package com.ralritor.common.bean

data class S3Req(
    var type: String
)
