/*
 * Holds UI actions while a capture is in progress: pending posts an action to the main looper at
 * once when unlocked, otherwise queues it until unlock posts all queued actions in order.
 * finalPending queues one last action, then ignores further ones until reset.
 */
package org.belrelix.wtplant.app.view.capture

import android.os.Handler
import android.os.Looper
import java.util.LinkedList

class CaptureLocker {

    @Volatile
    private var cameraInProgress: Boolean = false
    private val actions = LinkedList<() -> Unit>()
    private var inExitState: Boolean = false
    private val handler = Handler(Looper.getMainLooper())

    fun lock() {
        cameraInProgress = true
    }

    fun unlock() {
        cameraInProgress = false

        processPendingActions()
    }

    fun isBusy(): Boolean = cameraInProgress

    fun pending(action: () -> Unit) {
        if (inExitState) {
            return
        }
        if (cameraInProgress) {
            actions.add(action)
        } else {
            handler.post(action)
        }
    }

    fun finalPending(action: () -> Unit) {
        pending(action)
        inExitState = true
    }

    fun reset() {
        inExitState = false
        cameraInProgress = false
        actions.clear()
    }

    private fun processPendingActions() {
        // Copy then clear, so the queue is empty before posting.
        val pendingActions = LinkedList(actions).apply { actions.clear() }
        pendingActions.forEach {
            handler.post(it)
        }
    }
}
