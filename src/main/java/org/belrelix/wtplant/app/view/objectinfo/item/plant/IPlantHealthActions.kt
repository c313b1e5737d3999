/*
 * Declares click callbacks for diagnosing a plant and for requesting a consultation.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

interface IPlantHealthActions {
    fun onDiagnoseClicked()
    fun onConsultationClicked()
}
