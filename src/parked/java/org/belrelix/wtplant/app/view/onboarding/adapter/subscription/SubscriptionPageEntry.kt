/*
 * Wraps a subscription page for item comparison: any two entries of this type count as the same
 * item, and their content matches when the pages are equal.
 */
package org.belrelix.wtplant.app.view.onboarding.adapter.subscription

import j.a.a.a.c_2

import org.belrelix.wtplant.app.view.onboarding.model.PageUi

internal class SubscriptionPageEntry(
    val page: PageUi.SubscriptionPageUi
) : c_2 {

    override fun isSameEntry(other: c_2): Boolean {
        return other is SubscriptionPageEntry
    }

    override fun isSameContent(other: c_2): Boolean {
        // This assumes isSameEntry already returned true. An entry of another type makes the cast
        // throw ClassCastException.
        other as SubscriptionPageEntry
        return other.page == page
    }

    override fun getDiffPayload(other: c_2): Any? = null

}
