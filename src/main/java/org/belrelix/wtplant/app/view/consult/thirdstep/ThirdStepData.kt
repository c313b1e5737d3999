/*
 * Snapshot of the final step's chosen answers and whether sending is allowed.
 */
package org.belrelix.wtplant.app.view.consult.thirdstep

import org.belrelix.wtplant.app.data.model.consult.ConsultAnswer
import org.belrelix.wtplant.app.data.model.consult.ConsultQuestion

data class ThirdStepData(val answers: Map<ConsultQuestion, ConsultAnswer>, val isValid: Boolean) {
}
