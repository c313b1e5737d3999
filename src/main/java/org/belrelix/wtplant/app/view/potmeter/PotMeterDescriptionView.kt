/*
 * A FrameLayout that inflates its description layout into itself and shows one of two variants
 * chosen by a PotMeterDescriptionState. setState toggles which of the horizontal and vertical
 * containers is visible and sets the matching width or height description text in the same call.
 * Until setState is called, the view shows whatever the inflated layout defines.
 */
package org.belrelix.wtplant.app.view.potmeter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import org.belrelix.wtplant.app.view.widget.PotMeterDescriptionState

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewPotMeterDescriptionBinding

class PotMeterDescriptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing attachToRoot true adds the inflated layout as this view's child, so no separate
     * addView is needed.
     */
    private val binding = ViewPotMeterDescriptionBinding.inflate(LayoutInflater.from(context), this, true)

    fun setState(potMeterDescriptionState: PotMeterDescriptionState) {
        binding.apply {
            when (potMeterDescriptionState) {
                PotMeterDescriptionState.HORIZONTAL -> {
                    // GONE rather than INVISIBLE, so the hidden container takes no layout space.
                    linearHorizontal.visibility = View.VISIBLE
                    linearVertical.visibility = View.GONE
                }
                PotMeterDescriptionState.VERTICAL -> {
                    linearHorizontal.visibility = View.GONE
                    linearVertical.visibility = View.VISIBLE
                }
            }

            // Example: HORIZONTAL shows the horizontal container and the width description, while
            // VERTICAL shows the vertical container and the height description.
            descriptionText.setText(
                when (potMeterDescriptionState) {
                    PotMeterDescriptionState.HORIZONTAL -> {
                        R.string.pot_meter_description_width
                    }
                    PotMeterDescriptionState.VERTICAL -> {
                        R.string.pot_meter_description_height
                    }
                }
            )
        }
    }
}
