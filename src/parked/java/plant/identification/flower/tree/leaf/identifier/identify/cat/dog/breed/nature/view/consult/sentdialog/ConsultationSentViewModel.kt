/*
 * Maps both the dialog's back key and its OK button to one action, closing the consult screen on
 * the ConsultState passed into the constructor.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.sentdialog

import androidx.lifecycle.ViewModel

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.ConsultState

class ConsultationSentViewModel(
    private val consultState: ConsultState
) : ViewModel() {

    fun backPressed() {
        consultState.closeConsultScreen()
    }

    fun okButtonClicked() {
        consultState.closeConsultScreen()
    }
}
