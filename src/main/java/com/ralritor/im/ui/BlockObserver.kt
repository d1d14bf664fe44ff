/*
 * Wraps a block request for the chat screen: the start hook shows a loading dialog, and the
 * success and end hooks each dismiss it, with success also showing a confirmation message.
 */
package com.ralritor.im.ui

import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.im.R

/**
 * Observer for the block request. Shows a message when blocking completes.
 */
class BlockObserver(private val activity: ImActivity) : BaseStateObserver<Boolean>() {
    override fun getRespSuccess() {
        activity.dismissLoadingDialog()
        activity.showMsg(activity.getString(R.string.im_block_success))
    }

    override fun getRespDataEnd(baseResp: BaseResp<Boolean>) {
        activity.dismissLoadingDialog()
    }

    override fun getRespDataStart() {
        activity.showLoadingDialog(false)
    }
}
