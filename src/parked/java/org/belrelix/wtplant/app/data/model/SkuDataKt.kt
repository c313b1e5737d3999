/*
 * Builds purchase-consultation tracking data for analytics by wrapping the consultation count as
 * text, so 3 becomes "3".
 */
@file:JvmName("SkuDataKt")

package org.belrelix.wtplant.app.data.model

import org.belrelix.wtplant.app.analytics.IAmplitudeAnalytics
import org.belrelix.wtplant.app.analytics.trackers.IPurchaseEventsTracker

fun SkuData.toPurchaseConsultationData(consultationCount: Int): IPurchaseEventsTracker.PurchaseConsultationData {
    return IPurchaseEventsTracker.PurchaseConsultationData(IAmplitudeAnalytics.ConsultationData(consultationCount.toString()))
}
