/*
 * Opens the memory screen for the current character once the request succeeds, then finishes the
 * chat activity; a loading dialog spans the request.
 */
package com.ralritor.im.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver

/**
 * On success, opens MyMemoryActivity for the current character and closes the chat.
 */
class MemoryNavigationObserver(private val activity: ImActivity) : BaseStateObserver<String>() {
    override fun getRespDataSuccess(data: String) {
        activity.dismissLoadingDialog()
        val characterInfo = activity.characterInfo
        // With no character ID the dialog is dismissed, but no navigation happens and the chat
        // stays open.
        val characterId = characterInfo?.characterId ?: return
        ARouter.getInstance().build("/rush_user/ui/MyMemoryActivity")
            .withString("CHARACTER_ID", characterId).navigation()
        activity.finish()
    }

    override fun getRespDataEnd(baseResp: BaseResp<String>) {
        activity.dismissLoadingDialog()
    }

    override fun getRespDataStart() {
        activity.showLoadingDialog(false)
    }
}
