/*
 * Passes each pinch scale factor on to the view model.
 */
package org.belrelix.wtplant.app.view.capture

import kotlinx.coroutines.flow.collect

suspend fun CaptureFragment.observeZoomScale() =
    zoomListener.scaleFactorFlow.collect {
        viewModel.onZoomScale(it)
    }
