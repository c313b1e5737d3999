/*
 * Supplies a suspending predicate for filtering diagnosing UI states; it returns true only for a
 * Success state, and every other state returns false.
 */
package org.belrelix.wtplant.app.view.results.diagnosing

import org.belrelix.wtplant.app.view.results.DiagnosingResultUi
import org.belrelix.wtplant.app.view.results.RecognitionStateUi

internal fun diagnoseStateFilter(): suspend (RecognitionStateUi<DiagnosingResultUi>) -> Boolean = SuccessStateCheck()

// Predicate that matches a successful diagnosing state
private class SuccessStateCheck :
    suspend (RecognitionStateUi<DiagnosingResultUi>) -> Boolean {
    override suspend fun invoke(state: RecognitionStateUi<DiagnosingResultUi>): Boolean =
        state is RecognitionStateUi.Success
}
