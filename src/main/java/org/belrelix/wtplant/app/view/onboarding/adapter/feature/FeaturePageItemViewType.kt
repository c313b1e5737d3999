/*
 * Registers the feature-page layout as an item type and builds the holder that binds
 * FeaturePageEntry into it.
 */
package org.belrelix.wtplant.app.view.onboarding.adapter.feature

import android.content.Context
import android.view.ViewGroup

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

import diffadapter.EntryViewHolder
import diffadapter.LayoutItemType

class FeaturePageItemViewType : LayoutItemType<FeaturePageEntry>(
    R.layout.list_item_onboarding_feature
) {
    /**
     * createView inflates the layout given to the constructor, and FeaturePageViewHolder binds
     * into that view.
     */
    override fun createViewHolder(context: Context, parent: ViewGroup): EntryViewHolder<FeaturePageEntry> =
        FeaturePageViewHolder(createView(context, parent))
}
