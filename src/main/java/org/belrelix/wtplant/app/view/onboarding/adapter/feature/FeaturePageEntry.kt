/*
 * Wraps an onboarding feature page as a diff entry for the adapter.
 */
package org.belrelix.wtplant.app.view.onboarding.adapter.feature

import org.belrelix.wtplant.app.view.onboarding.model.PageUi

import diffadapter.DiffEntry

data class FeaturePageEntry(
    val page: PageUi.FeaturePageUi
) : DiffEntry {

    /**
     * Two entries count as the same item when both are feature pages with equal titles. Any other
     * entry type never matches.
     */
    override fun isSameEntry(other: DiffEntry): Boolean =
        other is FeaturePageEntry
                && other.page.title == page.title

    /**
     * Content matches only when the whole page value is equal.
     */
    override fun isSameContent(other: DiffEntry): Boolean =
        (other as FeaturePageEntry).page == page

    /**
     * Uses the DiffEntry default payload.
     */
    override fun getDiffPayload(other: DiffEntry): Any? = super.getDiffPayload(other)
}
