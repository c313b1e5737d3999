/*
 * Diff entry for the Subs003 subscription page, carrying its page data and action listener.
 */
package org.belrelix.wtplant.app.view.onboarding.adapter.subscription

import org.belrelix.wtplant.app.view.onboarding.model.PageUi

import diffadapter.DiffEntry

class SubscriptionPage003Entry(
    override val componentActionListener: ISubscriptionPageEntry.IComponentsActionListener,
    val page: PageUi.BannerSubscriptionPageUi.Subs003
) : ISubscriptionPageEntry {

    /**
     * Any two Subs003 entries count as the same item, whatever their pages hold.
     */
    override fun isSameEntry(other: DiffEntry): Boolean =
        other is SubscriptionPage003Entry

    override fun isSameContent(other: DiffEntry): Boolean =
        (other as SubscriptionPage003Entry).page == page

    /**
     * The payload is true when the pages differ and false when they are equal.
     */
    override fun getDiffPayload(other: DiffEntry): Any? =
        page != (other as SubscriptionPage003Entry).page
}
