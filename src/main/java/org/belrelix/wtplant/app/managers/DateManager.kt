/*
 * Publishes a DateState through a StateFlow and rebuilds it when the system broadcasts a time
 * tick, a time change or a time zone change. startDateStateUpdates emits a fresh state and
 * registers the receiver, and stopDateStateUpdates unregisters it. The isReceiverRegistered flag
 * makes repeated start or stop calls no-ops, so the two calls must be paired to release the
 * receiver.
 */
package org.belrelix.wtplant.app.managers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.belrelix.wtplant.app.data.datasources.model.DateState

import timber.log.Timber

class DateManager(
    private val context: Context
) : IDateManager {

    private var isReceiverRegistered = false

    private val _dateState = MutableStateFlow(DateState())
    override val dateState: StateFlow<DateState> = _dateState.asStateFlow()

    private val timeChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Replaces the value with a newly built DateState. StateFlow passes it on to
            // collectors only if it is not equal to the current value.
            _dateState.value = DateState()
        }
    }

    override fun startDateStateUpdates() {
        Timber.d("startDateStateUpdates: isRegistered=$isReceiverRegistered")
        if (isReceiverRegistered) return
        isReceiverRegistered = true
        // Emits at once, so collectors see a current state without waiting up to a minute for the
        // first tick.
        _dateState.value = DateState()

        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_TICK)
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
        }

        ContextCompat.registerReceiver(
            context,
            timeChangedReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun stopDateStateUpdates() {
        Timber.d("stopDateStateUpdates: isRegistered=$isReceiverRegistered")
        if (isReceiverRegistered) {
            context.unregisterReceiver(timeChangedReceiver)
            isReceiverRegistered = false
        }
    }
}
