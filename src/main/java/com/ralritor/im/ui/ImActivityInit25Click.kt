/*
 * Click handler that, when systemData is loaded, shows the login-action dialog. Its block opens
 * the start-new-chat dialog, which then starts a conversation with the current character using
 * mode 1. When systemData is null, it fetches platform counters of type 12.
 */
package com.ralritor.im.ui

import android.view.View
import com.ralritor.common.bean.StartConversationReq
import com.ralritor.common.dialog.BaseDialogHelper
import com.ralritor.common.util.KVUtil

internal class ImActivityInit25Click(private val activity: ImActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.systemData?.let { data ->
            KVUtil.loginActionDialog(activity, data.onlineUser) {
                // If characterInfo is null, the block does nothing, so the start-new-chat dialog
                // never appears.
                activity.characterInfo?.let { charData ->
                    BaseDialogHelper.showStartNewChatDialog(activity) {
                        activity.commonViewModel.startConversation(
                            StartConversationReq(charData.characterId,1)
                        )
                    }
                }
            }
        } ?: activity.commonViewModel.fetchPlatformCounters(type = 12)
    }
}
