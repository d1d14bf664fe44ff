/*
 * Leaves message-selection mode: it shows both send bars again, hides the save-memory bar and
 * switches the chat adapter's memory mode off.
 */
package com.ralritor.im.ui

import android.view.View

internal class ImActivityInit5ExitSelect(private val activity: ImActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.mBind.clSendBottom.visibility = View.VISIBLE
        activity.mBind.clSendTop.visibility = View.VISIBLE
        activity.mBind.clSaveMemory.visibility = View.GONE
         activity.chatAdapter.applyMemoryMode(false,0)
    }
}
