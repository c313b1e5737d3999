/*
 * Models the sections of a popular-plant screen as a sealed hierarchy: a description with tags and
 * gallery images, a list of facts, four care texts, and recommendation cards. Because the classes
 * are sealed, an exhaustive when over PlantInfoUi has four direct cases, and RecommendInfoUi
 * splits further into two singleton cards.
 */
package org.belrelix.wtplant.app.view.explore.popularplant

import org.belrelix.wtplant.app.view.explore.model.TagsUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

sealed class PlantInfoUi {

    data class DescriptionInfoUi(
        val tags: TagsUi,
        val text: TextUi,
        val galleryImages: List<ImageUi>,
    ) : PlantInfoUi()

    data class FactsInfoUi(
        val items: List<FactUi>,
    ) : PlantInfoUi() {

        data class FactUi(
            val text: TextUi
        )
    }

    data class CareInfoUi(
        val soil: TextUi,
        val sunlight: TextUi,
        val temperature: TextUi,
        val watering: TextUi,
    ) : PlantInfoUi()

    /**
     * This nested sealed level lets callers match both recommendation cards together or each one
     * separately.
     */
    sealed class RecommendInfoUi : PlantInfoUi() {

        /**
         * Each data object has a single instance, so its resource-backed fields are converted once
         * at initialization and carry no per-plant data.
         */
        data object AddPlant : RecommendInfoUi() {
            val text = R.string.explore_add_to_plants.toTextUi()
        }

        data object SetReminder : RecommendInfoUi() {
            val name = R.string.explore_popular_plant_reminder.toTextUi()
            val image = R.drawable.ic_recommends_reminder.toImageUi()
            val title = R.string.explore_popular_plant_reminder_title.toTextUi()
            val description = R.string.explore_popular_plant_reminder_description.toTextUi()
            val button = R.string.explore_popular_plant_reminder_button.toTextUi()
        }
    }
}
