/*
 * Click handler that, when systemData is loaded, shows the login-action dialog with a block that
 * fetches chat setting 2 for the current character; when systemData is null, it fetches platform
 * counters of type 13.
 */
package com.ralritor.im.ui

import android.view.View
import com.ralritor.common.util.KVUtil

internal class ImActivityInit24Click(private val activity: ImActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.systemData?.let { data ->
            KVUtil.loginActionDialog(activity, data.onlineUser) {
                activity.characterInfo?.let { charData -> activity.userViewModel.fetchUserChatSetting(charData.characterId,2) }
            }
        } ?: activity.commonViewModel.fetchPlatformCounters(type = 13)
    }
}
