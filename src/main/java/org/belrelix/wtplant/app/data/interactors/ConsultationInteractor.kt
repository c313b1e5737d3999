/*
 * Keeps the consultation state in step with the stored consultation count. The state is recomputed
 * on init, when the launch source is saved, after each sent request and after each successful
 * purchase, mostly on the IO dispatcher. Purchases arrive from the billing products repository's
 * success flow. Each one adds the product's count, marks a purchase on this installation, and
 * reports it to the billing server and to analytics. Sending a request spends one stored
 * consultation unless unlimited consultations are enabled. The store's product details are also
 * turned into the list of offers for the purchase screen.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.analytic.model.PurchaseEventProductInfo
import org.belrelix.wtplant.analytic.model.PurchaseEventProductType
import org.belrelix.wtplant.app.analytics.trackers.IConsultationEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPurchaseEventsTracker
import org.belrelix.wtplant.app.data.datasources.local.prefs.IBillingPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IConsultationsPrefsDataSource
import org.belrelix.wtplant.app.data.interactors.IConsultationInteractor.ConsultationState
import org.belrelix.wtplant.app.data.interactors.IConsultationInteractor.Source
import org.belrelix.wtplant.app.data.interactors.billing_server.IBillingServerInteractor
import org.belrelix.wtplant.app.data.model.billing.DynamicConsultation
import org.belrelix.wtplant.app.data.model.billing.PurchaseInfo
import org.belrelix.wtplant.app.data.model.consult.ConsultData
import org.belrelix.wtplant.app.providers.BillingProduct
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IDiseasesRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Consultations with an expert are consumable in-app purchases: each purchase adds its count to
 * the stored consultations, each sent consultation takes one. The state tells the screens whether
 * the purchase screen comes before the questionnaire, after it, or not at all.
 */
class ConsultationInteractor(
    private val coroutineScope: CoroutineScope,
    private val billingServerInteractor: IBillingServerInteractor,
    private val diseasesRepository: IDiseasesRepository,
    private val billingProductsRepository: IBillingProductsRepository,
    private val consultationsPrefsDataSource: IConsultationsPrefsDataSource,
    private val billingPrefsDataSource: IBillingPrefsDataSource,
    private val purchaseEventsTracker: IPurchaseEventsTracker,
    private val consultationEventsTracker: IConsultationEventsTracker,
    private val remoteConfigRepository: IRemoteConfigRepository,
) : IConsultationInteractor {

    /**
     * Until the first updateState finishes, the state assumes there are no consultations and
     * follows the remote config.
     */
    private val _consultationState = MutableStateFlow(stateWithoutConsultations())
    override val consultationState: StateFlow<ConsultationState> = _consultationState.asStateFlow()

    /**
     * The store's consultation products in the order of BillingProduct.InApp; a product the store
     * has not answered for is shown with its default name and no price.
     */
    override val dynamicConsultations: StateFlow<List<DynamicConsultation>> =
        billingProductsRepository.consultationsProductInfo
            .map { it.toDynamicConsultations() }
            .stateIn(coroutineScope, SharingStarted.Eagerly, emptyMap<String, Nothing>().toDynamicConsultations())

    /**
     * Stays as the main screen until saveLaunchedSource is called. Only the banner tracking reads
     * it.
     */
    private var launchedSource: Source = Source.MAIN_SCREEN

    override fun init() {
        coroutineScope.launch(Dispatchers.IO) {
            updateState()
        }
        coroutineScope.launch(Dispatchers.IO) {
            // Runs for as long as the scope lives, so each successful consultation purchase is
            // handled here.
            billingProductsRepository.consultationPurchaseEventSuccess.collect { onConsultationPurchased(it) }
        }
    }

    override fun saveLaunchedSource(source: Source) {
        launchedSource = source
        coroutineScope.launch(Dispatchers.IO) { updateState() }
    }

    override fun trackViewConsultationBanner() {
        // Mode.valueOf looks up the source's constant name, so every Source needs a Mode constant
        // with the same name. Otherwise valueOf throws IllegalArgumentException.
        consultationEventsTracker.trackViewConsultationBanner(IConsultationEventsTracker.Mode.valueOf(launchedSource.name))
    }

    /**
     * The purchase screen is open: a purchase bought earlier but not yet consumed is consumed now,
     * which the billing service reports like a new purchase.
     */
    override fun startPurchaseFlow() {
        billingProductsRepository.consumeConsultationProduct()
    }

    override fun sendConsultationRequest(imageIds: LongArray, consultData: ConsultData) {
        coroutineScope.launch(Dispatchers.IO) {
            // The count changes only after this call returns. If it throws, the coroutine ends,
            // and the count and state stay as they were.
            diseasesRepository.sendConsultationRequest(imageIds, consultData)
            // The last consultation of a purchase removes the record; otherwise one is taken off.
            val consultations = consultationsPrefsDataSource.getConsultationsCount()
            // Nothing is spent when there is no stored record or when consultations are unlimited.
            if (consultations != null && !consultationsPrefsDataSource.isUnlimitedConsultationsEnabled()) {
                // A consultation spent with no purchase on this installation is tracked as a free
                // one left after reinstall, under the stored product id.
                if (!billingPrefsDataSource.wasMadeConsultPurchaseOnCurrentInstallation()) {
                    consultationEventsTracker.trackFreeConsultationsAfterReinstall(consultations.productId)
                }
                // With a count of 1, the record is removed rather than lowered. With a count of 3,
                // it is lowered through changeConsultationsCount.
                if (consultations.count <= 1) {
                    consultationsPrefsDataSource.removeConsultationsCount()
                } else {
                    consultationsPrefsDataSource.changeConsultationsCount(productId = consultations.productId, isIncrement = false)
                }
            }
            updateState()
        }
    }

    private suspend fun onConsultationPurchased(purchaseInfo: PurchaseInfo) {
        // The count added depends on which product was bought, and the installation flag is set
        // before the count is stored.
        val count = billingProductsRepository.getConsultationsCount(purchaseInfo.productId)
        billingPrefsDataSource.setWasMadeConsultPurchaseOnCurrentInstallation()
        consultationsPrefsDataSource.changeConsultationsCount(count, purchaseInfo.productId, true)
        // The server report and the analytics event come after the count is already stored.
        billingServerInteractor.sendPurchaseInfoInApp(purchaseInfo)
        val details = purchaseInfo.productInfo.productDetails
        purchaseEventsTracker.trackEventPurchaseConsultation(
            purchaseInfo.orderId,
            PurchaseEventProductInfo(purchaseInfo.productId, PurchaseEventProductType.IN_APP, details.priceCurrencyCode, details.priceAmount),
            count
        )
        updateState()
    }

    private suspend fun updateState() {
        // Unlimited consultations count even without a stored record. Otherwise a missing record
        // counts as 0, which leads to the banner states.
        val hasConsultations = consultationsPrefsDataSource.isUnlimitedConsultationsEnabled() ||
            (consultationsPrefsDataSource.getConsultationsCount()?.count ?: 0) > 0
        _consultationState.value = if (hasConsultations) {
            ConsultationState.USER_HAVE_PURCHASED_PRODUCT
        } else {
            stateWithoutConsultations()
        }
    }

    /**
     * The remote config is read on every call, so a changed value takes effect at the next update.
     */
    private fun stateWithoutConsultations() = if (remoteConfigRepository.getShowConsultationBannerBefore()) {
        ConsultationState.SHOW_BANNER_BEFORE
    } else {
        ConsultationState.SHOW_BANNER_AFTER
    }

    /**
     * Gives one entry per BillingProduct.InApp constant, in declared order, each looked up by
     * product id. The when expression names every constant, so a new product does not compile
     * until it has a name resource.
     */
    private fun Map<String, org.belrelix.wtplant.app.data.model.billing.ProductInfo>.toDynamicConsultations() =
        BillingProduct.InApp.entries.map { product ->
            val nameRes = when (product) {
                BillingProduct.InApp.CONSULTATION_1 -> R.string.consultation_one
                BillingProduct.InApp.CONSULTATION_3 -> R.string.consultation_three
            }
            val productInfo = this[product.id]
            if (productInfo != null) {
                // Real carries the store's details. Default gets an empty string in their place,
                // and both pass 0 as the last argument.
                DynamicConsultation.Real(nameRes, productInfo, 0)
            } else {
                DynamicConsultation.Default(nameRes, "", 0)
            }
        }
}
