/*
 * Wraps an ordered list of plant tags, where each tag pairs a short title text with a longer
 * description text and a positive flag. The enum constants are singletons, so each tag's TextUi
 * values are built from string resources through toTextUi only once, when the enum is first used.
 * Every TagsUi that holds a given tag then shares those same texts.
 */
package org.belrelix.wtplant.app.view.explore.model

import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The list keeps the caller's order and may be empty or repeat a tag; data-class equality compares
 * the lists element by element.
 */
data class TagsUi(
    val list: List<Tag>
) {
    /**
     * positive defaults to true, and only PetToxic and Poisonous pass false, so any new constant
     * that marks a drawback must pass false explicitly.
     */
    enum class Tag(val title: TextUi, val description: TextUi, val positive: Boolean = true) {
        PetSafe(R.string.layout_article_plant_specification_info_pet_safe_title.toTextUi(), R.string.layout_article_plant_specification_info_pet_safe.toTextUi()),
        PetToxic(R.string.layout_article_plant_specification_info_pet_toxic_title.toTextUi(), R.string.layout_article_plant_specification_info_pet_toxic.toTextUi(), false),
        LowMaintenance(R.string.layout_article_plant_specification_info_low_maintenance_title.toTextUi(), R.string.layout_article_plant_specification_info_low_maintenance.toTextUi()),
        HighMaintenance(R.string.layout_article_plant_specification_info_high_maintenance_title.toTextUi(), R.string.layout_article_plant_specification_info_high_maintenance.toTextUi()),
        /**
         * Short, Medium and Tall are separate constants, and nothing here stops one list from
         * holding more than one of them.
         */
        Short(R.string.layout_article_plant_specification_info_short_title.toTextUi(), R.string.layout_article_plant_specification_info_short.toTextUi()),
        Medium(R.string.layout_article_plant_specification_info_medium_title.toTextUi(), R.string.layout_article_plant_specification_info_medium.toTextUi()),
        Tall(R.string.layout_article_plant_specification_info_tall_title.toTextUi(), R.string.layout_article_plant_specification_info_tall.toTextUi()),
        Poisonous(R.string.layout_article_plant_specification_info_poisonous_title.toTextUi(), R.string.layout_article_plant_specification_info_poisonous.toTextUi(), false),
        Flowering(R.string.layout_article_plant_specification_info_flowering_title.toTextUi(), R.string.layout_article_plant_specification_info_flowering.toTextUi()),
        Edible(R.string.layout_article_plant_specification_info_edible_title.toTextUi(), R.string.layout_article_plant_specification_info_edible.toTextUi()),
        Trendy(R.string.layout_article_plant_specification_info_trendy_title.toTextUi(), R.string.layout_article_plant_specification_info_trendy.toTextUi()),
        AirPurifying(R.string.layout_article_plant_specification_info_air_purifying_title.toTextUi(), R.string.layout_article_plant_specification_info_air_purifying.toTextUi()),
        FruitBearing(R.string.layout_article_plant_specification_info_fruit_bearing_title.toTextUi(), R.string.layout_article_plant_specification_info_fruit_bearing.toTextUi()),
        Medicinal(R.string.layout_article_plant_specification_info_medicinal_title.toTextUi(), R.string.layout_article_plant_specification_info_medicinal.toTextUi()),
        /**
         * Dots3 uses the single resource R.string.dots3 for both title and description, so its two
         * texts are identical.
         */
        Dots3(R.string.dots3.toTextUi(), R.string.dots3.toTextUi())
    }
}
