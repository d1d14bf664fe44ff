package com.ralritor.im.ui

import com.ralritor.common.bean.AppConfig
import com.ralritor.common.network.BaseStateObserver
import com.ralritor.common.util.KVUtil

/**
 * The app config is kept under "APP_CONFIG" (read when the screen opens) and applied to the reply
 * controls.
 */
class AppConfigObserver(private val activity: ImActivity) : BaseStateObserver<AppConfig>() {
    override fun getRespDataSuccess(it: AppConfig) {
        activity.appConfig = it
        KVUtil.putParcelable("APP_CONFIG", it)
        activity.applyAppConfig(it)
    }
}
