/*
 * Runs one background sync of user subscriptions at a time. On the IO dispatcher it waits for the
 * network state to report AVAILABLE, asks the subscriptions repository to update, then hands a
 * date to the billing products repository's expiry check. The only shared state is syncJob, which
 * keeps overlapping calls from starting a second sync.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.datasources.local.prefs.IBillingPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.model.NetworkState
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IDateRepository
import org.belrelix.wtplant.app.repository.IUserSubsRepository

/**
 * Updates the user subscriptions once the network is available and then checks
 * which of them have expired.
 */
class UserSubsInteractor(
    private val scope: CoroutineScope,
    private val userSubsRepository: IUserSubsRepository,
    private val billingProductsRepository: IBillingProductsRepository,
    private val dateRepository: IDateRepository,
    private val billingPrefsDataSource: IBillingPrefsDataSource,
    private val appStateRepository: IAppStateRepository
): IUserSubsInteractor {

    /**
     * Holds the most recently launched sync and stays null until the first call.
     */
    private var syncJob: Job? = null

    override fun syncUserSubs() {
        val tempSynJob = syncJob
        // A call made while an earlier sync is still waiting or running returns at once instead of
        // queueing another sync.
        if (tempSynJob != null && tempSynJob.isActive) return
        syncJob = scope.launch(Dispatchers.IO) {
            // Suspends until the first AVAILABLE value. If none ever arrives, the job stays
            // active, so every later call returns early.
            appStateRepository.networkStateUpdates.filter {
                it == NetworkState.AVAILABLE
            }.first()
            val userSubsUpdateResult = userSubsRepository.updateUserSubs()
            // No update result means there is nothing to check
            val dateOfUserSubsUpdate = userSubsUpdateResult?.let {
                // When getOrNull yields null, the trusted current date from the date repository is
                // used instead, so the check still runs.
                it.getOrNull() ?: dateRepository.getCurrentTrustedDateTime()
            }
            // Skips the expiry check when no date could be determined.
            if (dateOfUserSubsUpdate != null) {
                billingProductsRepository.checkUserSubsExpired(dateOfUserSubsUpdate)
            }
        }
    }
}
