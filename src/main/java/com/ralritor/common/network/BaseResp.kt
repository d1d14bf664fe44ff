/*
 * Holds one network response: nullable payload fields, a request lifecycle state, and a status
 * code with its message.
 */
package com.ralritor.common.network

//请将泛型T修改为你自己后台返回实体
class BaseResp<T> {
    //响应数据
    var content: T? = null
    var data:T? = null
    var b: Any? = null
    var responseState: ResponseState? = null

    /**
     * Stays -1 until a response assigns a code.
     */
    var code: Int = -1
    var message: String = ""

    enum class ResponseState {
        REQUEST_START,
        REQUEST_SUCCESS,
        REQUEST_FAILED,
        REQUEST_ERROR
    }
}
