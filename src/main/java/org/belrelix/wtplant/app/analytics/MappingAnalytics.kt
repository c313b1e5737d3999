/*
 * Converts domain values (reminder types, guide types, ML ids and a nullable health flag) into the
 * enums that the analytics trackers accept when events are reported. Each function is a `when`
 * used as an expression, so it must cover every case. Adding a domain value therefore stops
 * compilation until a mapping is added here.
 */
package org.belrelix.wtplant.app.analytics

import org.belrelix.wtplant.app.analytics.trackers.IGuideEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IGuideEventsTracker.GuideType
import org.belrelix.wtplant.app.analytics.trackers.IPushNotificationEventsTracker.ReminderNotificationType
import org.belrelix.wtplant.app.analytics.trackers.IReminderEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ISetReminderScreenEventsTracker.ReminderType
import org.belrelix.wtplant.app.analytics.trackers.IViewManyResultEventsTracker.Neuro
import org.belrelix.wtplant.app.analytics.trackers.IViewManyResultEventsTracker.PlantStatus
import org.belrelix.wtplant.app.data.model.MlId
import org.belrelix.wtplant.app.data.model.ObjectGuideType
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain

/**
 * The domain FEEDING maps to the tracker's FERTILIZING. Every other constant keeps the same name
 * on both sides.
 */
internal fun ReminderTypeDomain.toAnalyticReminderType(): IReminderEventsTracker.Type = when (this) {
    ReminderTypeDomain.WATERING -> IReminderEventsTracker.Type.WATERING
    ReminderTypeDomain.ROTATING -> IReminderEventsTracker.Type.ROTATING
    ReminderTypeDomain.MISTING -> IReminderEventsTracker.Type.MISTING
    ReminderTypeDomain.FEEDING -> IReminderEventsTracker.Type.FERTILIZING
    ReminderTypeDomain.SPECIAL -> IReminderEventsTracker.Type.SPECIAL
}

/**
 * Watering is matched with a type check and the rest by equality, so any Watering instance yields
 * WATERING, whatever data it carries.
 */
internal fun ObjectGuideType.toAnalyticsGuideType(): GuideType = when (this) {
    is ObjectGuideType.Watering -> GuideType.WATERING
    ObjectGuideType.Humidity -> GuideType.HUMIDITY
    ObjectGuideType.Fertilizing -> GuideType.FERTILIZING
    ObjectGuideType.Soil -> GuideType.SOIL
    ObjectGuideType.Sunlight -> GuideType.SUNLIGHT
    ObjectGuideType.Repotting -> GuideType.REPOTTING
    ObjectGuideType.Temperature -> GuideType.TEMPERATURE
    ObjectGuideType.PestsAndDiseases -> GuideType.PESTS_AND_DISEASES
}

/**
 * The mapping is one-to-one, so a new MlId constant also needs a matching Neuro constant.
 */
internal fun MlId.toNeuro(): Neuro = when (this) {
    MlId.PLANT_ID -> Neuro.PLANT_ID
    MlId.AIBY -> Neuro.AIBY
}

/**
 * A null flag stays null, so an unknown health result is reported with no status rather than as
 * unhealthy. For example, true gives HEALTHY and false gives NOT_HEALTHY.
 */
internal fun Boolean?.toPlantStatus(): PlantStatus? = when (this) {
    true -> PlantStatus.HEALTHY
    false -> PlantStatus.NOT_HEALTHY
    null -> null
}

/**
 * This is the same FEEDING-to-FERTILIZING mapping as the reminder tracker uses, but it targets the
 * push-notification enum. The three reminder mappings in this file should be kept in step.
 */
internal fun ReminderTypeDomain.toReminderNotificationType(): ReminderNotificationType = when (this) {
    ReminderTypeDomain.WATERING -> ReminderNotificationType.WATERING
    ReminderTypeDomain.ROTATING -> ReminderNotificationType.ROTATING
    ReminderTypeDomain.MISTING -> ReminderNotificationType.MISTING
    ReminderTypeDomain.FEEDING -> ReminderNotificationType.FERTILIZING
    ReminderTypeDomain.SPECIAL -> ReminderNotificationType.SPECIAL
}

/**
 * This mapping targets the set-reminder screen's enum and follows the same rules as the two
 * reminder mappings above.
 */
internal fun ReminderTypeDomain.toReminderType(): ReminderType = when (this) {
    ReminderTypeDomain.WATERING -> ReminderType.WATERING
    ReminderTypeDomain.ROTATING -> ReminderType.ROTATING
    ReminderTypeDomain.MISTING -> ReminderType.MISTING
    ReminderTypeDomain.FEEDING -> ReminderType.FERTILIZING
    ReminderTypeDomain.SPECIAL -> ReminderType.SPECIAL
}
