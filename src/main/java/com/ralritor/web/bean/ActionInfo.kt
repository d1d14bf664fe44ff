/*
 * Holds an email and a PayPal URL as one immutable value.
 */
package com.ralritor.web.bean

data class ActionInfo(
    val email: String,
    val paypalUrl: String
)
