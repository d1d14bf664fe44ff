package com.ralritor.im.ui

import android.os.MessageQueue

/**
 * Once the loaded history is laid out and the main thread is idle, the newest row is shown. Runs
 * once.
 */
class IdleHandlerCallback(private val activity: ImActivity) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        activity.mBind.rYChat.scrollToPosition(activity.chatAdapter.itemCount - 1)
        return false
    }
}
