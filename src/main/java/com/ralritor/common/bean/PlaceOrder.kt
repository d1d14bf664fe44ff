/*
 * Immutable data holder for two action strings, an integer pay-way code and a trade number.
 */
package com.ralritor.common.bean

data class PlaceOrder(
    val action: String,
    val actionData: String,
    val payWay: Int,
    val tradeNo: String
)
