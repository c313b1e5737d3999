/*
 * Lists the actions a journal entry can be added as, each pairing a numeric id with a label string
 * and icon drawable.
 */
package org.belrelix.wtplant.app.view.plants.journal.add.model

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

enum class JournalItemTypeActionUi(
    val id: Int,
    val textRes: Int,
    val iconRes: Int
) {
    /**
     * Ids run 0 to 5 in declaration order, so each id equals its entry's ordinal.
     */
    WATERING(0, R.string.journal_type_watering, R.drawable.ic_my_plants_watering),
    MISTING(1, R.string.journal_type_misting, R.drawable.ic_my_plants_misting),
    FEEDING(2, R.string.journal_type_fertilizing, R.drawable.ic_my_plants_fertilizing),
    ROTATING(3, R.string.journal_type_rotating, R.drawable.ic_my_plants_rotating),
    NOTE(4, R.string.journal_add_note, R.drawable.ic_my_plants_note),
    PHOTO(5, R.string.journal_add_photo, R.drawable.ic_my_plants_photo)
}
