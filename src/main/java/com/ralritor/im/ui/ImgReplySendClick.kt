package com.ralritor.im.ui

import android.view.View
import com.ralritor.common.util.KVUtil

/**
 * Reply click handler. Runs the login-gated action, which closes an open action popup
 * or requests a reply for the adapter's last agent text.
 */
internal class ImgReplySendClick(private val activity: ImActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val systemData = activity.systemData
        // With no system data the login gate is skipped and the other user's character is fetched
        // with type 8 instead.
        systemData?.let {
            val onlineUser = it.onlineUser
            KVUtil.loginActionDialog(activity, onlineUser) {
                val actionPopup = activity.actionPopup
                // An open popup takes the click. It is dismissed and cleared, and no reply is
                // requested.
                if (actionPopup != null) {
                    actionPopup.dismiss()
                    activity.actionPopup = null
                } else {
                    val text = activity.chatAdapter.getLastAgentText()
                    text?.let { activity.chatViewModel.getReplySuggestion(it) }
                }
            }
            Unit
        } ?: (activity.commonViewModel.fetchPlatformCounters(type = 8))
    }
}
