/*
 * Acts as a (paymentWayId, priceId) callback. It places an order for this character through
 * commonViewModel, then reports the button click to EyeSDK with operateType and the character
 * info.
 */
package com.ralritor.im.ui

import com.ralritor.common.bean.ChatRecordRes
import com.ralritor.common.bean.PlaceOrderReq
import com.ralritor.common.util.EyeSDK

class PlaceOrderCallback(
    private val activity: ImActivity,
    val info: ChatRecordRes.CharacterInfo,
    val operateType: Int
) : (String, String) -> Unit {
    override fun invoke(paymentWayId: String, priceId: String) {
        activity.commonViewModel.placeOrder(
            PlaceOrderReq(
                paymentWayId,
                priceId,
                info.characterId
            ), null
        )
        EyeSDK.subscriptionDialogBtnClick(operateType, info)
    }
}
