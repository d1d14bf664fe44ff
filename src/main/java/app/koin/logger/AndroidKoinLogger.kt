/*
 * Sends Koin's log messages to Android Logcat under the tag [Koin], picking the Log method that
 * matches each message's level.
 */
package app.koin.logger

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

class AndroidKoinLogger(level: Level) : Logger(level) {
    override fun display(level: Level, msg: String) {
        when (level) {
            Level.DEBUG -> {
                Log.d("[Koin]", msg)
            }
            Level.INFO -> {
                Log.i("[Koin]", msg)
            }
            Level.WARNING -> {
                Log.w("[Koin]", msg)
            }
            Level.ERROR -> {
                Log.e("[Koin]", msg)
            }
            else -> {
                Log.e("[Koin]", msg)
            }
        }
    }
}
