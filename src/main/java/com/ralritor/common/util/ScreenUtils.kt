package com.ralritor.common.util

import android.content.Context
import android.content.res.Resources

object ScreenUtils {

    /**
     * Width of the screen in px; without a context the system display metrics are used.
     */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int =
        (context?.resources ?: Resources.getSystem()).displayMetrics.widthPixels
}
