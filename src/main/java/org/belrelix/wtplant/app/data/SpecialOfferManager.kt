/*
 * Decides when to signal that the special-offer screen should open. Screen changes from the
 * navigation tracker are merged into one flow, which is collected on an IO-dispatcher scope as
 * soon as the object is built. Each change runs an ordered gate of checks, and when all of them
 * pass a Unit is emitted on openSpecialOfferUpdates. Fields for foreground state, purchases and
 * the current session, plus values in SharedPreferencesManager, decide the outcome. onStart clears
 * the session flag, so at most one signal is emitted between starts.
 */
package org.belrelix.wtplant.app.data

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import org.belrelix.wtplant.app.IDispatchersProvider
import org.belrelix.wtplant.app.data.model.PurchaseItem
import org.belrelix.wtplant.app.navigation.IScreenNavigationTracker
import org.belrelix.wtplant.app.navigation.ScreenDestination
import org.belrelix.wtplant.app.repository.IBillingRepository

class SpecialOfferManager(
    dispatchersProvider: IDispatchersProvider,
    screenNavigationTracker: IScreenNavigationTracker,
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val billingRepository: IBillingRepository
) : LifecycleObserver {
    private val job = Job()
    /**
     * The dispatcher and job are combined so every coroutine launched here runs on IO under one
     * parent job.
     */
    private val scope = CoroutineScope(dispatchersProvider.io + job)

    /**
     * Null means the purchase state is unknown, and only an explicit true blocks the offer in
     * check 3.
     */
    private var hasPurchase: Boolean? = null


    private val excludedScreens = listOf(
        ScreenDestination.MAIN,
        ScreenDestination.ONBOARDING
    )

    private var onResumedState = false
    private var specialOfferShownInCurrentSession = false

    private val subscriptionsObserver = Observer<List<PurchaseItem>> { purchases ->
        hasPurchase = purchases.isNotEmpty()
    }

    /**
     * With the default replay of zero and no buffer, emit waits for the current collectors, and a
     * signal sent while nobody collects is lost.
     */
    private val openSpecialOfferFlow = MutableSharedFlow<Unit>()
    val openSpecialOfferUpdates = openSpecialOfferFlow.asSharedFlow()

    /**
     * Both sources feed the same checks, and null screen states are skipped. A screen reported by
     * both sources runs the gate twice, but check 7 lets only one pass per session.
     */
    internal val screenFlow: Flow<ScreenDestination> = listOf(
        screenNavigationTracker.currentTabScreenState,
        screenNavigationTracker.currentScreenState.filterNotNull().map { it.currentScreen }
    ).merge()

    init {
        screenFlow
            .onEach {
                openSpecialOfferByConditions(it)
            }
            .launchIn(scope)
    }

    /**
     * Only MAIN and ONBOARDING are excluded.
     */
    private fun checkAvailableSpecialOfferByScreenName(screenName: ScreenDestination): Boolean {
        return screenName !in excludedScreens
    }

    suspend fun openSpecialOfferByConditions(screenName: ScreenDestination) {
        // The cheap screen check runs first, so excluded screens never reach
        // doWeNeedToShowSpecialOffer and never use up the session slot.
        if (checkAvailableSpecialOfferByScreenName(screenName) && doWeNeedToShowSpecialOffer()) {
            openSpecialOfferFlow.emit(Unit)
        }
    }

    /**
     * The checks run in order, and the first failing one returns false. A full pass also marks the
     * session as used.
     */
    fun doWeNeedToShowSpecialOffer(): Boolean {
        // 1. foreground
        if (!onResumedState) {
            return false
        }
        // 2. firebase remote config
        if (!FirebaseRemoteConfigManager.showSpecialOffer) {
            return false
        }
        // 3. check on active subscription
        if (hasPurchase == true) {
            return false
        }
        // 4. was tutorial shown or first open
        if (!sharedPreferencesManager.wasTutorialShown()
            && FirebaseRemoteConfigManager.viewHint
        ) {
            return false
        }
        // 5. offer was opened less than hour ago
        if (Calendar.getInstance()
                .after(sharedPreferencesManager.specialTimeOfferTimestamp.apply {
                    // apply adds SPECIAL_TIME_DELTA_MINUTES to the returned Calendar in place. The
                    // gate fails when now is later than that, e.g. stored 10:00 and now 11:30 is
                    // after 11:00, so false; now 10:30 passes.
                    add(Calendar.MINUTE, SPECIAL_TIME_DELTA_MINUTES)
                })
        ) {
            return false
        }
        // 6. check on time toggle
        if (!sharedPreferencesManager.isItSecondTimeForSpecialOffer()) {
            return false
        }
        // 7. special offer didn't shown in current session
        if (specialOfferShownInCurrentSession) {
            return false
        }
        // Set only on success, so a second call in the same session stops at check 7 until onStart
        // clears it.
        specialOfferShownInCurrentSession = true
        return true
    }

    fun doWeNeedToShowSpecialOfferInsteadSubscription(): Boolean {
        return false
    }


    companion object {
        const val SPECIAL_TIME_DELTA_MINUTES = 60
    }


    /**
     * Each start clears the per-session flag and calls toggleTimeForSpecialOffer on the same
     * preferences manager that check 6 reads.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        specialOfferShownInCurrentSession = false
        sharedPreferencesManager.toggleTimeForSpecialOffer()
    }
}
