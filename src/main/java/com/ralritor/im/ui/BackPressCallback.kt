/*
 * Back handler, enabled from creation, that forwards each back press to handleBackNavigation with
 * characterFrom.
 */
package com.ralritor.im.ui

import androidx.activity.OnBackPressedCallback

/**
 * 拦截返回键，交由页面统一处理返回逻辑
 */
class BackPressCallback(private val activity: ImActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.handleBackNavigation(activity.characterFrom)
    }
}
