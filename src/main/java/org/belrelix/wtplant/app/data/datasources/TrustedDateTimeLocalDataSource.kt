/*
 * Reads the current time from Google Play services TrustedTime and returns it as a Calendar, or
 * null when no time can be had. The client is created on first use and cached, and a mutex runs
 * calls one at a time so two first calls cannot both create one. A new client without a time
 * signal makes the call suspend until a listener reports the first signal.
 */
package org.belrelix.wtplant.app.data.datasources

import android.content.Context
import com.google.android.gms.time.TrustedTime
import com.google.android.gms.time.TrustedTimeClient
import com.google.android.gms.time.trustedtime.OnNewTimeSignalAvailableListener
import com.google.android.gms.time.trustedtime.TimeSignal
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.belrelix.wtplant.app.utils.awaitResult
import org.belrelix.wtplant.app.utils.toCalendarMillis
import timber.log.Timber
import java.util.Calendar
import kotlin.coroutines.resume

class TrustedDateTimeLocalDataSource(private val context: Context) :
    ITrustedDateTimeLocalDataSource {

    /**
     * Stays null after a failed creation, so the next call tries to create the client again.
     */
    private var trustedTimeClient: TrustedTimeClient? = null
    private val mutex = Mutex()

    private suspend fun getTrustedTimeClientResult(): Result<TrustedTimeClient> =
        TrustedTime.createClient(context).awaitResult()

    /**
     * Returns null when the client cannot be created or when it computes no current time.
     */
    override suspend fun getCurrentTrustedDateTime(): Calendar? = mutex.withLock {
        var client: TrustedTimeClient? = trustedTimeClient
        if (client == null) {
            val result = getTrustedTimeClientResult()
            result
                .onSuccess { trustedTimeClient = it }
                .onFailure { Timber.e(it) }
            // On failure getOrNull gives null, which skips the signal wait and makes the result
            // null.
            client = result.getOrNull()
        }
        // A fresh client has no time signal yet, so wait for the first one
        if (client != null && client.latestTimeSignal == null) {
            awaitTimeSignal(client)
        }
        client?.computeCurrentUnixEpochMillis()?.toCalendarMillis()
    }

    /**
     * The listener removes itself on the first signal so the continuation resumes only once, and
     * cancellation removes it too; the caller only waits and ignores the returned signal.
     */
    private suspend fun awaitTimeSignal(client: TrustedTimeClient): TimeSignal {
        return suspendCancellableCoroutine { continuation ->
            object : OnNewTimeSignalAvailableListener {
                override fun onNewTimeSignalAvailable(timeSignal: TimeSignal) {
                    client.removeTimeSignalListener(this)
                    continuation.resume(timeSignal)
                }
            }.also(client::addTimeSignalListener)
                .also { listener ->
                    continuation.invokeOnCancellation {
                        client.removeTimeSignalListener(listener)
                    }
                }
        }
    }
}
