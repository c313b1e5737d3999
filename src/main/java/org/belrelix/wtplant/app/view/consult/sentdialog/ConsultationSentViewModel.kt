/*
 * Handles the sent dialog's two exits: the OK button and the back key both close the consult
 * screen through the shared consult state.
 */
package org.belrelix.wtplant.app.view.consult.sentdialog

import androidx.lifecycle.ViewModel

import org.belrelix.wtplant.app.view.consult.ConsultState

class ConsultationSentViewModel(private val consultState: ConsultState) : ViewModel() {

    fun okButtonClicked() {
        consultState.closeConsultScreen()
    }

    fun backPressed() {
        consultState.closeConsultScreen()
    }

}
