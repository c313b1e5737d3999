/*
 * Compound view that inflates its own layout and switches between a horizontal and a vertical
 * description block. setState shows one block, hides the other and sets the matching width or
 * height text.
 */
package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewPotMeterDescriptionBinding

class PotMeterDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing attach true adds the inflated layout as a child of this FrameLayout.
     */
    private val binding = ViewPotMeterDescriptionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Every call sets both visibilities and the text, so switching states needs no reset. Until
     * the first call, the layout XML decides what is visible.
     */
    fun setState(potMeterDescriptionState: PotMeterDescriptionState) {
        when (potMeterDescriptionState) {
            PotMeterDescriptionState.HORIZONTAL -> {
                binding.linearHorizontal.isVisible = true
                binding.linearVertical.isVisible = false
            }
            PotMeterDescriptionState.VERTICAL -> {
                binding.linearHorizontal.isVisible = false
                binding.linearVertical.isVisible = true
            }
        }
        val descriptionRes: Int = when(potMeterDescriptionState) {
            PotMeterDescriptionState.HORIZONTAL -> R.string.pot_meter_description_width
            PotMeterDescriptionState.VERTICAL -> R.string.pot_meter_description_height
        }
        binding.descriptionText.setText(descriptionRes)
    }
}
