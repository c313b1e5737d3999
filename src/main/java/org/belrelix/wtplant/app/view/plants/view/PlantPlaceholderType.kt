/*
 * Pairs each placeholder kind with a drawable, a title string and a description string. The fromId
 * function turns an integer id back into a kind.
 */
package org.belrelix.wtplant.app.view.plants.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

enum class PlantPlaceholderType(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int
) {
    /**
     * PLANT, SNAP, REMINDER and JOURNAL share one drawable and differ only in their strings.
     * PLANT_OUTDOOR and PLANT_INDOOR each have their own image.
     */
    PLANT(
        R.drawable.img_my_plants_placeholder,
        R.string.my_plants_placeholder_title,
        R.string.my_plants_placeholder_description
    ),
    PLANT_OUTDOOR(
        R.drawable.my_plants_placeholder_outdoor_img,
        R.string.my_plants_placeholder_title_outdoor,
        R.string.my_plants_placeholder_description_outdoor
    ),
    PLANT_INDOOR(
        R.drawable.my_plants_placeholder_indoor_img,
        R.string.my_plants_placeholder_title_indoor,
        R.string.my_plants_placeholder_description_indoor
    ),
    SNAP(
        R.drawable.img_my_plants_placeholder,
        R.string.snap_history_placeholder_title,
        R.string.snap_history_placeholder_description
    ),
    REMINDER(
        R.drawable.img_my_plants_placeholder,
        R.string.reminders_tab_placeholder_title,
        R.string.reminders_tab_placeholder_description,
    ),
    JOURNAL(
        R.drawable.img_my_plants_placeholder,
        R.string.journal_placeholder_title,
        R.string.journal_placeholder_description
    );

    companion object {
        /**
         * Maps ids 0 to 5 to a kind; any other id, such as 6 or -1, throws IllegalStateException
         * through error. Ids do not follow declaration order: SNAP has ordinal 3, but fromId(3)
         * returns REMINDER, so ordinal cannot stand in for the id.
         */
        fun fromId(id: Int) = when (id) {
            0 -> PLANT
            1 -> PLANT_OUTDOOR
            2 -> PLANT_INDOOR
            3 -> REMINDER
            4 -> SNAP
            5 -> JOURNAL
            else -> error("Can't find id")
        }
    }
}
