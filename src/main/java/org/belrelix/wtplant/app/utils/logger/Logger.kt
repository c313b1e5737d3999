/*
 * Routes messages to Timber debug output and to the Crashlytics log; the non-fatal helper also
 * records the throwable itself as a Crashlytics exception.
 */
package org.belrelix.wtplant.app.utils.logger

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import timber.log.Timber

internal fun logToFirebase(tag: String, message: String) {
    Timber.tag(tag)
    Timber.d(message)
    Firebase.crashlytics.log(message)
}

internal fun logToFirebaseNonFatal(tag: String, throwable: Throwable) {
    // A throwable with a null message is logged by its class name instead.
    logToFirebase(tag, throwable.message ?: throwable::class.java.name)
    Firebase.crashlytics.recordException(throwable)
}

fun setFirebaseCrashlyticsUserId(userId: String) {
    Firebase.crashlytics.setUserId(userId)
}
