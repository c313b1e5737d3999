/*
 * Enqueue a one-time request under one of two fixed unique names, so profile requests run in order
 * with each other and yard requests likewise.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.workers

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.Collections

fun OneTimeWorkRequest.enqueueUniqueProfileWorkIn(workManager: WorkManager) {
    // APPEND_OR_REPLACE queues this request after unfinished work of the same name, but starts a
    // new chain if that work failed or was cancelled.
    workManager.enqueueUniqueWork(
        PROFILE_WORK,
        ExistingWorkPolicy.APPEND_OR_REPLACE,
        Collections.singletonList(this)
    )
}

fun OneTimeWorkRequest.enqueueUniqueYardWorkIn(workManager: WorkManager) {
    workManager.enqueueUniqueWork(
        YARD_WORK,
        ExistingWorkPolicy.APPEND_OR_REPLACE,
        Collections.singletonList(this)
    )
}

private const val PROFILE_WORK = "profile"

private const val YARD_WORK = "yard"
