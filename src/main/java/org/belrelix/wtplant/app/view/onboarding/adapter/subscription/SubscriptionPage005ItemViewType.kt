/*
 * Links the list_item_onboarding_subscription_005 layout to SubscriptionPage005Entry.
 * createViewHolder wraps the view that the base's createView returns for the parent in a
 * SubscriptionPage005ViewHolder.
 */
package org.belrelix.wtplant.app.view.onboarding.adapter.subscription

import android.content.Context
import android.view.ViewGroup
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import recycler.EntryViewHolder
import recycler.EntryViewType

class SubscriptionPage005ItemViewType :
    EntryViewType<SubscriptionPage005Entry>(R.layout.list_item_onboarding_subscription_005) {

    override fun createViewHolder(context: Context, parent: ViewGroup): EntryViewHolder<SubscriptionPage005Entry> =
        SubscriptionPage005ViewHolder(createView(context, parent))
}
