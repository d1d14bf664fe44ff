/*
 * On a successful response, wipes stored login data, then opens the login screen with home_pos set
 * to 0.
 */
package com.ralritor.user.ui

import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.KVUtil
import com.alibaba.android.arouter.launcher.ARouter

class LogoutObserver : BaseStateObserver<Boolean>(null) {
    override fun getRespSuccess() {
        KVUtil.clearLoginInfo()
        ARouter.getInstance().build("/rush_user/ui/LoginActivity").withInt("home_pos", 0).navigation()
    }
}
