/*
 * Holds the explore screen's navigation decisions. The diagnosing button goes either to the
 * consult purchase screen or straight to diagnosing, depending on the purchase manager's answer
 * for the current in-app purchases. The billing connection is opened when the view model is
 * created and closed in onCleared, so it lasts as long as the view model. Navigation goes through
 * a Router that the fragment sets and clears, so calls made while it is unset are ignored.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.explore

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.ConsultPurchaseManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.BillingRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.PlantRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

class ExploreViewModel(
    plantRepository: PlantRepository,
    private val analytics: Analytics,
    private val billingRepository: BillingRepository,
    private val consultPurchaseManager: ConsultPurchaseManager
) : ViewModel() {
    var router: Router? = null

    init {
        startBillingConnection()

        // The reported feed items sync runs once per view model creation on the IO dispatcher and
        // is cancelled with viewModelScope when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            plantRepository.syncReportedFeedItems()
        }
    }

    private fun showPurchaseBanner(): Boolean {
        // The purchases value may still be null if the live data hasn't emitted yet; it is passed
        // on as is.
        return consultPurchaseManager.doWeNeedToShowPurchaseBanner(
            billingRepository.getPurchasedInappsLiveData().value,
            true
        )
    }

    private fun startBillingConnection() {
        billingRepository.startConnection()
    }

    fun onDiagnosingClicked() {
        // When the manager answers true, the purchase screen is shown instead of diagnosing.
        if (showPurchaseBanner()) {
            val event = AnalyticsEvent.ACTION_CONSULTATION_BTN
            router?.navigate(R.id.action_mainFragment_to_consultPurchaseFragment)
        } else {
            goToDiagnosing()
        }
    }

    fun onInsightsClicked() {
        val event = AnalyticsEvent.ACTION_INSIGHTS_BTN
        router?.navigate(R.id.action_mainFragment_to_insightFragment)
    }

    fun onSearchClicked() {
        router?.navigate(R.id.action_mainFragment_to_searchFragment, bundleOf(
            "invoke place" to "explore"
        ))
    }

    /**
     * Called from onDiagnosingClicked and, after a purchase result, from the fragment's onResume;
     * both paths pass the same consult mode flag.
     */
    fun goToDiagnosing() {
        router?.navigate(R.id.action_mainFragment_to_diagnosingFragment, bundleOf(
            "consult mode" to true
        ))
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with startConnection in init, so the connection ends when the view model is
        // cleared.
        billingRepository.endConnection()
    }
}
