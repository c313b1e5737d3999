/*
 * Backs an interview dialog that collects an email address, checks it and sends it through the
 * repository. On creation it records the shown event and marks the interview as shown. Submitting
 * checks the current emailText and publishes the error, or null, in validationState. Only a valid
 * address is sent: success emits Dismiss, while failure emits Error and clears the progress flag.
 * Editing the text clears an error once the new value is valid.
 */
package org.belrelix.wtplant.app.view.dialog.interview

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IInterviewEventsTracker
import org.belrelix.wtplant.app.repository.IInterviewRepository
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

internal class InterviewViewModel(
    private val interviewRepository: IInterviewRepository,
    private val tracker: IInterviewEventsTracker
) : ViewModel() {

    /**
     * The observer only ever emits null, so an error appears only after a submit and disappears on
     * the first valid edit.
     */
    var emailText by Delegates.observable("") { property, old, new ->
        if (validEmail(new) == null) viewModelScope.launch {
            _validationState.emit(null)
        }
    }
    private val _sendEmailProgress = MutableStateFlow(false)
    val sendEmailProgress = _sendEmailProgress.asStateFlow()
    private val _validationState = MutableStateFlow<InterviewValidationError?>(null)
    val validationState = _validationState.asStateFlow()
    private val _events = MutableSharedFlow<InterviewEventUi>()
    val events = _events.asSharedFlow()

    init {
        tracker.trackShown()
        viewModelScope.launch {
            interviewRepository.setInterviewWasShown()
        }
    }

    private suspend fun sendEmail(email: String) {
        _sendEmailProgress.emit(true)
        // On success the progress flag stays true, so onDismiss skips trackClosed for the
        // dismissal that Dismiss leads to.
        interviewRepository.sendEmail(email).onSuccess {
            _events.emit(InterviewEventUi.Dismiss)
        }.onFailure {
            _events.emit(InterviewEventUi.Error(it))
            _sendEmailProgress.emit(false)
        }
    }

    private fun validEmail(value: String): InterviewValidationError? {
        return when {
            // Length is checked first, so a 65-character value gets the length message even if it
            // also fails the pattern.
            value.length > MAX_VALID_LENGTH ->
                InterviewValidationError(R.string.interview_email_error_length.toTextUi())

            !Patterns.EMAIL_ADDRESS.matcher(value).matches() ->
                InterviewValidationError(R.string.interview_email_error_common.toTextUi())

            else -> null
        }
    }

    fun onDismiss() {
        if (!_sendEmailProgress.value) {
            tracker.trackClosed()
        }
    }

    fun onSubmitClicked() {
        viewModelScope.launch {
            // Reading emailText once means the value that is checked is the same value that is
            // sent.
            val email = emailText
            val validationState = validEmail(email)
            _validationState.emit(validationState)
            if (validationState == null) {
                sendEmail(email)
            }
        }
    }

    companion object {
        private const val MAX_VALID_LENGTH = 64
    }

}
