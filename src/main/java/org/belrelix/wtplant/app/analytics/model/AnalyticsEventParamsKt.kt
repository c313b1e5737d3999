/*
 * Converts reminder and filter types to analytics strings. JvmName makes Java callers see these
 * functions on AnalyticsEventParamsKt rather than AnalyticsEventParamsKtKt.
 */
@file:JvmName("AnalyticsEventParamsKt")

package org.belrelix.wtplant.app.analytics.model

import org.belrelix.wtplant.database.model.FilterType
import org.belrelix.wtplant.database.model.ReminderType

/**
 * The when has no else branch, so it covers every ReminderType. A new entry stops compilation
 * until it is mapped here. MISTING is reported as "spraying".
 */
fun ReminderType.toAnalyticsReminderType(): String = when (this) {
    ReminderType.WATERING -> AnalyticsEventParams.REMINDER_TYPE_WATERING
    ReminderType.MISTING -> AnalyticsEventParams.REMINDER_TYPE_SPRAYING
    ReminderType.FEEDING -> AnalyticsEventParams.REMINDER_TYPE_FEEDING
    ReminderType.ROTATING -> AnalyticsEventParams.REMINDER_TYPE_ROTATING
}

/**
 * The object type as reported: the filter's own type string.
 */
fun FilterType.toAnalyticsObjectType(): String = typeValue
