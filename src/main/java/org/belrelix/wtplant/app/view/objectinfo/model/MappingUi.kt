/*
 * Converts data-layer and domain values into the UI models of the object info screen, and maps UI
 * reminder types to the analytics tracker's types. Each function is a pure when or field copy, so
 * none holds state or depends on call order.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.analytics.trackers.IReminderEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.content.Tag
import org.belrelix.wtplant.app.data.model.GuideType
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * A null receiver or any GuideType not listed falls to NoText, so callers get an empty label
 * rather than an error.
 */
fun GuideType?.toModelUi(): TextUi =
    when (this) {
        GuideType.SUCCULENTS -> R.string.search_collection_succulents.toTextUi()
        GuideType.FLOWERING -> R.string.search_collection_flowering.toTextUi()
        GuideType.FOLIAGE -> R.string.search_collection_foliage.toTextUi()
        GuideType.HERBS -> R.string.search_collection_herbs.toTextUi()
        GuideType.SHRUBS -> R.string.search_collection_shrubs.toTextUi()
        GuideType.TREES -> R.string.search_collection_trees.toTextUi()
        GuideType.VEGETABLES -> R.string.search_collection_vegetables.toTextUi()
        GuideType.MUSHROOMS -> R.string.search_collection_mushrooms.toTextUi()
        else -> TextUi.NoText
    }

fun List<Tag>.toModelUi(): List<TagUi> {
    // mapNotNull drops INEDIBLE, so the result can be shorter than the input; for example,
    // [PET_SAFE, INEDIBLE, TALL] gives [PetSafe, Tall], with order kept.
    return mapNotNull { tag ->
        when (tag) {
            Tag.PET_SAFE -> TagUi.PetSafe
            Tag.PET_TOXIC -> TagUi.PetToxic
            Tag.LOW_MAINTENANCE -> TagUi.LowMaintenance
            Tag.HIGH_MAINTENANCE -> TagUi.HighMaintenance
            Tag.INEDIBLE -> null
            Tag.SHORT -> TagUi.Short
            Tag.MEDIUM -> TagUi.Medium
            Tag.TALL -> TagUi.Tall
            Tag.POISONOUS -> TagUi.Poisonous
            Tag.FLOWERING -> TagUi.Flowering
            Tag.EDIBLE -> TagUi.Edible
            Tag.TRENDY -> TagUi.Trendy
            Tag.AIR_PURIFYING -> TagUi.AirPurifying
            Tag.FRUIT_BEARING -> TagUi.FruitBearing
            Tag.MEDICINAL -> TagUi.Medicinal
        }
    }
}

/**
 * Copies objectId and wraps name and image in their UI types.
 */
fun RelativeObject.toModelUi() = RelativeObjectUi(
    objectId = objectId,
    name = name.toTextUi(),
    image = image.toImageUi()
)

fun ReminderTypeUi.toAnalyticReminderType() = when(this){
    ReminderTypeUi.WATERING -> IReminderEventsTracker.Type.WATERING
    ReminderTypeUi.MISTING -> IReminderEventsTracker.Type.MISTING
    // FEEDING is reported to analytics as FERTILIZING, while the other four keep their names.
    ReminderTypeUi.FEEDING -> IReminderEventsTracker.Type.FERTILIZING
    ReminderTypeUi.ROTATING -> IReminderEventsTracker.Type.ROTATING
    ReminderTypeUi.SPECIAL -> IReminderEventsTracker.Type.SPECIAL
}

/**
 * Like the mapping above, this when has no else branch, so adding a domain reminder type won't
 * compile until it is mapped here.
 */
fun ReminderTypeDomain.toReminderTypeUi() = when(this){
    ReminderTypeDomain.WATERING -> ReminderTypeUi.WATERING
    ReminderTypeDomain.MISTING -> ReminderTypeUi.MISTING
    ReminderTypeDomain.FEEDING -> ReminderTypeUi.FEEDING
    ReminderTypeDomain.ROTATING -> ReminderTypeUi.ROTATING
    ReminderTypeDomain.SPECIAL -> ReminderTypeUi.SPECIAL
}
