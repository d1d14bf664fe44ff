/*
 * Opens the image-style picker once the style options arrive, preselecting the user's current
 * imgStyle from the UserImSet passed along. The choice is saved through updateUserChatSetting
 * tagged 2. The loading dialog shown at start is dismissed both on success and at the end.
 */
package com.ralritor.im.ui

import com.ralritor.common.bean.ChatSettingOptions
import com.ralritor.common.bean.UserImSet
import com.ralritor.common.dialog.BaseDialogHelper
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.user.bean.UpdateUserChatReq

class ImgStyleObserver(private val activity: ImActivity) :
    BaseStateObserver<ChatSettingOptions>(type = 1) {
    override fun getRespDataSuccessWithMsg(chatSettingOptions: ChatSettingOptions, data: Any?) {
        activity.dismissLoadingDialog()
        val userImSet = data as UserImSet
        // Any other type only closes the loading dialog.
        if (userImSet.type == 1) {
            BaseDialogHelper.showGenerateImgStyleDialog(
                activity,
                chatSettingOptions,
                userImSet.userChatSetting.imgStyle
            ) { lockState, imgStyle ->
                val characterInfo = activity.characterInfo
                // characterInfo is read when the user confirms, not when the dialog opened.
                val characterId = characterInfo?.characterId
                characterId?.let {
                    // Only lockState and imgStyle are filled in the request. The save is skipped
                    // when there is no characterId.
                    activity.userViewModel.updateUserChatSetting(
                        UpdateUserChatReq(characterId, lockState, imgStyle, null, null, null),
                        2
                    )
                }

            }
        }
    }

    override fun getRespDataStart() {
        activity.showLoadingDialog(false)
    }

    override fun getRespDataEnd(value: BaseResp<ChatSettingOptions>) {
        activity.dismissLoadingDialog()
    }


}
