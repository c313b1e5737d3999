/*
 * Registers the Subs003 subscription layout as an item type for SubscriptionPage003Entry.
 */
package org.belrelix.wtplant.app.view.onboarding.adapter.subscription

import android.content.Context
import android.view.ViewGroup

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

import diffadapter.EntryViewHolder
import diffadapter.LayoutItemType

class SubscriptionPage003ItemViewType : LayoutItemType<SubscriptionPage003Entry>(
    R.layout.list_item_onboarding_subscription_003
) {
    /**
     * Builds a SubscriptionPage003ViewHolder over the view that createView inflates from the
     * layout given to the constructor.
     */
    override fun createViewHolder(context: Context, parent: ViewGroup): EntryViewHolder<SubscriptionPage003Entry> =
        SubscriptionPage003ViewHolder(createView(context, parent))
}
