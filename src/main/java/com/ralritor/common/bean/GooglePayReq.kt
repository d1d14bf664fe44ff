/*
 * Pairs an integer type code with a Google product id, both mutable fields.
 */
package com.ralritor.common.bean

data class GooglePayReq(var type: Int, var googleProdId: String)
