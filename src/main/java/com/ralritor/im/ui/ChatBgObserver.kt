/*
 * Handles the result of saving a chat background: getReq previews the requested background URL on
 * chatBg, and getRespSuccess shows a saved message.
 */
package com.ralritor.im.ui

import com.ralritor.common.extension.loadImageNoFade
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.user.R
import com.ralritor.user.bean.UpdateUserChatReq

class ChatBgObserver(private val activity: ImActivity) :
    BaseStateObserver<String>(type = 1) {
    override fun getRespDataEnd(value: BaseResp<String>) {}

    override fun getRespSuccess() {
        activity.showMsg(activity.getString(R.string.user_save_success))
    }

    override fun getReq(data: Any?) {
        // When backgroundUrl is null, no preview loads.
        val item = data as UpdateUserChatReq
        item.backgroundUrl?.let {
            activity.mBind.chatBg.loadImageNoFade(it)
        }
    }
}
