/*
 * Builds an InterviewViewModel from a Koin scope, and the internal modifier limits callers to this
 * module.
 */
package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.view.dialog.interview.InterviewViewModel
import org.koin.core.scope.Scope

internal inline fun Scope.createInterviewViewModel() = InterviewViewModel(
    interviewRepository = get(),
    tracker = get()
)
