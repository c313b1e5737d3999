package org.belrelix.wtplant.app.view.onboarding.adapter.feature

import android.view.View

import org.belrelix.wtplant.app.view.util.load
import org.belrelix.wtplant.app.view.util.setText

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemOnboardingFeatureBinding

import diffadapter.EntryViewHolder

class FeaturePageViewHolder(itemView: View) : EntryViewHolder<FeaturePageEntry>(itemView) {

    /**
     * The binding is created once per holder and reused by every later bind call.
     */
    private val binding: ListItemOnboardingFeatureBinding = ListItemOnboardingFeatureBinding.bind(itemView)

    override fun bind(entry: FeaturePageEntry) {
        val page = entry.page
        binding.title.setText(page.title)
        // Passes no placeholder resource (0) and asks load to skip its animation.
        binding.image.load(page.image, placeholder = 0, animate = false)
        binding.description.setText(page.description)
    }
}
