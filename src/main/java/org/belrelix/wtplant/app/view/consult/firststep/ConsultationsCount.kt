/*
 * Pairs the consultations still left with their maximum, shown together in one label.
 */
package org.belrelix.wtplant.app.view.consult.firststep

data class ConsultationsCount(val left: Int, val max: Int)
