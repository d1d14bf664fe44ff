/*
 * Holds Number extensions that remap an index code and convert between dp and px using the system
 * display density.
 */
package com.ralritor.common.util

import android.content.res.Resources

object Extension {

    //<!--range 0-11 ,direct -1 top -2 left  -3 bottom -4 right -5 center-center -6 center-top   -7 center-left   -8 center-bottom  -9 center-right    -10 custom-->
    fun Number.getSource():Int{
        // Maps inputs 3..12 onto the codes listed above, e.g. 9 -> 4 and 12 -> 10; anything else,
        // including non-Int numbers such as 3.0, gives 0.
        return when (this) {
            3 -> {
                1
            }
            4 -> {
                2
            }
            5 -> {
                3
            }
            6 -> {
                6
            }
            7 -> {
                7
            }
            8 -> {
                8
            }
            9 -> {
                4
            }
            10 -> {
                5
            }
            11 -> {
                9
            }
            12 -> {
                10
            }
            else -> {
                0
            }
        }
    }

    fun Number.dp2px(): Int {
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 16 dp at
        // density 2.75 gives 44.5 -> 44.
        return (this.toFloat() * scale + 0.5f).toInt()
    }

    // Called as Extension.dp2px(16) / Extension.getSource(n)
    fun dp2px(value: Int): Int = value.dp2px()

    fun getSource(value: Int): Int = value.getSource()

    fun Number.px2dp(): Float {
        val scale = Resources.getSystem().displayMetrics.density
        // Rounded the same way and returned as a whole-number Float, e.g. 45 px at density 3 gives
        // 15.5 -> 15.0.
        return (this.toFloat() / scale + 0.5f).toInt().toFloat()
    }

}
