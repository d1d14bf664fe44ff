/*
 * Handles image-generation results for the chat screen. A finished one (finishStatus 1) goes into
 * the chat adapter and the list scrolls to the end. An unfinished one is requested again by the
 * key passed as msg, but only when msgStatusMap already tracks that key.
 */
package com.ralritor.im.ui

import com.ralritor.common.base.BaseApplication
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.im.bean.ImgGenResult

class ImgGenResultObserver(private val activity: ImActivity) : BaseStateObserver<ImgGenResult>(
    null, 1
) {
    override fun getRespDataSuccessWithMsg(it: ImgGenResult, msg: Any?) {
        if (it.finishStatus == 1) {
            it.msg?.let { msg ->
                activity.chatAdapter.updateImgGenResult(msg)
                BaseApplication.post {
                    activity.mBind.rYChat.scrollToPosition(activity.chatAdapter.itemCount - 1)
                }
            }
        } else {
            val key = msg as String
            if (activity.msgStatusMap.containsKey(key)) {
                var currentState = activity.msgStatusMap.get(key)!!
                // Once the stored count reaches 100, the next bump gives 101 and polling stops
                // without a new request.
                currentState++
                if (currentState <= 100) activity.msgStatusMap.put(key, currentState)
                else return

                activity.chatViewModel.getImgGenResult(key)
            }
        }
    }
}
