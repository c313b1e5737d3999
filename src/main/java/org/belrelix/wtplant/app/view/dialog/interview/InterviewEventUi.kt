/*
 * One-shot events for the interview dialog: closing it, or reporting a failure.
 */
package org.belrelix.wtplant.app.view.dialog.interview

sealed class InterviewEventUi {

    data object Dismiss : InterviewEventUi()

    data class Error(val throwable: Throwable) : InterviewEventUi()
}
