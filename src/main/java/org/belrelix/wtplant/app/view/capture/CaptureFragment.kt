package org.belrelix.wtplant.app.view.capture

import android.view.View
import kotlinx.coroutines.flow.collect

/**
 * Only non-premium users get the photo counter and refresh timer; premium users have the counter
 * hidden.
 */
private suspend fun CaptureFragment.collectPremiumFlow() = viewModel.isPremiumFlow().collect { isPremium ->
    if (isPremium.not()) {
        setUpLeftPhotosCounter()

        viewModel.captureType.value?.let(this::updatePhotoCounterVisibility)

        viewModel.runTimerUpdate()
    } else {
        binding.recognitionCounter.visibility = View.GONE
    }
}

private suspend fun CaptureFragment.collectCounterFlow() {
    viewModel.getCounterFlow().collect {
        updateTimerValue()
    }
}
