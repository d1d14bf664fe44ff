package com.ralritor.im.ui

import android.view.View
import com.ralritor.common.base.BaseApplication
import com.ralritor.common.extension.focusAndShowKeyboard
import com.ralritor.common.extension.hideSoftKeyBoard
import com.ralritor.common.extension.logDebug

/**
 * Each click flips the view's selected state. Selected runs showSetPanel(), and unselected hides lySet
 * and shows the keyboard.
 */
internal class ImActivityInit21EditToggle(
    private val activity: ImActivity,
) : (View) -> Unit {
        override fun invoke(it: View) {
        with(activity) {
            it.isSelected = !it.isSelected
            logDebug("edit--imAdd-${it.isSelected}")
            if (it.isSelected) {
                mBind.etSend.isFocusableInTouchMode = true
                mBind.etSend.isFocusable = true
                logDebug("edit--键盘是否展示$hasPendingRequest")
                // Posted so focus is cleared after the current click finishes. If the keyboard is
                // showing, showSetPanel() waits until it has hidden.
                mBind.etSend.post {
                    mBind.etSend.clearFocus()
                    if (hasPendingRequest) {
                        logDebug("edit--hideSoftKeyBoard-2")
                        // Wait for the keyboard to close before updating the panel
                        hideSoftKeyBoard(mBind.etSend) {
                            logDebug("edit--updateChatSetting3$hasPendingRequest")
                            showSetPanel()
                        }
                    } else {
                        logDebug("edit--updateChatSetting$hasPendingRequest")
                        showSetPanel()
                    }
                }
            } else {
                // The lySet hide is posted, while the keyboard request runs right away.
                BaseApplication.post {
                    mBind.lySet.visibility = View.GONE
                }
                mBind.etSend.focusAndShowKeyboard()
            }
        }
    }
}
