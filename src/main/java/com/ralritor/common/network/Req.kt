/*
 * Wraps request data as one mutable string in a data class.
 */
package com.ralritor.common.network

data class Req(var requestData: String)
