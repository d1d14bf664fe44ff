/*
 * Routes a fetched UserChatSetting by the Int tag that travels with the request. Tag 4 applies the
 * background at once. Tags 1 to 3 start a follow-up fetch on userViewModel instead. Tags 1 and 2
 * wrap the setting in a UserImSet carrying the same tag. ImgStyleObserver opens its dialog only
 * when that type is 1, and TextStyleObserver only when it is 2. A loading dialog spans the request
 * from start to end.
 */
package com.ralritor.im.ui

import com.ralritor.common.bean.UserChatSetting
import com.ralritor.common.bean.UserImSet
import com.ralritor.common.extension.loadImageNoFade
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver

class ChatSettingObserver(private val activity: ImActivity) :
    BaseStateObserver<UserChatSetting>(type = 1) {
    // 4: chat background, 1: image style options, 2: text style options, 3: scene list
    override fun getRespDataSuccessWithMsg(userChatSetting: UserChatSetting, data: Any?) {
            // Data that is not an Int throws ClassCastException, and any Int outside 1 to 4 does
            // nothing.
            val chatSettingType = data as Int
        if (chatSettingType == 4) {
                // The scene's backgroundUrl is used when chatScene is set. When chatScene is null,
                // the character photo is the fallback, and with neither, nothing loads.
                val chatScene = userChatSetting.chatScene
                chatScene?.let {
                    activity.mBind.chatBg.loadImageNoFade(it.backgroundUrl)
                }?:run{
                    val characterInfo = activity.characterInfo
                    characterInfo?.let {
                        activity.mBind.chatBg.loadImageNoFade(it.characterPhoto)
                    }
                }
        } else {
            if (chatSettingType == 1) {
                activity.userViewModel.fetchChatSettingOptions(
                    UserImSet(
                        userChatSetting,
                        1
                    )
                )
            } else if (chatSettingType == 2) {
                activity.userViewModel.fetchTextStyleOptions(
                    UserImSet(
                        userChatSetting,
                        2
                    )
                )
            } else if (chatSettingType == 3) {
                // Without characterInfo no scene list is requested. The scene id falls back to "0"
                // when chatSceneId is null.
                val characterInfo = activity.characterInfo
                characterInfo?.let {
                    activity.userViewModel.fetchSceneList(
                        it.characterId,
                        userChatSetting.chatSceneId ?: "0"
                    )
                }
            }
        }
    }

    /**
     * Paired with getRespDataEnd so the blocking dialog closes however the request ends.
     */
    override fun getRespDataStart() {
        activity.showLoadingDialog(false)
    }

    override fun getRespDataEnd(value: BaseResp<UserChatSetting>) {
        activity.dismissLoadingDialog()
    }

}
