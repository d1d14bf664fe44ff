/*
 * Opens the scene chooser once the scene list loads, passing the character photo and the
 * enableScene string received as request data. Two callbacks come back from the dialog. A
 * selection is saved through updateUserChatSetting tagged 1, carrying the scene id and url. A
 * preview url is loaded straight into chatBg. Nothing is shown without characterInfo.
 */
package com.ralritor.im.ui

import com.ralritor.common.bean.SceneInfo
import com.ralritor.common.dialog.BaseDialogHelper
import com.ralritor.common.extension.loadImageNoFade
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.user.bean.UpdateUserChatReq

class SceneListObserver(private val activity: ImActivity) :
    BaseStateObserver<List<SceneInfo>>(type = 1) {
    override fun getRespDataSuccessWithMsg(sceneList: List<SceneInfo>, data: Any?) {
        activity.dismissLoadingDialog()
        // Data that is not a String throws ClassCastException after the loading dialog has already
        // closed.
        val enableScene = data as String
        val characterInfo = activity.characterInfo
        characterInfo?.let { character ->
            BaseDialogHelper.showChooseSceneDialog(
                activity,
                character.characterPhoto,
                sceneList,
                enableScene, { lockState, id, url ->
                    val characterInfo = activity.characterInfo
                    // characterInfo is read again at pick time, so the saved id reflects the
                    // activity's state then. The save is skipped if the id is null.
                    val characterId = characterInfo?.characterId
                    characterId?.let {
                        activity.userViewModel.updateUserChatSetting(
                            UpdateUserChatReq(
                                characterId,
                                lockState,
                                null,
                                null,
                                id,
                                url
                            ), 1
                        )
                    }
                }) { url ->
                activity.mBind.chatBg.loadImageNoFade(url)
            }
        }
    }

    /**
     * The loading dialog shown here is closed both on success and in getRespDataEnd.
     */
    override fun getRespDataStart() {
        activity.showLoadingDialog(false)
    }

    override fun getRespDataEnd(value: BaseResp<List<SceneInfo>>) {
        activity.dismissLoadingDialog()
    }


}
