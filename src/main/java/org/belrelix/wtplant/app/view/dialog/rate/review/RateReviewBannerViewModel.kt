/*
 * Drives the rate-review banner. Creating the view model logs the show and, in viewModelScope,
 * records in the repository that the banner was shown. Each click is logged first and then emitted
 * as one event on uiEvent for the screen to act on.
 */
package org.belrelix.wtplant.app.view.dialog.rate.review

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IRateReviewBannerEventsTracker
import org.belrelix.wtplant.app.repository.IAppInfoRepository
import org.belrelix.wtplant.app.repository.IRateReviewRepository
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class RateReviewBannerViewModel(
    private val appInfoRepository: IAppInfoRepository,
    private val rateReviewRepository: IRateReviewRepository,
    private val rateReviewBannerEventsTracker: IRateReviewBannerEventsTracker,
) : ViewModel() {

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped.
     */
    private val _uiEvent = MutableSharedFlow<RateReviewBannerEventUi>()
    val uiEvent = _uiEvent.asSharedFlow()

    init {
        rateReviewBannerEventsTracker.trackShowRateReviewBanner()
        viewModelScope.launch { rateReviewRepository.setRateReviewBannerHasShown() }
    }

    fun onCloseClicked() {
        rateReviewBannerEventsTracker.trackRateReviewBannerClose()
        viewModelScope.launch { _uiEvent.emit(RateReviewBannerEventUi.Close) }
    }

    fun onRateClicked() {
        rateReviewBannerEventsTracker.trackRateReviewBannerOpenMarket()
        // Both links are formatted with this package name: url from the market-details string and
        // safeUrl from the Google Play link string.
        val packageName = appInfoRepository.appPackageName
        viewModelScope.launch {
            _uiEvent.emit(
                RateReviewBannerEventUi.CloseWithOpenMarket(
                    url = R.string.app_market_details_link.toFormattedTextUi(packageName),
                    safeUrl = R.string.app_google_play_link.toFormattedTextUi(packageName),
                )
            )
        }
    }
}
