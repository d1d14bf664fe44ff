/*
 * Request holder where only paymentWayId is mutable, targetUserId may be null, and type defaults
 * to 0.
 */
package com.ralritor.common.bean

data class PlaceOrderReq(
    var paymentWayId: String,
    val priceId: String,
    val targetUserId: String?,
    val type: Int = 0
)
