/*
 * Backs the second consultation step, which collects and validates the user's email. The typed
 * text is written into the shared consultation data wrapper, then flows back through email,
 * isEmailValid and showError. Another flow pairs the stored consultation count with the billing
 * product's count. The next button logs an event before navigating to step three.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.step2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.regex.Pattern
import org.belrelix.wtplant.app.analytics.trackers.IConsultationEventsTracker
import org.belrelix.wtplant.app.data.datasources.local.prefs.IConsultationsPrefsDataSource
import org.belrelix.wtplant.app.data.model.consult.NewConsultDataWrapper
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.consult.diagnosing.step2.model.ConsultationsCount
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class ConsultDiagnosingStep2ViewModel(
    private val newConsultDataWrapper: NewConsultDataWrapper,
    private val consultationsPrefsDataSource: IConsultationsPrefsDataSource,
    private val billingProductsRepository: IBillingProductsRepository,
    private val trackerConsultation: IConsultationEventsTracker,
) : BaseViewModel() {

    companion object {
        private const val EMAIL_PATTERN = "[a-zA-Z0-9._+-]+@[a-zA-Z0-9-]+(\\.+[a-zA-Z0-9-]+)*\\.+[a-zA-Z]+"
    }

    private val emailPattern = Pattern.compile(EMAIL_PATTERN)

    /**
     * The seed is the wrapper's current email, so reading value gives a real email even before the
     * first collector starts this lazily shared flow.
     */
    val email: StateFlow<String> = newConsultDataWrapper.consultData
        .map { it.email }
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            newConsultDataWrapper.consultData.value.email
        )

    val isEmailValid: Flow<Boolean> = email
        .map { it.isValidEmail() }

    /**
     * An empty field counts as invalid but shows no error; only non-empty, non-matching text such
     * as "a@b" does.
     */
    val showError: Flow<Boolean> = isEmailValid
        .map { !it && email.value.isNotEmpty() }

    // Emits nothing when the stored purchase or its product info is missing.
    val consultationsCount: SharedFlow<ConsultationsCount> = flow {
        val consultationsCount = consultationsPrefsDataSource.getConsultationsCount()
            ?: return@flow
        // The stored productId selects the product info, whose count becomes the second value of
        // ConsultationsCount.
        val consultationProductInfo = billingProductsRepository
            .getConsultationProductInfo(consultationsCount.productId)
            ?: return@flow
        emit(
            ConsultationsCount(
                consultationsCount.count,
                consultationProductInfo.count,
            )
        )
    }.shareIn(viewModelScope, SharingStarted.Lazily, replay = 1)

    /**
     * matches() needs the whole string to fit, so text around a valid address fails.
     */
    private fun String.isValidEmail(): Boolean = emailPattern.matcher(this).matches()

    fun nextButtonClicked() {
        trackerConsultation.trackActionStep2()
        navigateTo(R.id.action_consultDiagnosingStep2Fragment_to_ConsultDiagnosingStep3Fragment)
    }

    fun onEmailTextChanged(text: String) {
        viewModelScope.launch {
            newConsultDataWrapper.updateEmail(text)
        }
    }
}
