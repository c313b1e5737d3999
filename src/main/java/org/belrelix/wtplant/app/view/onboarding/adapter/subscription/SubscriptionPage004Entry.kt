/*
 * Wraps the 004 subscription page as a list entry. Any two such entries count as the same item,
 * and their content matches when the pages are equal. The payload is true when the pages differ,
 * and the casts throw for any other entry type.
 */
package org.belrelix.wtplant.app.view.onboarding.adapter.subscription

import org.belrelix.wtplant.app.view.onboarding.model.PageUi
import recycler.ListEntry

class SubscriptionPage004Entry(
    override val componentActionListener: ISubscriptionPageEntry.IComponentsActionListener,
    val page: PageUi.BannerSubscriptionPageUi.Subs004
) : ISubscriptionPageEntry {

    override fun getDiffPayload(other: ListEntry): Any = page != (other as SubscriptionPage004Entry).page

    override fun isSameContent(other: ListEntry): Boolean =
        (other as SubscriptionPage004Entry).page == page

    override fun isSameEntry(other: ListEntry): Boolean = other is SubscriptionPage004Entry
}
