/*
 * Links the list_item_onboarding_subscription_004 layout to SubscriptionPage004Entry.
 * createViewHolder wraps the view that the base's createView returns for the parent in a
 * SubscriptionPage004ViewHolder.
 */
package org.belrelix.wtplant.app.view.onboarding.adapter.subscription

import android.content.Context
import android.view.ViewGroup
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import recycler.EntryViewHolder
import recycler.EntryViewType

class SubscriptionPage004ItemViewType :
    EntryViewType<SubscriptionPage004Entry>(R.layout.list_item_onboarding_subscription_004) {

    override fun createViewHolder(context: Context, parent: ViewGroup): EntryViewHolder<SubscriptionPage004Entry> =
        SubscriptionPage004ViewHolder(createView(context, parent))
}
