/*
 * Wraps the display text for an interview validation failure.
 */
package org.belrelix.wtplant.app.view.dialog.interview

import org.belrelix.wtplant.app.view.util.TextUi

data class InterviewValidationError(val message: TextUi)
