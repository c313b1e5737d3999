/*
 * Ties the subscription entry type to the list_item_onboarding_subscription layout and builds a
 * SubscriptionPageViewHolder around the view that createView returns.
 */
package org.belrelix.wtplant.app.view.onboarding.adapter.subscription

import android.content.Context
import android.view.ViewGroup

import j.a.a.a.d
import j.a.a.a.e_2

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

internal class SubscriptionPageItemViewType :
    e_2<SubscriptionPageEntry>(R.layout.list_item_onboarding_subscription) {

    override fun createViewHolder(context: Context, parent: ViewGroup): d<SubscriptionPageEntry> {
        return SubscriptionPageViewHolder(createView(context, parent))
    }
}
