package com.ralritor.common.network

import androidx.lifecycle.Observer

/**
 * Turns the BaseResp states that BaseRepository.dealResp posts into callbacks:
 * REQUEST_START -> getRespDataStart(); REQUEST_SUCCESS -> getRespSuccess(), then
 * getRespDataSuccess(data) when the response holds data; REQUEST_FAILED and REQUEST_ERROR ->
 * getRespDataEnd(resp).
 *
 * An observer made with isHandleError = true, or with a mode of 1 (callers name it type, msgIndex,
 * mReqObj, msg or loadingType), also gets on success the extra value the caller handed to dealResp
 * (BaseResp.b): getRespDataSuccessWithMsg(data, extra) when there is data, and getReq(extra).
 */
open class BaseStateObserver<T>(
    isHandleError: Boolean? = null,
    type: Int = 0,
    msgIndex: Int = type,
    mReqObj: Int = msgIndex,
    msg: Int = mReqObj,
    loadingType: Int = msg
) : Observer<BaseResp<T>> {

    private val withExtra = isHandleError == true || loadingType == 1

    override fun onChanged(value: BaseResp<T>) {
        when (value.responseState) {
            BaseResp.ResponseState.REQUEST_START -> getRespDataStart()
            BaseResp.ResponseState.REQUEST_SUCCESS -> {
                getRespSuccess()
                value.data?.let { getRespDataSuccess(it) }
                if (withExtra) {
                    value.data?.let { getRespDataSuccessWithMsg(it, value.b) }
                    getReq(value.b)
                }
            }
            BaseResp.ResponseState.REQUEST_FAILED,
            BaseResp.ResponseState.REQUEST_ERROR -> getRespDataEnd(value)
            null -> {}
        }
    }

    open fun getRespDataStart() {}

    open fun getRespSuccess() {}

    open fun getRespDataSuccess(it: T) {}

    open fun getRespDataSuccessWithMsg(it: T, msg: Any?) {}

    open fun getReq(msg: Any?) {}

    open fun getRespDataEnd(value: BaseResp<T>) {}
}
