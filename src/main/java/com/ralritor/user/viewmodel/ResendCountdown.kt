/*
 * Counts down 60 seconds in one-second ticks, posting the seconds left to countdown, then 0 at the
 * end.
 */
package com.ralritor.user.viewmodel

import android.os.CountDownTimer

class ResendCountdown(private val model: UserViewModel) : CountDownTimer(60L * 1000, 1000) {

    override fun onTick(l: Long) {
        // Integer division rounds down, so 59,500 ms left posts 59.
        model.countdown.postValue((l / 1000).toInt())
    }

    override fun onFinish() {
        model.countdown.postValue(0)
        cancel()
    }
}
