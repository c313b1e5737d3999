/*
 * Produces a one-shot signal that app setup has settled enough to continue. When the first-launch
 * repository enables waiting, it runs three concurrent waits (a real premium state, user consent
 * info, remote config initialisation) under one shared time limit. If the limit expires, premium
 * state is reset when billing is unavailable. In every case the flow then emits true and
 * completes.
 */
package org.belrelix.wtplant.app.view.activity.main.behaviour

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.belrelix.wtplant.app.data.interactors.IUserConsentStatusInteractor
import org.belrelix.wtplant.app.repository.IMainFirstLaunchRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.repository.firstRealPremiumState
import timber.log.Timber

class AppSetupWaitingBehaviourImpl(
    private val firstLaunchRepository: IMainFirstLaunchRepository,
    private val premiumStateRepository: IPremiumStateRepository,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val userConsentStatusInteractor: IUserConsentStatusInteractor,
) : AppSetupWaitingBehaviour {

    /**
     * Each collection runs the body again, including the repository check and any waiting.
     */
    override fun getAppSetupWaitingFlow(): Flow<Boolean> = flow {
        val isAppSetupWaitingEnabled = firstLaunchRepository.isAppSetupWaitingEnabled()
        // Timber.tag applies only to the next log call, so each log line is preceded by its own
        // tag call.
        Timber.tag(TAG)
        Timber.d("isAppSetupWaitingEnabled: $isAppSetupWaitingEnabled")
        if (isAppSetupWaitingEnabled) {
            // Waits for premium state, user consent info and remote config, but no longer than MAX_START_DELAY
            withTimeoutOrNull(MAX_START_DELAY) {
                // The launches are children of the timeout block's scope, so all three run
                // concurrently and joinAll resumes only after every one has finished.
                joinAll(
                    launch {
                        val premiumState = premiumStateRepository.firstRealPremiumState()
                        Timber.tag(TAG)
                        Timber.d("AppSetupWaiting: premiumState: $premiumState")
                    },
                    launch {
                        userConsentStatusInteractor
                            .userConsentInfoReceived
                            .filter { it }
                            .collect()
                        Timber.tag(TAG)
                        Timber.d("AppSetupWaiting: userConsentInfoReceived: consentRequired=${userConsentStatusInteractor.isUserConsentRequestRequired()}")
                    },
                    launch {
                        remoteConfigRepository
                            .isInitialized
                            .filter { it }
                            .collect()
                        Timber.tag(TAG)
                        Timber.d("AppSetupWaiting: remoteConfig isInitialized")
                    }
                )
            } ?: run {
                Timber.tag(TAG)
                Timber.d("AppSetupWaiting: Timeout")
                premiumStateRepository.resetPremiumStateIfBillingUnavailable()
            }
        }
        Timber.tag(TAG)
        Timber.d("AppSetupWaiting: Finished")
        // Only true is ever emitted, once, so collectors see a single value.
        emit(true)
    }

    companion object {
        private const val TAG = "AppSetupWaiting"

        /**
         * Milliseconds, so setup waits at most four seconds.
         */
        private const val MAX_START_DELAY = 4000L
    }
}
