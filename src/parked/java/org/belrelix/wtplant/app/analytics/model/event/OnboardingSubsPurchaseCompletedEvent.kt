/*
 * Onboarding subscription purchase event; the event name is fixed, while source and SKU data pass
 * through to the base event.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.app.data.model.SkuData

class OnboardingSubsPurchaseCompletedEvent(source: String, skuData: SkuData) :
    BaseSubsPurchaseCompletedEvent("event_purchase_success", source, skuData)
