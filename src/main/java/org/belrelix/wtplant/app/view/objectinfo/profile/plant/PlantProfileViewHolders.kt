/*
 * Holds three small view holders for a saved plant's profile: a section title, a health card
 * coloured by its state, and a light meter card whose button only reports the click. Every click
 * listener is set once, when the holder is constructed, not on each bind.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.plant

import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.objectinfo.model.PlantHealthUi
import org.belrelix.wtplant.app.view.objectinfo.model.PlantProfileUi
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectCareLightMeterBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectHeaderBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectHealthResultBinding

/** The "plant profile" section title of a saved plant. */
class HeaderViewHolder(
    private val binding: ItemObjectHeaderBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PlantProfileUi.HeaderUi) {
        binding.tvHeader.setText(item.plantProfileTitle)
    }
}

/** The health result card: its status, description and action in the state's own colours. */
class PlantHealthViewHolder(
    private val binding: ItemObjectHealthResultBinding,
    private val onHealthStatusAction: (() -> Unit)?,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // When no action is given, the button still takes taps but does nothing.
        binding.btnAction.setOnClickListener { onHealthStatusAction?.invoke() }
    }

    fun bind(item: PlantHealthUi) = with(binding) {
        val resources = root.resources
        // The item's colours are colour resource ids. They are resolved here without a theme
        // (null) before use.
        root.setBackgroundColor(resources.getColor(item.backgroundColor, null))
        tvStatus.setText(item.status)
        // The status text and the button each get their own colour from the item, apart from the
        // background colour.
        tvStatus.setTextColor(resources.getColor(item.statusColor, null))
        tvDescription.setText(item.description)
        btnAction.setText(item.button)
        btnAction.setBackgroundColor(resources.getColor(item.buttonColor, null))
    }
}

/** The light meter card; its button starts the light meter. */
class LightMeterViewHolder(
    binding: ItemObjectCareLightMeterBinding,
    private val onLightMeterClicked: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.btnStart.setOnClickListener { onLightMeterClicked() }
    }
}
