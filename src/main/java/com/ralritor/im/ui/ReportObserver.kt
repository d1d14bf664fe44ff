/*
 * Wraps a report request in a loading dialog that is shown at start and dismissed at end and on
 * success, where a confirmation message is also shown.
 */
package com.ralritor.im.ui

import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.im.R

/**
 * Observer for the report request. Shows a success message on completion.
 */
class ReportObserver(private val activity: ImActivity) : BaseStateObserver<String>() {
    override fun getRespSuccess() {
        activity.dismissLoadingDialog()
        activity.showMsg(activity.getString(R.string.im_report_successfully))
    }

    override fun getRespDataEnd(baseResp: BaseResp<String>) {
        activity.dismissLoadingDialog()
    }

    override fun getRespDataStart() {
        activity.showLoadingDialog(false)
    }
}
