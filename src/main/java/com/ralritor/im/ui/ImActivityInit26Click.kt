/*
 * Click handler that, when systemData is present, shows the login-action dialog with a block that
 * calls initSuggestions(); otherwise it fetches platform counters of type 15.
 */
package com.ralritor.im.ui

import android.view.View
import com.ralritor.common.util.KVUtil

internal class ImActivityInit26Click(private val activity: ImActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.systemData?.let { data ->
            KVUtil.loginActionDialog(activity, data.onlineUser) { activity.initSuggestions() }
        } ?: activity.commonViewModel.fetchPlatformCounters(type = 15)
    }
}
