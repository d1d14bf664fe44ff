/*
 * Adapts a callback to ResultReceiver: any reported result, whatever its code or data, invokes
 * callback on the given handler's thread.
 */
package com.ralritor.common.extension

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

class ShowSoftKeyBoardResultReceiver(
    private val callback: () -> Unit,
    handler: Handler) : ResultReceiver(handler) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        super.onReceiveResult(resultCode, resultData)
        callback()
    }
}
