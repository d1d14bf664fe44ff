package com.ralritor.common.extension

import android.util.Log
import com.ralritor.common.BuildConfig

/**
 * Called as logDebug(msg): logs under the appdebug tag in debug builds, as String.logDebug() does.
 */
fun logDebug(msg: String) {
    if (BuildConfig.DEBUG) {
        Log.d("appdebug", msg)
    }
}
