/*
 * Builds the ordered row list for a recycler screen. Each row pairs an entry with the type id of
 * one of four item view types. The factory creates one instance of each type. It exposes them
 * through `types`, and the inner DataBuilder reads typeId from those same instances, so every
 * row's id matches a registered type. Call newDataBuilder(), add entries in the order they should
 * appear, then call build().
 */
package org.belrelix.wtplant.app.view.common.types

import org.belrelix.wtplant.app.view.onboarding.adapter.feature.FeaturePageEntry
import org.belrelix.wtplant.app.view.onboarding.adapter.feature.FeaturePageItemViewType
import org.belrelix.wtplant.app.view.onboarding.adapter.subscription.SubscriptionPage003Entry
import org.belrelix.wtplant.app.view.onboarding.adapter.subscription.SubscriptionPage003ItemViewType
import org.belrelix.wtplant.app.view.onboarding.adapter.subscription.SubscriptionPage004Entry
import org.belrelix.wtplant.app.view.onboarding.adapter.subscription.SubscriptionPage004ItemViewType
import org.belrelix.wtplant.app.view.onboarding.adapter.subscription.SubscriptionPage005Entry
import org.belrelix.wtplant.app.view.onboarding.adapter.subscription.SubscriptionPage005ItemViewType

import recycler.FavoriteItemMapping
import recycler.ListEntry
import recycler.FavoriteItemType

class OnboardingRecyclerContentFactory {

    /**
     * Each view type is created once per factory. The builder below reads typeId from these same
     * instances, so rows and `types` stay consistent.
     */
    private val featurePageItemViewType = FeaturePageItemViewType()
    private val subscriptionPage003ItemViewType = SubscriptionPage003ItemViewType()
    private val subscriptionPage005ItemViewType = SubscriptionPage005ItemViewType()
    private val subscriptionPage004ItemViewType = SubscriptionPage004ItemViewType()

    // factory
    fun newDataBuilder(): DataBuilder = DataBuilder()

    // supported types
    val types: List<FavoriteItemType<out ListEntry>> = listOf(
        featurePageItemViewType,
        subscriptionPage003ItemViewType,
        subscriptionPage005ItemViewType,
        subscriptionPage004ItemViewType,
    )

    // dataset
    inner class DataBuilder internal constructor() {
        // Rows are kept in call order, and duplicates are kept too. For example, adding entry A,
        // then list [B, C], then A again gives four rows: A, B, C, A.
        private val content = mutableListOf<FavoriteItemMapping.FavoriteItemRow>()

        // toList() copies the rows, so later with… calls on the same builder do not change a list
        // that was already returned.
        fun build(): List<FavoriteItemMapping.FavoriteItemRow> = content.toList()

        // apply returns the builder itself, so the with… calls can be chained before build().
        fun withFeaturePageItemViewTypeItem(dataItem: FeaturePageEntry) = apply {
            this.content += FavoriteItemMapping.FavoriteItemRow(featurePageItemViewType.typeId, dataItem)
        }

        // map keeps the input order, so the rows are added in list order. An empty list adds
        // nothing.
        fun withFeaturePageItemViewTypeItems(dataItems: List<FeaturePageEntry>) = apply {
            this@DataBuilder.content.addAll(dataItems.map {
                FavoriteItemMapping.FavoriteItemRow(featurePageItemViewType.typeId, it)
            })
        }

        fun withSubscriptionPage003ItemViewTypeItem(dataItem: SubscriptionPage003Entry) = apply {
            this.content += FavoriteItemMapping.FavoriteItemRow(subscriptionPage003ItemViewType.typeId, dataItem)
        }

        fun withSubscriptionPage003ItemViewTypeItems(dataItems: List<SubscriptionPage003Entry>) = apply {
            this@DataBuilder.content.addAll(dataItems.map {
                FavoriteItemMapping.FavoriteItemRow(subscriptionPage003ItemViewType.typeId, it)
            })
        }

        fun withSubscriptionPage004ItemViewTypeItem(dataItem: SubscriptionPage004Entry) = apply {
            this.content += FavoriteItemMapping.FavoriteItemRow(subscriptionPage004ItemViewType.typeId, dataItem)
        }

        fun withSubscriptionPage004ItemViewTypeItems(dataItems: List<SubscriptionPage004Entry>) = apply {
            this@DataBuilder.content.addAll(dataItems.map {
                FavoriteItemMapping.FavoriteItemRow(subscriptionPage004ItemViewType.typeId, it)
            })
        }

        fun withSubscriptionPage005ItemViewTypeItem(dataItem: SubscriptionPage005Entry) = apply {
            this.content += FavoriteItemMapping.FavoriteItemRow(subscriptionPage005ItemViewType.typeId, dataItem)
        }

        fun withSubscriptionPage005ItemViewTypeItems(dataItems: List<SubscriptionPage005Entry>) = apply {
            this@DataBuilder.content.addAll(dataItems.map {
                FavoriteItemMapping.FavoriteItemRow(subscriptionPage005ItemViewType.typeId, it)
            })
        }

    }
}
