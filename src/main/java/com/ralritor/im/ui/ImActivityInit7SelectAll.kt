/*
 * Toggles select-all on the chat adapter and keeps selectMode, the allChoose icon and the
 * chooseNum label in step with the adapter's memory mode.
 */
package com.ralritor.im.ui

import android.view.View
import com.ralritor.widget.R

internal class ImActivityInit7SelectAll(private val activity: ImActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        val all = activity.chatAdapter.data.size
        if (activity.selectMode) {
            activity.selectMode = false
            activity.mBind.allChoose.setBackgroundResource(R.mipmap.chat_msg_unselect)
            activity.chatAdapter.applyMemoryMode(false)
            // Deselecting resets the label to 0 directly, without querying the adapter; the /100
            // part is literal text.
            activity.mBind.chooseNum.text = "Select All(0/100)"
        } else {
            activity.selectMode = true
            activity.mBind.allChoose.setBackgroundResource(R.mipmap.chat_msg_select)
            activity.chatAdapter.applyMemoryMode(true)
            // The count is read after applyMemoryMode(true), so the label shows how many logs the
            // adapter actually selected.
            val count = activity.chatAdapter.getSelectedLogs().size
            activity.mBind.chooseNum.text = "Select All(${count}/100)"
        }
    }
}
