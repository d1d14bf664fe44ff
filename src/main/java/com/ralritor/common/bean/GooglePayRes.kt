/*
 * Immutable data class pairing a Google product id with its tradeNo string.
 */
package com.ralritor.common.bean

data class GooglePayRes(val googleProdId: String, val tradeNo: String)
