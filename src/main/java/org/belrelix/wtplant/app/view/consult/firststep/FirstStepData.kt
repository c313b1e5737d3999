/*
 * Carries the entered email with its validity and whether to show an error.
 */
package org.belrelix.wtplant.app.view.consult.firststep

data class FirstStepData(val email: String?, val isValid: Boolean, val showError: Boolean)
