package com.ralritor.im.ui

import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.im.widget.PopTips

/**
 * Reply suggestions for the last reply: the button spins while they load, then they open in a
 * popup (actionPopup) and a picked one becomes the input's text.
 */
class ReplySuggestionObserver(private val activity: ImActivity) : BaseStateObserver<List<String>>() {
    override fun getRespDataStart() {
        activity.isReplying = true
        activity.toggleLoading(activity.loadingAnimation, activity.mBind.replySus, true)
    }

    override fun getRespDataSuccess(it: List<String>) {
        stopLoading()
        activity.actionPopup = PopTips.Builder(activity, it)
            .setView(activity.mBind.replySus)
            .setPopTopOnClick { title ->
                activity.actionPopup = null
                activity.mBind.etSend.setText(title)
                activity.mBind.etSend.setSelection(title.length)
            }
            .show()
    }

    override fun getRespDataEnd(value: BaseResp<List<String>>) {
        stopLoading()
    }

    private fun stopLoading() {
        activity.isReplying = false
        activity.toggleLoading(activity.loadingAnimation, activity.mBind.replySus, false)
    }
}
