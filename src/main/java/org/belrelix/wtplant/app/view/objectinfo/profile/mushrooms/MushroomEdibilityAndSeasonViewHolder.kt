/*
 * Binds the mushroom edibility and season row, which shows up to two cards with a spacer between
 * them. `bind` first clears any fixed card height left by an earlier item. It then shows or hides
 * each card from the item and hides the spacer when either card is missing. When both cards are
 * shown, a one-shot layout listener waits for measurement and gives both cards the taller measured
 * height so they line up.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.mushrooms

import android.content.res.ColorStateList
import android.widget.LinearLayout
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.objectinfo.model.MushroomProfileUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectMushroomsEdibilityAndSeasonBinding
import kotlin.math.max

class MushroomEdibilityAndSeasonViewHolder(
    private val binding: ItemObjectMushroomsEdibilityAndSeasonBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MushroomProfileUi.EdibilityAndSeasonUi) {
        // A recycled holder may still hold a pixel height from a previous item, so both cards go
        // back to `WRAP_CONTENT` before the new content is measured.
        updateCardsHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
        binding.space.isVisible = true

        if (item.edibility != null) {
            binding.edibilityCard.isVisible = true
            binding.edibilityIcon.setImageResource(item.edibility.iconRes)
            // One resolved color is used for both the title and the description; the card stroke
            // uses the separate border color.
            val colorState = binding.root.context.getColor(item.edibility.colorRes)
            binding.edibilityTitle.setTextColor(colorState)
            binding.edibilityDesc.setTextColor(colorState)
            binding.edibilityDesc.setText(item.edibility.description)
            binding.edibilityCard.setStrokeColor(
                ColorStateList.valueOf(
                    binding.root.context.getColor(item.edibility.borderColorRes)
                )
            )
        } else {
            binding.edibilityCard.isVisible = false
            binding.space.isVisible = false
        }

        if (item.season != TextUi.NoText) {
            binding.seasonCard.isVisible = true
            binding.seasonDesc.setText(item.season)
        } else {
            binding.seasonCard.isVisible = false
            binding.space.isVisible = false
        }

        if (binding.edibilityCard.isVisible && binding.seasonCard.isVisible) {
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself first, so it runs once per bind rather than
                        // on every later layout pass.
                        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // For example, measured heights of 120 and 160 pixels give both cards a
                        // height of 160.
                        val height = max(binding.edibilityCard.height, binding.seasonCard.height)
                        updateCardsHeight(height)
                    }
                }
            )
        }
    }

    private fun updateCardsHeight(height: Int) {
        binding.edibilityCard.updateLayoutParams<LinearLayout.LayoutParams> { this.height = height }
        binding.seasonCard.updateLayoutParams<LinearLayout.LayoutParams> { this.height = height }
    }

}
