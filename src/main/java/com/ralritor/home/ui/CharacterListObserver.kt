/*
 * Applies character-list results to a CharacterItemFragment: it clears the refresh and paging
 * flags, then either replaces the adapter data and toggles the empty view, or appends a page.
 */
package com.ralritor.home.ui

import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver

class CharacterListObserver(private val fragment: CharacterItemFragment) :
    BaseStateObserver<List<ChatRecordRes.CharacterInfo>>(true) {
    override fun getRespDataStart() {}

    /**
     * Runs whatever the outcome, so the spinner, loading and refreshing are always cleared.
     */
    override fun getRespDataEnd(value: BaseResp<List<ChatRecordRes.CharacterInfo>>) {
        fragment.dismissLoadingDialog()
        fragment.stopRefreshing()
        fragment.refreshing = false
    }

    override fun getRespDataSuccess(it: List<ChatRecordRes.CharacterInfo>) {
        fragment.stopRefreshing()
        if (it.size == 0) {
            fragment.homeAdapter.setClickEnabled(true)
        }
        // 重置刷新状态
        if (fragment.refreshing) {
            // A refresh replaces all data, and page stays at the 1 set by refreshList.
            fragment.homeAdapter.refreshAll(it)
            fragment.refreshing = false
            fragment.homeAdapter.setClickEnabled(false)
            if (it.size == 0) {
                fragment.showEmpty(true)
            } else {
                fragment.showEmpty(false)
            }
        } else {
            // Only appended pages advance page, so the next scroll request asks for the following
            // page.
            fragment.page += 1
            fragment.homeAdapter.setData(it)
        }
    }
}
