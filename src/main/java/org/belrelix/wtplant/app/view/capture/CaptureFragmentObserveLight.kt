/*
 * Keeps the camera torch and the light toggle in step with the view model's light state.
 */
package org.belrelix.wtplant.app.view.capture

import kotlinx.coroutines.flow.collect
import org.belrelix.wtplant.app.view.capture.model.LightUi

suspend fun CaptureFragment.observeLight() =
    viewModel.lightFlow.collect { lightUi ->
        val torchEnabled = lightUi == LightUi.ON
        // When camera is null the torch step is skipped, but the toggle is still set.
        camera?.cameraControl?.enableTorch(torchEnabled)
        binding.toggleLights.isChecked = torchEnabled
    }
