/*
 * Sealed event hierarchy; InjectDataUpdated wraps an InjectData value as its payload.
 */
package org.belrelix.wtplant.app.view.subscription.html

import org.belrelix.wtplant.html.banner.model.InjectData

sealed class HtmlDynamicSubscriptionEventUi {
    data class InjectDataUpdated(val data: InjectData) : HtmlDynamicSubscriptionEventUi()
}
