/*
 * Timber tree that sends info, warn and assert messages to Crashlytics as log lines. Errors are
 * also recorded as exceptions, and verbose and debug messages match no branch and are dropped.
 */
package org.belrelix.wtplant.app.utils.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsLoggingTree : Timber.Tree() {

    public override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (priority) {
            Log.INFO, Log.WARN, Log.ASSERT -> {
                FirebaseCrashlytics.getInstance().log("$tag: $message")
            }
            Log.ERROR -> {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log("$tag: $message")
                // With no throwable, a LoggedException carrying the message is recorded instead.
                val throwable = t ?: LoggedException(message)
                crashlytics.recordException(throwable)
            }
        }
    }

    class LoggedException(message: String) : Exception(message)
}
