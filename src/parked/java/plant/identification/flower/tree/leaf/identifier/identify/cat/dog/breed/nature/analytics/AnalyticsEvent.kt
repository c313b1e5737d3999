/*
 * Translates the app's domain enums into the fixed strings sent as analytics parameters, taking
 * every string from AnalyticsEventParams. Each when covers its enum without an else branch, so
 * adding an enum constant stops compilation until a mapping is added here. FilterType is first
 * converted with toObjectType and then reuses the ObjectType mapping, so both enums report through
 * the same three object strings.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics

import org.belrelix.wtplant.api.response.ObjectType
import org.belrelix.wtplant.database.model.FilterType
import org.belrelix.wtplant.database.model.ReminderType

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEventParams.OBJECT_TYPE_PLANT
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEventParams.OBJECT_TYPE_TYPE_CAT
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEventParams.OBJECT_TYPE_TYPE_DOG
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEventParams.REMINDER_TYPE_FEEDING
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEventParams.REMINDER_TYPE_ROTATING
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEventParams.REMINDER_TYPE_SPRAYING
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEventParams.REMINDER_TYPE_WATERING
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.toObjectType

internal fun ObjectType.toAnalyticsObjectType(): String {
    return when(this) {
        ObjectType.PLANT -> OBJECT_TYPE_PLANT
        ObjectType.CAT -> OBJECT_TYPE_TYPE_CAT
        ObjectType.DOG -> OBJECT_TYPE_TYPE_DOG
    }
}

/**
 * Two-step mapping: the filter becomes an ObjectType first, so a filter and the matching object
 * type send the same value.
 */
internal fun FilterType.toAnalyticsObjectType(): String {
    return toObjectType().toAnalyticsObjectType()
}

internal fun ReminderType.toAnalyticsReminderType(): String {
    return when(this) {
        ReminderType.WATERING -> REMINDER_TYPE_WATERING
        // The sent value differs from the enum name here: MISTING is reported as "spraying", and
        // no "misting" string exists in the parameters.
        ReminderType.MISTING -> REMINDER_TYPE_SPRAYING
        ReminderType.FEEDING -> REMINDER_TYPE_FEEDING
        ReminderType.ROTATING -> REMINDER_TYPE_ROTATING
    }
}
