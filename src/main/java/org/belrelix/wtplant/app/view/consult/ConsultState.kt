/*
 * Shared state and actions for the consult step screens, which reach it through
 * Fragment.consultState, the ConsultFragment's view model. consultData holds the form as LiveData,
 * the update methods take each value the user enters, and the final methods send the request or
 * close the screen.
 */
package org.belrelix.wtplant.app.view.consult

import android.os.Bundle

import androidx.annotation.IdRes

import java.time.Period

import org.belrelix.wtplant.app.data.model.consult.ConsultAnswer
import org.belrelix.wtplant.app.data.model.consult.ConsultData
import org.belrelix.wtplant.app.data.model.consult.ConsultQuestion

import androidx.lifecycle.MutableLiveData

interface ConsultState {
    val consultData: MutableLiveData<ConsultData>

    fun updateProblemDescription(description: String)
    fun updateSelectedAnswer(question: ConsultQuestion, answer: ConsultAnswer)
    fun updateWateringPeriod(period: Period)
    fun updateProblemStart(start: Period)

    /**
     * id is a navigation resource id and args defaults to null, matching
     * ConsultNavigationEvent.Navigate.
     */
    fun navigate(@IdRes id: Int, args: Bundle? = null)

    fun sendConsultationRequest()
    fun closeConsultScreen()

    fun updateEmail(email: String)
}
