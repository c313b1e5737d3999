/*
 * Pairs a count of consultations left with their maximum count.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.step2.model

data class ConsultationsCount(
    val left: Int,
    val max: Int,
)
