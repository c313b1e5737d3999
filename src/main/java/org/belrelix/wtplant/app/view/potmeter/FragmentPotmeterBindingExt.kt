package org.belrelix.wtplant.app.view.potmeter

import android.content.res.ColorStateList
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.isVisible
import org.belrelix.wtplant.app.view.widget.PotMeterDescriptionState
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentPotmeterBinding

/**
 * The measuring steps of the pot meter: the height is taken first, then the width, then the pot
 * can be calculated. Recapture steps back, so it is shown once something is measured.
 */
fun FragmentPotmeterBinding.bindPotMeterState(state: PotMeterUiState) {
    when (state) {
        PotMeterUiState.START -> descriptionView.setState(PotMeterDescriptionState.VERTICAL)
        PotMeterUiState.SECOND_MEASUREMENT -> descriptionView.setState(PotMeterDescriptionState.HORIZONTAL)
        PotMeterUiState.FINISH -> Unit
    }
    descriptionView.isVisible = state != PotMeterUiState.FINISH
    capture.isVisible = state != PotMeterUiState.FINISH
    calculateButton.isVisible = state == PotMeterUiState.FINISH
    recapture.isVisible = state != PotMeterUiState.START
}

/**
 * The capture tap passes whether a measurement was under way before it: a tap that starts one
 * disables recapture, a tap that ends one enables it again.
 */
fun FragmentPotmeterBinding.setRecaptureButtonEnabled(enabled: Boolean) {
    recapture.isEnabled = enabled
}

fun FragmentPotmeterBinding.setTipsIconHighlighted(isHighlighted: Boolean) {
    (titleBarView.mainActionView as? AppCompatImageButton)?.imageTintList = if (isHighlighted) {
        ColorStateList.valueOf(root.context.getColor(R.color.light_meter_info_highlight))
    } else {
        // A null tint list restores the button's default icon tint.
        null
    }
}
