/*
 * Keyboard-close callback that stores the reported keyboard height and pending-request flag on the
 * activity and logs both values, without touching any views.
 */
package com.ralritor.im.ui

import com.ralritor.common.extension.logDebug

internal class ImActivityCloseAction(private val activity: ImActivity) : (Int, Boolean) -> Unit {
    override fun invoke(kbHeight: Int, hasPendingRequest: Boolean) {
        activity.mKeyboardHeight = kbHeight
        activity.hasPendingRequest = hasPendingRequest
        logDebug("edit--updateChatSetting4${activity.hasPendingRequest}--${activity.mKeyboardHeight}")
    }
}
