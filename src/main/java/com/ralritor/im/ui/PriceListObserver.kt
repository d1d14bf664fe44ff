/*
 * Shows the payment dialog when the price list arrives. The UserPayInfo sent with the request
 * picks a source through Extension.getSource. That source feeds both the PlaceOrderCallback and
 * the analytics event. The dialog's view-more action opens the single-price web page and logs a
 * button click. The subscription-dialog event is logged right after the dialog is requested.
 */
package com.ralritor.im.ui

import com.ralritor.common.bean.PriceInfo
import com.ralritor.common.bean.UserPayInfo
import com.ralritor.common.dialog.BaseDialogHelper
import com.ralritor.common.extension.logDebug
import com.ralritor.common.extension.openSinglePriceWeb
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.Extension
import com.ralritor.common.util.EyeSDK

class PriceListObserver(private val activity: ImActivity) :
    BaseStateObserver<List<PriceInfo>>(type = 1) {
    override fun getRespDataSuccessWithMsg(priceInfoList: List<PriceInfo>, data: Any?) {
        activity.dismissLoadingDialog()
        // This cast sits outside the try, so data that is not a UserPayInfo is not caught below.
        val item = data as UserPayInfo
        logDebug("priceSize--" + priceInfoList.size)
        try {
            // Any exception from here on, including from the dialog or the analytics calls, is
            // printed and swallowed.
            val source = Extension.getSource(item.operateType)
            val characterInfo = activity.characterInfo
            // Without characterInfo there is no dialog and no analytics event.
            characterInfo?.let {
                BaseDialogHelper.showToPayDialog(
                    activity,
                    it.characterPhoto,
                    priceInfoList,
                    item,
                    PlaceOrderCallback(activity, it, source),
                    viewMore = {
                        openSinglePriceWeb()
                        EyeSDK.subscriptionDialogBtnClick(
                            9,
                            it
                        )
                    }
                )

                EyeSDK.subscriptionDialog(source, it)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getRespDataStart() {
        activity.showLoadingDialog(false)
    }

    override fun getRespDataEnd(value: BaseResp<List<PriceInfo>>) {
        activity.dismissLoadingDialog()
    }

}
