package com.ralritor.common.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.net.ConnectivityManager
import android.util.TypedValue
import android.view.WindowManager

object AppUtils {

    /**
     * true when the device is connected to a network.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun netWorkIsAble(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isConnected == true
    }

    /**
     * Height in px of the navigation bar when it takes room at the bottom of the screen, else 0.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getNavigationBarHeightIfRoom(context: Context): Int {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val real = Point()
        val usable = Point()
        display.getRealSize(real)
        display.getSize(usable)
        return (real.y - usable.y).coerceAtLeast(0)
    }

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int {
        val metrics = (context?.resources ?: Resources.getSystem()).displayMetrics
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics) + 0.5f).toInt()
    }
}
