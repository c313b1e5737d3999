/*
 * Defers actions while a camera operation runs. lock() marks the camera busy so pending() queues
 * actions, and unlock() clears the flag and posts the queued actions, in order, to the main
 * thread's Handler. When the camera is not locked, pending() posts at once. finalPending() admits
 * one last action and then drops all later ones until reset(), which also discards the queue.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture

import android.os.Handler
import android.os.Looper
import java.util.LinkedList

class CaptureLocker {

    private val actions = LinkedList<() -> Unit>()

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Volatile, so isBusy reads on other threads see the latest lock or unlock.
     */
    @Volatile
    private var cameraInProgress = false

    private var inExitState = false

    val isBusy
        get() = cameraInProgress

    fun lock() {
        cameraInProgress = true
    }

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

    /**
     * The action is handed to pending() before the exit flag is set, so this final action is still
     * queued or posted.
     */
    fun finalPending(action: () -> Unit) {
        pending(action)
        inExitState = true
    }

    fun reset() {
        inExitState = false
        cameraInProgress = false
        actions.clear()
    }

    fun unlock() {
        cameraInProgress = false
        processPendingActions()
    }

    private fun processPendingActions() {
        val pendingActions = LinkedList(actions)
        actions.clear()

        for (action in pendingActions) {
            handler.post(action)
        }
    }
}
