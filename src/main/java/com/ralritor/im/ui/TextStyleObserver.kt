/*
 * Handles text style the way ImgStyleObserver handles image style. When the options list arrives,
 * it opens the chat-model dialog only for UserImSet type 2, preselecting the current textStyle.
 * The chosen option is saved with its lockState through updateUserChatSetting tagged 3.
 */
package com.ralritor.im.ui

import com.ralritor.common.bean.TextStyleOptions
import com.ralritor.common.bean.UserImSet
import com.ralritor.common.dialog.BaseDialogHelper
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.user.bean.UpdateUserChatReq

class TextStyleObserver(private val activity: ImActivity) :
    BaseStateObserver<List<TextStyleOptions>>(type = 1) {
    override fun getRespDataSuccessWithMsg(textStyleOptions: List<TextStyleOptions>, data: Any?) {
        activity.dismissLoadingDialog()
        val userImSet = data as UserImSet
        // Other types only close the loading dialog.
        if (userImSet.type == 2) {
            BaseDialogHelper.showChatModelDialog(
                activity,
                textStyleOptions,
                userImSet.userChatSetting.textStyle
            ) { lockState, options ->
                val characterInfo = activity.characterInfo
                val characterId = characterInfo?.characterId
                characterId?.let {
                    // The chosen options fill the text-style field, leaving the image-style and
                    // scene fields null. No characterId means no save.
                    activity.userViewModel.updateUserChatSetting(
                        UpdateUserChatReq(
                            characterId,
                            lockState,
                            null,
                            options,
                            null,
                            null
                        ), 3
                    )
                }

            }
        }

    }

    override fun getRespDataStart() {
        activity.showLoadingDialog(false)
    }

    override fun getRespDataEnd(value: BaseResp<List<TextStyleOptions>>) {
        activity.dismissLoadingDialog()
    }


}
