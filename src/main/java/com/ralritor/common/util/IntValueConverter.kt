/*
 * Shortens counts: under 1000 as is, under 10000 in k (1500 → 1.5k), otherwise in w (25000 →
 * 2.5w).
 */
package com.ralritor.common.util

import android.annotation.SuppressLint

object IntValueConverter {

    @SuppressLint("DefaultLocale")
    fun convertIntValue(value: Int): String{
        if(value < 1000) return value.toString()
        return if(value < 10000){
            String.format("%.1f", value/1000.0) + "k"
        } else {
            String.format("%.1f", value/10000.0) + "w"
        }
    }
}
