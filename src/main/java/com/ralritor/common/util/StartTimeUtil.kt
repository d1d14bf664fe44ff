/*
 * Measures milliseconds between startTimer and stopTimer. Repeated starts keep the first
 * timestamp, and a stop without a start returns 0; for example, starting at 1000 and stopping at
 * 1250 gives 250.
 */
package com.ralritor.common.util

object StartTimeUtil {

    private var startTime: Long = 0L
    private var initialized: Boolean = false

    fun startTimer() {
        if (initialized.not()) {
            startTime = System.currentTimeMillis()
            initialized = true
        }
    }

    fun stopTimer(): Long {
        if (initialized) {
            val moment = System.currentTimeMillis()
            initialized = false
            return moment - startTime
        }
        return 0
    }
}
