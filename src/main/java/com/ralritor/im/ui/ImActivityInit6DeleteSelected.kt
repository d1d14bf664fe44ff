/*
 * Click handler that collects the adapter's selected logs and opens the save-memory dialog for
 * them under the current character's id.
 */
package com.ralritor.im.ui

import android.view.View
import com.ralritor.im.R

internal class ImActivityInit6DeleteSelected(private val activity: ImActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        val selectedLogs = activity.chatAdapter.getSelectedLogs()
        // An empty selection shows a prompt and returns; if there is no character id, nothing
        // happens.
        if (selectedLogs.isEmpty()) {
            activity.showMsg(activity.getString(R.string.im_please_select_at_least_one_message))
            return
        }
        activity.characterInfo?.characterId?.let { characterId ->
            activity.showSaveMemoryDialog(characterId, selectedLogs)
        }
    }
}
