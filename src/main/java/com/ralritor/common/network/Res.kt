/*
 * Wraps response data as one mutable string in a data class.
 */
package com.ralritor.common.network

data class Res(var responseData: String)
