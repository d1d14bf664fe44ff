/*
 * Turns a message time into a short English label whose detail depends on how far it lies from
 * today, comparing calendar fields of that time and of now in the device's default time zone.
 */
package com.ralritor.common.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateTimeUtil {

    /**
     * An epoch-millisecond time as a chat list shows it, in English: "14:05" today,
     * "Yesterday 14:05", "Mar 02 14:05" earlier this year, "Mar 02, 2023" before that.
     */
    @JvmStatic
    fun formatChatEnTime(time: String): String {
        // A text that is not a whole number throws NumberFormatException here.
        val then = Calendar.getInstance().apply { timeInMillis = time.toLong() }
        val now = Calendar.getInstance()
        val pattern = when {
            // Checked first because the year test below would show a message from 31 December as a
            // full date on 1 January; e.g. then 31 Dec 2023 23:10, now 1 Jan 2024 gives "Yesterday
            // 23:10".
            then.get(Calendar.YEAR) == now.get(Calendar.YEAR) - 1 && now.get(Calendar.DAY_OF_YEAR) == 1 &&
                then.get(Calendar.MONTH) == Calendar.DECEMBER && then.get(Calendar.DAY_OF_MONTH) == 31 -> "'Yesterday' HH:mm"
            then.get(Calendar.YEAR) != now.get(Calendar.YEAR) -> "MMM dd, yyyy"
            then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) -> "HH:mm"
            // Both times are in the same year here, so consecutive days differ by one day-of-year,
            // e.g. 60 and 61 for 1 and 2 March in a non-leap year.
            then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) - 1 -> "'Yesterday' HH:mm"
            else -> "MMM dd HH:mm"
        }
        return SimpleDateFormat(pattern, Locale.ENGLISH).format(then.time)
    }
}
