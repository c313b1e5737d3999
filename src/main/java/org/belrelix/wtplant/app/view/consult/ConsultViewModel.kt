/*
 * Holds the answers of a multi-step consultation form and drives its navigation. Each update
 * method rebuilds the immutable ConsultData with copy and writes it back to consultData, which
 * starts with empty text, zero periods and no answers. Navigation requests go into a channel that
 * the screen reads, while leaving the flow goes through router. Back handling needs
 * destinationIdChanged to have reported the current destination first, and sending resolves a
 * purchase before the request coroutine starts.
 */
package org.belrelix.wtplant.app.view.consult

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.time.Period
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.ConsultPurchaseManager
import org.belrelix.wtplant.app.data.model.consult.ConsultAnswer
import org.belrelix.wtplant.app.data.model.consult.ConsultData
import org.belrelix.wtplant.app.data.model.consult.ConsultQuestion
import org.belrelix.wtplant.app.repository.IBillingRepository
import org.belrelix.wtplant.app.repository.IDiseasesRepository
import org.belrelix.wtplant.app.view.BaseViewModel
import org.belrelix.wtplant.app.view.support.Router
import org.belrelix.wtplant.app.view.util.liveData
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class ConsultViewModel(
    savedState: SavedStateHandle,
    private val imageIds: LongArray,
    private val diseasesRepository: IDiseasesRepository,
    private val billingRepository: IBillingRepository,
    private val purchaseManager: ConsultPurchaseManager,
) : BaseViewModel(), ConsultState {

    /**
     * This is set after construction; while it is null, closing the screen or pressing back on the
     * first step does nothing.
     */
    var router: Router? = null

    override val consultData by savedState.liveData(
        initialValue = ConsultData(
            email = "",
            problemDescription = "",
            problemStart = Period.ZERO,
            wateringPeriod = Period.ZERO,
            answers = emptyMap(),
        )
    )

    /**
     * The capacity is unlimited, so trySend never drops an event for lack of space. Events wait
     * until the screen collects them.
     */
    private val _consultNavigationEvents = Channel<ConsultNavigationEvent>(Channel.UNLIMITED)
    val consultNavigationEvents: ReceiveChannel<ConsultNavigationEvent> = _consultNavigationEvents

    /**
     * The last destination reported by destinationIdChanged; it stays null until the first report,
     * and backPressed ignores presses until then.
     */
    private var destinationId: Int? = null

    /**
     * The consultation product is consumed only when onConsultationRequestSent returns a non-null
     * result; a null result leaves billing untouched.
     */
    private fun resolvePurchases() {
        purchaseManager.onConsultationRequestSent()?.let {
            billingRepository.consumeConsultationProduct()
        }
    }

    /**
     * Applies block to the current value and stores the result; the !! relies on consultData
     * holding a value, which the initial ConsultData provides.
     */
    private fun updateConsultData(block: ConsultData.() -> ConsultData) {
        consultData.value = consultData.value!!.block()
    }

    fun backPressed() {
        destinationId?.let {
            when (it) {
                // On the first step the whole consult flow is left
                R.id.firstStepFragment -> router?.back()
                else -> _consultNavigationEvents.trySend(ConsultNavigationEvent.Back)
            }
        }
    }

    override fun closeConsultScreen() {
        router?.back(R.id.mainFragment)
    }

    fun destinationIdChanged(id: Int) {
        destinationId = id
    }

    /**
     * This only queues the request; the navigation happens when the collector of
     * consultNavigationEvents handles the event.
     */
    override fun navigate(destination: Int, bundle: Bundle?) {
        _consultNavigationEvents.trySend(ConsultNavigationEvent.Navigate(destination, bundle))
    }

    override fun sendConsultationRequest() {
        // Purchase resolution runs on the calling thread before the coroutine is launched, so it
        // is done before the repository call starts.
        resolvePurchases()
        viewModelScope.launch {
            diseasesRepository.sendConsultationRequest(
                imageIds = imageIds,
                consultData = consultData.value!!,
            )
        }
    }

    override fun updateEmail(email: String) = updateConsultData {
        copy(email = email)
    }

    override fun updateProblemDescription(problemDescription: String) = updateConsultData {
        copy(problemDescription = problemDescription)
    }

    override fun updateProblemStart(period: Period) = updateConsultData {
        copy(problemStart = period)
    }

    override fun updateSelectedAnswer(question: ConsultQuestion, answer: ConsultAnswer) = updateConsultData {
        // plus replaces any earlier answer to the same question: {Q1 to A} updated with Q1 to B
        // gives {Q1 to B}, while a new Q2 is added beside it.
        copy(answers = if (answers.isEmpty()) mapOf(question to answer) else answers.plus(question to answer))
    }

    override fun updateWateringPeriod(period: Period) = updateConsultData {
        copy(wateringPeriod = period)
    }
}
