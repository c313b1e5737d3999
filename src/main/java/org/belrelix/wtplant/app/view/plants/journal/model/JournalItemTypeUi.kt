/*
 * Maps numeric journal record type ids to the label, color, icon and photo size used to show each
 * journal entry. fromId resolves an id by scanning the entries in declaration order and taking the
 * first whose id set contains it.
 */
package org.belrelix.wtplant.app.view.plants.journal.model

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

enum class JournalItemTypeUi(
    val referredTypeIds: Set<Int>,
    @StringRes val textRes: Int,
    @ColorRes val colorRes: Int,
    @DrawableRes val iconRes: Int,
    @DimenRes val photoSizeRes: Int = R.dimen.journal_photo_common_size
) {
    POT_METER(setOf(7), R.string.journal_type_pot_meter, R.color.journal_pot_meter, R.drawable.ic_my_plants_pot_meter),
    /**
     * Two type ids, 0 and 9, both resolve to WATERING, so fromId(0) and fromId(9) give the same UI
     * type.
     */
    WATERING(setOf(0, 9), R.string.journal_type_watering, R.color.reminders_watering, R.drawable.ic_my_plants_watering),
    MISTING(setOf(1), R.string.journal_type_misting, R.color.reminders_misting, R.drawable.ic_my_plants_misting),
    FEEDING(setOf(2), R.string.journal_type_fertilizing, R.color.reminders_fertilizing, R.drawable.ic_my_plants_fertilizing),
    ROTATING(setOf(3), R.string.journal_type_rotating, R.color.reminders_rotating, R.drawable.ic_my_plants_rotating),
    NOTE(setOf(4), R.string.journal_type_note, R.color.journal_note, R.drawable.ic_my_plants_note),
    PHOTO(setOf(5), R.string.journal_type_photo, R.color.journal_photo, R.drawable.ic_my_plants_photo),
    /**
     * Only DIAGNOSE overrides the photo size; every other entry keeps the common size default.
     */
    DIAGNOSE(setOf(6), R.string.journal_type_diagnose, R.color.journal_diagnose, R.drawable.ic_plants_journal_diagnose, R.dimen.journal_photo_diagnose_size),
    SPECIAL(setOf(8), R.string.special, R.color.journal_special, R.drawable.ic_my_plants_special_rem);

    companion object {
        /**
         * Throws IllegalArgumentException for an id that no entry lists, so callers must pass
         * known ids. Because the scan stops at the first match, an id placed in two sets would
         * resolve to the earlier entry.
         */
        fun fromId(id: Int): JournalItemTypeUi {
            return JournalItemTypeUi.entries
                .firstOrNull { id in it.referredTypeIds }
                ?: throw IllegalArgumentException("Unknown journal type id=$id!")
        }
    }
}
