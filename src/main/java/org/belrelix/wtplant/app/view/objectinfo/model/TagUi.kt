/*
 * Lists the fixed set of plant tags as fourteen singleton data objects. Each object passes an
 * icon, a title string and a description string to the sealed base. The base turns both strings
 * into TextUi once, when the object is created. Code that shows a tag reads icon, title and
 * description from any TagUi without knowing which object it has.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * A plant's tag in the profile: its icon and title, and the description its info balloon shows.
 */
sealed class TagUi(
    @DrawableRes val icon: Int,
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
) {
    /**
     * Only the converted values are kept: titleRes and descriptionRes are constructor parameters,
     * not properties, so the raw string ids are not exposed.
     */
    val title: TextUi = titleRes.toTextUi()
    val description: TextUi = descriptionRes.toTextUi()

    /**
     * Being a data object gives each tag a readable toString and equality by its single instance,
     * so tags can be compared and used in list diffs directly.
     */
    data object PetSafe : TagUi(
        R.drawable.ic_specification_pet_safe,
        R.string.layout_article_plant_specification_info_pet_safe_title,
        R.string.layout_article_plant_specification_info_pet_safe,
    )

    /**
     * A separate object from PetSafe; nothing in this class stops a list from holding both.
     */
    data object PetToxic : TagUi(
        R.drawable.ic_specification_pet_toxic,
        R.string.layout_article_plant_specification_info_pet_toxic_title,
        R.string.layout_article_plant_specification_info_pet_toxic,
    )

    data object LowMaintenance : TagUi(
        R.drawable.ic_specification_low_maintenance,
        R.string.layout_article_plant_specification_info_low_maintenance_title,
        R.string.layout_article_plant_specification_info_low_maintenance,
    )

    data object HighMaintenance : TagUi(
        R.drawable.ic_specification_high_maintenance,
        R.string.layout_article_plant_specification_info_high_maintenance_title,
        R.string.layout_article_plant_specification_info_high_maintenance,
    )

    /**
     * Short, Medium and Tall are three independent objects for plant height, each with its own
     * icon and texts.
     */
    data object Short : TagUi(
        R.drawable.ic_specification_short,
        R.string.layout_article_plant_specification_info_short_title,
        R.string.layout_article_plant_specification_info_short,
    )

    data object Medium : TagUi(
        R.drawable.ic_specification_medium,
        R.string.layout_article_plant_specification_info_medium_title,
        R.string.layout_article_plant_specification_info_medium,
    )

    data object Tall : TagUi(
        R.drawable.ic_specification_tall,
        R.string.layout_article_plant_specification_info_tall_title,
        R.string.layout_article_plant_specification_info_tall,
    )

    data object Poisonous : TagUi(
        R.drawable.ic_specification_poisonous,
        R.string.layout_article_plant_specification_info_poisonous_title,
        R.string.layout_article_plant_specification_info_poisonous,
    )

    data object Flowering : TagUi(
        R.drawable.ic_specification_flowering,
        R.string.layout_article_plant_specification_info_flowering_title,
        R.string.layout_article_plant_specification_info_flowering,
    )

    data object Edible : TagUi(
        R.drawable.ic_specification_edible,
        R.string.layout_article_plant_specification_info_edible_title,
        R.string.layout_article_plant_specification_info_edible,
    )

    data object Trendy : TagUi(
        R.drawable.ic_specification_trendy,
        R.string.layout_article_plant_specification_info_trendy_title,
        R.string.layout_article_plant_specification_info_trendy,
    )

    data object AirPurifying : TagUi(
        R.drawable.ic_specification_air_purifying,
        R.string.layout_article_plant_specification_info_air_purifying_title,
        R.string.layout_article_plant_specification_info_air_purifying,
    )

    data object FruitBearing : TagUi(
        R.drawable.ic_specification_fruit_bearing,
        R.string.layout_article_plant_specification_info_fruit_bearing_title,
        R.string.layout_article_plant_specification_info_fruit_bearing,
    )

    data object Medicinal : TagUi(
        R.drawable.ic_specification_medicinal,
        R.string.layout_article_plant_specification_info_medicinal_title,
        R.string.layout_article_plant_specification_info_medicinal,
    )
}
