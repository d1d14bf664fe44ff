/*
 * Handles a character-album response in one of two ways, chosen by the Int passed as msg. With 0
 * it opens the character dialog and wires its report and block menu, album link and like and
 * unlike actions back to the activity's view models. With 1 and a non-empty list it fills the
 * horizontal album strip at the top of the chat. Both paths rely on activity.characterInfo, and
 * the loading dialog is shown at start and dismissed on success and at end.
 */
package com.ralritor.im.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.ralritor.common.adapter.CharacterAlbumGridAdapter
import com.ralritor.common.adapter.StyleSelectListener
import com.ralritor.common.bean.BizReq
import com.ralritor.common.bean.CharacterAlbum
import com.ralritor.common.dialog.BaseDialogHelper
import com.ralritor.common.extension.formatCount
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.EyeSDK
import com.ralritor.common.widget.SpacingItemDecoration
import com.ralritor.user.bean.UserBackReq

/**
 * Observer for character-album data.
 *
 * msg = 0 -> show the character dialog.
 * msg = 1 -> populate the top album row.
 */
class CharacterAlbumObserver(private val activity: ImActivity) : BaseStateObserver<List<CharacterAlbum>>(true, 1) {
    override fun getRespDataSuccessWithMsg(characterAlbumList: List<CharacterAlbum>, msg: Any?) {
        activity.dismissLoadingDialog()
        // Any msg value other than 0 or 1 falls through both branches, so only the loading dialog
        // is dismissed.
        val encryption = msg as Int
        if (encryption == 0) {
            // Without character info no dialog opens; this captured value is also what the like
            // and unlike callbacks send.
            val characterInfo = activity.characterInfo ?: return
            BaseDialogHelper.showCharacterDialog(
                activity, characterInfo, characterAlbumList,
                {
                    BaseDialogHelper.showBaseBottomDialog(activity,
                        {
                            activity.userViewModel.getReportConfigs(1)
                        },
                        {
                            // Character info is read again when the menu option is tapped, so it
                            // reflects the activity's state at that moment rather than when the
                            // dialog opened.
                            val characterInfo = activity.characterInfo ?: return@showBaseBottomDialog
                            val characterId = characterInfo.characterId ?: return@showBaseBottomDialog
                            BaseDialogHelper.showBlockUserDialog(activity, 2) {
                                activity.userViewModel.addBlock(UserBackReq(2, characterId))
                            }
                        })
                },
                {
                    val characterInfo = activity.characterInfo ?: return@showCharacterDialog
                    ARouter.getInstance().build("/chat/ui/AlbumActivity")
                        .withParcelable("CHARACTER_INFO", characterInfo).navigation()
                    EyeSDK.albumClick(characterInfo)
                },
                {
                    activity.commonViewModel.addLike(BizReq(characterInfo.characterId, 1))
                    // The callback returns true right after calling addLike, without waiting for
                    // that request's response.
                    true
                },
                {
                    activity.commonViewModel.unlike(BizReq(characterInfo.characterId, 1))
                    true
                }
            )
        } else if (1 == encryption && characterAlbumList.size > 0) {
            activity.mBind.clAlbumNum.visibility = View.VISIBLE
            // The count label shows the full list size even though the strip holds at most five
            // items; for example, 8 albums show a count of 8 and five thumbnails.
            activity.mBind.albumNum.text = formatCount(characterAlbumList.size)
            activity.commonAdapter = CharacterAlbumGridAdapter(activity,
                object : StyleSelectListener {
                    // Every thumbnail opens the same album screen for the character, and the
                    // tapped position is not used.
                    override fun onStyleSelected(position: Int) {
                        val characterInfo = activity.characterInfo ?: return
                        ARouter.getInstance().build("/chat/ui/AlbumActivity")
                            .withParcelable("CHARACTER_INFO", characterInfo).navigation()
                        EyeSDK.albumClick(characterInfo)
                    }
                })
            val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            activity.mBind.ryTopAlbum.layoutManager = layoutManager
            activity.mBind.ryTopAlbum.adapter = activity.commonAdapter
            // Spacing is added only when no SpacingItemDecoration is attached yet, so repeated
            // responses do not stack extra gaps between items.
            if ((0 until activity.mBind.ryTopAlbum.itemDecorationCount).none { activity.mBind.ryTopAlbum.getItemDecorationAt(it) is SpacingItemDecoration }) {
                activity.mBind.ryTopAlbum.addItemDecoration(SpacingItemDecoration(4))
            }
            val cas = ArrayList<CharacterAlbum>()
            // Five or more albums are trimmed to the first five, copied into a new list.
            if (characterAlbumList.size >= 5) {
                cas.addAll(characterAlbumList.subList(0, 5))
                activity.commonAdapter?.setData(cas)
            } else {
                activity.commonAdapter?.setData(characterAlbumList as ArrayList<CharacterAlbum>)
            }
        }
    }

    override fun getRespDataEnd(baseResp: BaseResp<List<CharacterAlbum>>) {
        activity.dismissLoadingDialog()
    }

    override fun getRespDataStart() {
        activity.showLoadingDialog(false)
    }
}
