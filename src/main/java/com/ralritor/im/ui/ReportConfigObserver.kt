/*
 * Drives the report flow on the chat screen. A loading dialog shows when the report-config request
 * starts and is dismissed on end and on success. On success, the report dialog is built from the
 * returned configs.
 */
package com.ralritor.im.ui

import com.ralritor.common.bean.ReportConfig
import com.ralritor.common.dialog.BaseDialogHelper
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.im.bean.ReportReq

class ReportConfigObserver(private val activity: ImActivity) :
    BaseStateObserver<List<ReportConfig>>() {
    override fun getRespDataSuccess(it: List<ReportConfig>) {
        activity.dismissLoadingDialog()
        BaseDialogHelper.showReportDialog(activity, it) { reasonTypes, reasonMore ->
            activity.characterInfo?.let {
                // Nothing is reported if the activity has no characterInfo or the character id is
                // null.
                it.characterId?.let { characterId ->
                    activity.chatViewModel.report(ReportReq(characterId,1,reasonTypes,reasonMore))
                }
            }
        }
    }

    override fun getRespDataEnd(value: BaseResp<List<ReportConfig>>) {
        activity.dismissLoadingDialog()
    }

    override fun getRespDataStart() {
        activity.showLoadingDialog(false)
    }
}
