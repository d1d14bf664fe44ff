/*
 * Shows short toasts. The one-argument showMsg uses the Application stored by init, which must run
 * first or the lateinit access throws.
 */
package com.ralritor.common.util

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtil {

    private var isShowing = false

    lateinit var mContext: Application

    // Toast 初始化
    fun init(context: Application) {
        mContext = context
    }

    /**
     * 使用Toast来显示信息
     *
     * @param str 显示的信息
     */
    fun showMsg(str: String) {
        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show()
    }

    fun showMsg(context: Context, str: String, delayMillis: Long) {
        // Throttles toasts: calls made within delayMillis of a shown toast are dropped, because
        // the flag resets only when the main-looper callback runs.
        if (isShowing.not()) {
            isShowing = true
            Toast.makeText(context, str, Toast.LENGTH_SHORT).show()
            Handler(Looper.getMainLooper()).postDelayed({
                isShowing = false
            }, delayMillis)
        }
    }
}
