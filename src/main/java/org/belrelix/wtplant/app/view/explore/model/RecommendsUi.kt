/*
 * Defines a closed set of two fixed recommendation entries. Each is a singleton whose title,
 * description, image and button label come from app resources, and whose id is a constant string.
 */
package org.belrelix.wtplant.app.view.explore.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Sealed, so a when over its subtypes is exhaustive with just AddPlant and SetReminder.
 */
sealed class RecommendsUi(
    override val contentId: String,
    val title: TextUi,
    val description: TextUi,
    val image: ImageUi,
    val button: TextUi,
) : ExploreItemUi {
    /**
     * Distinct constants keep the two recommendations' contentId values apart.
     */
    companion object {
        private const val RECOMMEND_ADD_PLANT = "RecommendAddPlant"
        private const val RECOMMEND_SET_REMINDER = "RecommendSetReminder"
    }

    data object AddPlant : RecommendsUi(
        contentId = RECOMMEND_ADD_PLANT,
        title = R.string.explore_recommends_add_plant.toTextUi(),
        description = R.string.explore_recommends_add_plant_description.toTextUi(),
        image = R.drawable.ic_recommends_add_plant.toImageUi(),
        button = R.string.explore_recommends_add_plant_button.toTextUi()
    )

    /**
     * Same shape as AddPlant, with reminder resources and its own id.
     */
    data object SetReminder : RecommendsUi(
        contentId = RECOMMEND_SET_REMINDER,
        title = R.string.explore_recommends_reminder.toTextUi(),
        description = R.string.explore_recommends_reminder_description.toTextUi(),
        image = R.drawable.ic_recommends_reminder.toImageUi(),
        button = R.string.explore_recommends_reminder_button.toTextUi()
    )
}
