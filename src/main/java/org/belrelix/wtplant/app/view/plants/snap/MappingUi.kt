package org.belrelix.wtplant.app.view.plants.snap

import org.belrelix.wtplant.app.data.datasources.model.Category
import org.belrelix.wtplant.app.data.datasources.model.IdentificationResult
import org.belrelix.wtplant.app.view.plants.snap.model.HistoryItemUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The when is the function's value over a nullable enum, so a new Category fails to compile until
 * it gets a branch here. The branches differ only in category icon, placeholder and type. The title comes
 * from name, not from the result.
 */
fun IdentificationResult.toModelUi(name: String?) =
    when (category) {
        // A missing category is shown as a plant
        Category.PLANT,
        null,
            -> HistoryItemUi.Identify(
            id = trackingId,
            name = name.toTextUi(),
            image = serverImageId.toImageUi(),
            imageCategory = R.drawable.ic_category_plant,
            imagePlaceholder = R.drawable.item_bg_plant_placeholder_small,
            type = HistoryItemUi.Identify.Type.PLANT,
        )

        Category.STONE -> HistoryItemUi.Identify(
            id = trackingId,
            name = name.toTextUi(),
            image = serverImageId.toImageUi(),
            imageCategory = R.drawable.ic_category_stone,
            imagePlaceholder = R.drawable.item_bg_stone_placeholder_small,
            type = HistoryItemUi.Identify.Type.STONE,
        )

        Category.MUSHROOM -> HistoryItemUi.Identify(
            id = trackingId,
            name = name.toTextUi(),
            image = serverImageId.toImageUi(),
            imageCategory = R.drawable.ic_category_mushroom,
            imagePlaceholder = R.drawable.item_bg_mushroom_placeholder_small,
            type = HistoryItemUi.Identify.Type.MUSHROOM,
        )

        Category.INSECT -> HistoryItemUi.Identify(
            id = trackingId,
            name = name.toTextUi(),
            image = serverImageId.toImageUi(),
            imageCategory = R.drawable.ic_category_insect,
            imagePlaceholder = R.drawable.item_bg_insect_placeholder_small,
            type = HistoryItemUi.Identify.Type.INSECT,
        )
    }
