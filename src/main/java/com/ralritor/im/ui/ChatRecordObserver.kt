package com.ralritor.im.ui

import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.im.bean.ChatRecord

/**
 * Observer for loading chat-record history.
 *
 * On success the chat records are added to the chat adapter (inserted at the
 * top when loading older messages), refreshing is stopped, and the app config
 * is applied or requested.
 */
class ChatRecordObserver(private val activity: ImActivity) : BaseStateObserver<ChatRecord>() {
    override fun getRespDataSuccess(chatRecord: ChatRecord) {
        activity.dismissLoadingDialog()
        val dataList = chatRecord.content
        activity.stopRefresh()
        // A missing or empty page turns on edit mode in the adapter.
        if (dataList == null || dataList.isEmpty()) {
            activity.chatAdapter.setEditMode(true)
        }
        // The intro message goes first once this page reaches the oldest record: the rows held and
        // this page make totalSize, e.g. 50 held and 10 returned of 60.
        if (chatRecord.totalSize == activity.chatAdapter.data.size + dataList.size) {
            activity.prependIntroMessage(dataList)
        }
        // Older pages are inserted at index 0, and the list is then positioned at the top.
        // Otherwise the records are appended.
        if (activity.loadingMore) {
            activity.chatAdapter.insertChatLogs(0, dataList)
            activity.mBind.rYChat.scrollToPosition(0)
        } else {
            activity.chatAdapter.addChatLogs(dataList, activity.mBind.rYChat)
        }
        // Character type 1 puts the adapter in check mode and resets the selection counter.
        if (activity.characterType == 1) {
            activity.chatAdapter.setCheckMode(1)
            activity.chatAdapter.notifyDataSetChanged()
            activity.chatAdapter.data.size
            activity.mBind.chooseNum.text = "Select All(0/100)"
        }
        // A cached config is applied directly, and only a missing one is fetched.
        val appConfig = activity.appConfig
        if (appConfig != null) {
            activity.applyAppConfig(appConfig)
        } else
            activity.commonViewModel.fetchAppConfig(1)
        activity.queueIdleHandler()
    }

    override fun getRespDataEnd(baseResp: BaseResp<ChatRecord>) {
        activity.stopRefresh()
    }
}
