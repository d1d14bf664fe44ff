/*
 * Acts on a placed order's action. Both known actions open actionData as the link of the web
 * screen through ARouter, with an empty title. UPGRADE_CHAT also copies the stored user email to
 * the clipboard and shows a prompt to paste it when paying. This observer is built without a type
 * argument, so it handles success through getRespDataSuccess with no extra request data.
 */
package com.ralritor.im.ui

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.ralritor.common.R
import com.ralritor.common.bean.PlaceOrder
import com.ralritor.common.extension.copyToClipboard
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.KVUtil

class PlaceOrderObserver(private val activity: ImActivity) : BaseStateObserver<PlaceOrder>() {
    override fun getRespDataSuccess(placeOrder: PlaceOrder) {
        activity.dismissLoadingDialog()
        val action = placeOrder.action
        val actionData = placeOrder.actionData
        // Any other action value is ignored once the loading dialog has closed.
        when (action) {
            "UPGRADE_CHAT" -> {
                ARouter.getInstance().build("/rush_web/ui/WebActivity")
                    .withString("web_link", actionData)
                    .withString("web_title", "")
                    .navigation()
                // The email is read after navigation has been started. When none is stored, both
                // the clipboard copy and the message are skipped.
                val email = KVUtil.getString("user_email", "")
                if (!TextUtils.isEmpty(email)) {
                    copyToClipboard(activity, email)
                    activity.showMsg(activity.getString(R.string.common_paste_your_email_pay_with_paypal))
                }
            }

            "REDIRECT_URL" -> {
                ARouter.getInstance().build("/rush_web/ui/WebActivity")
                    .withString("web_link", actionData)
                    .withString("web_title", "")
                    .navigation()
            }
        }
    }

    override fun getRespDataStart() {
        activity.showLoadingDialog(false)
    }

    override fun getRespDataEnd(value: BaseResp<PlaceOrder>) {
        activity.dismissLoadingDialog()
    }

}
