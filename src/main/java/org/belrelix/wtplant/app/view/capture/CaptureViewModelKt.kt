/*
 * Maps a task to its capture type: diagnosing tasks use TRIPLE, all others use SINGLE.
 */
package org.belrelix.wtplant.app.view.capture

fun TaskForInvoke.toCaptureType() = when (this) {
    is TaskForInvoke.AutoDiagnosing, is TaskForInvoke.Diagnosing -> {
        CaptureViewModel.CaptureType.TRIPLE
    }

    else -> {
        CaptureViewModel.CaptureType.SINGLE
    }
}
