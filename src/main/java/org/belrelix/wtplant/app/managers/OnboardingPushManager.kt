/*
 * Schedules the onboarding push as unique WorkManager work and cancels unique work by name. The
 * delay comes from remote config and is read again on each enable call. Cancelling stops the push
 * only if the enqueue helper uses the same unique name.
 */
package org.belrelix.wtplant.app.managers

import androidx.work.WorkManager

import org.belrelix.wtplant.app.data.workers.OnboardingPushWorker
import org.belrelix.wtplant.app.data.workers.enqueueUniqueOnboardingWorkIn
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository

class OnboardingPushManager(
    private val workManager: WorkManager,
    private val remoteConfigRepository: IRemoteConfigRepository
) : IOnboardingPushManager {

    override fun enableDelayedOnboardingPush() {
        OnboardingPushWorker.createOnboardingPushWorkRequest(remoteConfigRepository.getOnboardPushTime())
            .enqueueUniqueOnboardingWorkIn(workManager)
    }

    override fun disableDelayedOnboardingPush() {
        // This name must match the unique work name used when enqueueing.
        workManager.cancelUniqueWork("onboarding")
    }
}
