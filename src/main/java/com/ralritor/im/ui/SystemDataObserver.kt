/*
 * Reacts to system data loaded on the chat screen. It stores the data on the activity, reads the
 * SystemConfig passed as msg, and uses its type to pick one chat action. Every branch except type
 * 7 hands its action as a callback to KVUtil.loginActionDialog, together with the loaded
 * onlineUser value. Actions include fetching chat settings, starting a conversation, loading the
 * album, retrying, opening the price page, opening character details and, by default, sending the
 * typed text.
 */
package com.ralritor.im.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.ralritor.common.bean.StartConversationReq
import com.ralritor.common.bean.SystemConfig
import com.ralritor.common.bean.SystemData
import com.ralritor.common.dialog.BaseDialogHelper
import com.ralritor.common.extension.openSinglePriceWeb
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.EyeSDK
import com.ralritor.common.util.KVUtil
import com.ralritor.im.bean.SendChatRequestReq
import com.ralritor.user.bean.CharacterAlbumReq

class SystemDataObserver(private val activity: ImActivity) :
    BaseStateObserver<SystemData>(null, 1) {
    override fun getRespDataSuccessWithMsg(it: SystemData, msg: Any?) {
        activity.systemData = it
        // The cast throws a ClassCastException if msg is null or anything other than a
        // SystemConfig.
        val config = msg as SystemConfig
        val sendText = config.sendText
        val type = config.type

        when (type) {
            15 -> KVUtil.loginActionDialog(activity, it.onlineUser) {
                activity.initSuggestions()
            }

            14 -> KVUtil.loginActionDialog(activity, it.onlineUser){
                // Types 14, 13 and 11 differ only in the second argument to fetchUserChatSetting,
                // which is 3, 2 and 1 respectively.
                activity.characterInfo?.let {chatInfo->
                    activity.userViewModel.fetchUserChatSetting(chatInfo.characterId, 3)
                }
            }

            13 -> KVUtil.loginActionDialog(activity, it.onlineUser) {
                activity.characterInfo?.let {chatInfo->
                    activity.userViewModel.fetchUserChatSetting(chatInfo.characterId, 2)
                }
            }

            12 -> KVUtil.loginActionDialog(activity, it.onlineUser) {
                activity.characterInfo?.let {chatInfo->
                    BaseDialogHelper.showStartNewChatDialog(activity) {
                        activity.commonViewModel.startConversation(
                            StartConversationReq(
                                chatInfo.characterId,
                                1
                            )
                        )
                    }
                }
            }

            11 -> KVUtil.loginActionDialog(activity, it.onlineUser) {
                activity.characterInfo?.let {chatInfo->
                    activity.userViewModel.fetchUserChatSetting(chatInfo.characterId, 1)
                }
            }

            10 -> KVUtil.loginActionDialog(activity, it.onlineUser) {
                activity.characterInfo?.let {
                    // Type 10 shows the new-conversation dialog first and opens the new-chat
                    // dialog only from its callback. Type 12 goes straight to the new-chat dialog.
                    BaseDialogHelper.showStartNewConversationDialog(activity) {
                        BaseDialogHelper.showStartNewChatDialog(activity) {
                            activity.commonViewModel.startConversation(StartConversationReq(it.characterId, 1))
                        }
                    }
                }
            }

            9 -> KVUtil.loginActionDialog(activity, it.onlineUser) {
                activity.characterInfo?.let {
                    activity.userViewModel.fetchCharacterAlbum(
                        CharacterAlbumReq(
                            it.characterId,
                            1,
                            10,
                            0
                        )
                    )
                }
            }

            8 -> KVUtil.loginActionDialog(activity, it.onlineUser) {
                // An open action popup is only dismissed and cleared. The elvis branch runs only
                // when there is no popup, and then the last message id, if any, is retried.
                activity.actionPopup?.let { popup ->
                    popup.dismiss()
                    activity.actionPopup = null
                } ?: activity.chatAdapter.lastMsgId()?.let { msg ->
                    activity.chatViewModel.retryMsg(msg)
                }
            }

            7 -> {

            }

            6 -> KVUtil.loginActionDialog(activity, it.onlineUser) {
                openSinglePriceWeb()
                EyeSDK.entryPaySource(2)
            }

            4 -> KVUtil.loginActionDialog(activity, it.onlineUser) {
                activity.characterInfo?.let {
                    // Navigation happens only when both characterInfo and its characterId are
                    // non-null, and the id is passed as CHARACTER_ID.
                    it.characterId?.let { characterId ->
                        ARouter.getInstance()
                            .build("/chat/ui/CharacterDetailActivity")
                            .withString("CHARACTER_ID", characterId)
                            .navigation()
                    }
                }
            }

            else -> KVUtil.loginActionDialog(activity, it.onlineUser) {
                // Reached for any type without its own branch, such as 5 or 1. sendText goes to
                // the current conversation, and the input field is cleared even when
                // conversationId is null and nothing is sent.
                activity.conversationId?.let {
                    activity.sendChatRequest(SendChatRequestReq(it, sendText, activity.replyType))
                }
                activity.mBind.etSend.setText("")
            }
        }
    }
}
