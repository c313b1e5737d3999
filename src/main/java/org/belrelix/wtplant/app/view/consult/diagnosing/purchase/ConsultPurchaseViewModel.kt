/*
 * Drives the consultation purchase screen. It exposes the interactor's dynamic consultations as UI
 * models, starts the interactor's purchase flow on creation, and leaves the screen once the
 * interactor reports a purchased product. A continue click picks a consultation by list position;
 * only real products go to billing, and every other case shows an alert.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.purchase

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.datasources.model.NetworkState
import org.belrelix.wtplant.app.data.interactors.IConsultationInteractor
import org.belrelix.wtplant.app.data.model.billing.DynamicConsultation
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.di.scope.CloseableScope
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.consult.diagnosing.purchase.model.ConsultationUi
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class ConsultPurchaseViewModel(
    private val consultDataScope: CloseableScope,
    private val consultationInteractor: IConsultationInteractor,
    private val billingProductsRepository: IBillingProductsRepository,
    private val appStateRepository: IAppStateRepository,
) : BaseViewModel() {

    /**
     * Mapped one-to-one in each emission, so positions in this list match positions in
     * dynamicConsultations.value, which onContinueClicked indexes.
     */
    val availableConsultations: Flow<List<ConsultationUi>> = consultationInteractor.dynamicConsultations
        .map { it.toModelUi() }

    init {
        // Runs once per ViewModel instance, before the state collector is launched.
        consultationInteractor.startPurchaseFlow()

        viewModelScope.launch {
            consultationInteractor.consultationState.collect {
                // Each emission of the purchased state navigates back; collection lasts as long as
                // viewModelScope.
                if (it == IConsultationInteractor.ConsultationState.USER_HAVE_PURCHASED_PRODUCT) {
                    navigateBack()
                }
            }
        }
    }

    private fun launchPurchaseFlow(productId: String) {
        val buyProductResult = billingProductsRepository.purchase(productId)
        // Only FAILURE shows an alert; other results get no response here.
        if (buyProductResult == IBillingProductsRepository.BuyProductResult.FAILURE) {
            showAlert(AlertMessageUi.SignInGooglePlayBySubscription)
        }
    }

    override fun onBackPressed() {
        // In the banner-before state, back closes the consult data scope and pops up to and
        // including the diagnosing fragment; otherwise it goes back one step.
        if (consultationInteractor.consultationState.value == IConsultationInteractor.ConsultationState.SHOW_BANNER_BEFORE) {
            consultDataScope.close()
            navigateBackTo(R.id.consultDiagnosingFragment, popUpInclusive = true)
        } else {
            navigateBack()
        }
    }

    fun onContinueClicked(position: Int) {
        // An out-of-range position yields null instead of throwing.
        when (val product = consultationInteractor.dynamicConsultations.value.getOrNull(position)) {
            is DynamicConsultation.Real -> launchPurchaseFlow(product.productInfo.productId)
            is DynamicConsultation.Default -> {
                // A Default entry cannot be bought, so the alert depends on the current network
                // snapshot.
                val networkState = appStateRepository.networkStateUpdates.value
                if (networkState == NetworkState.UNAVAILABLE) {
                    showAlert(AlertMessageUi.NoInternetConnection)
                } else {
                    showAlert(AlertMessageUi.SignInGooglePlayBySubscription)
                }
            }
            null -> {
                showAlert(AlertMessageUi.SignInGooglePlayBySubscription)
            }
        }
    }

    fun onScreenShown() {
        consultationInteractor.trackViewConsultationBanner()
    }
}
