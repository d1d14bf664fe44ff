package com.ralritor.common.util

import android.content.Context
import android.telephony.TelephonyManager

/**
 * Tells whether the device is in mainland China, by the country of its SIM card or of the mobile
 * network it is on.
 */
object ChinaLimit {
    fun isCnDevice(context: Context): Boolean {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager? ?: return false
        return tm.simCountryIso.equals("cn", true) || tm.networkCountryIso.equals("cn", true)
    }
}
