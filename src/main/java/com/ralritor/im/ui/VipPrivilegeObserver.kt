/*
 * Links the privilege lookup to pricing. Once the user's vipType arrives, it requests the price
 * list with a UserPayInfo built from the Int passed as request data and that vipType.
 */
package com.ralritor.im.ui

import com.ralritor.common.bean.UserPayInfo
import com.ralritor.common.bean.UserPrivilege
import com.ralritor.common.extension.logDebug
import com.ralritor.common.network.BaseResp
import com.ralritor.common.network.BaseStateObserver

class VipPrivilegeObserver(private val activity: ImActivity) :
    BaseStateObserver<UserPrivilege>(type = 1) {
    override fun getRespDataSuccessWithMsg(userPrivilege: UserPrivilege, data: Any?) {
        activity.dismissLoadingDialog()
        val vipType = userPrivilege.vipType
        logDebug("当前用户的会员等级$vipType")
        // Data that is not an Int throws ClassCastException after the loading dialog has already
        // closed.
        val item = data as Int
        activity.commonViewModel.fetchPriceList(null, UserPayInfo(item, vipType))
    }

    override fun getRespDataStart() {
        activity.showLoadingDialog(false)
    }

    override fun getRespDataEnd(value: BaseResp<UserPrivilege>) {
        activity.dismissLoadingDialog()
    }
}
