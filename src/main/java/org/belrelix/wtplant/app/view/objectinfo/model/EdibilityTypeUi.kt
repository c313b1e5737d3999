/*
 * Maps each mushroom edibility class to the border colour, fill colour, icon and description
 * string used to show it. Each constant fixes its four values when it is built, so callers read
 * them off the constant instead of switching on the type.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The three colour and icon values stay raw resource ids, while description is already wrapped
 * with toTextUi.
 */
enum class EdibilityTypeUi(
    val borderColorRes: Int,
    val colorRes: Int,
    val iconRes: Int,
    val description: TextUi,
) {
    /**
     * Only POISONOUS uses the dangerous colour pair, and every other constant shares the normal
     * border and fill colours.
     */
    POISONOUS(
        borderColorRes = R.color.mushroom_info_edibility_dangerous_color_border,
        colorRes = R.color.mushroom_info_edibility_dangerous_color,
        iconRes = R.drawable.ic_mushroom_poisonous,
        description = R.string.mushroom_info_edibility_poisonous.toTextUi()
    ),
    INEDIBLE(
        borderColorRes = R.color.mushroom_info_edibility_normal_color_border,
        colorRes = R.color.mushroom_info_edibility_normal_color,
        iconRes = R.drawable.ic_mushroom_inedible,
        description = R.string.mushroom_info_edibility_inedible.toTextUi()
    ),
    EDIBLE(
        borderColorRes = R.color.mushroom_info_edibility_normal_color_border,
        colorRes = R.color.mushroom_info_edibility_normal_color,
        iconRes = R.drawable.ic_mushroom_edible,
        description = R.string.mushroom_info_edibility_edible.toTextUi()
    ),
    /**
     * EDIBLE, EDIBLE_WHEN_YOUNG and EDIBLE_WHEN_WELL_COOKED share one icon and differ only in
     * their description string.
     */
    EDIBLE_WHEN_YOUNG(
        borderColorRes = R.color.mushroom_info_edibility_normal_color_border,
        colorRes = R.color.mushroom_info_edibility_normal_color,
        iconRes = R.drawable.ic_mushroom_edible,
        description = R.string.mushroom_info_edibility_edible_when_young.toTextUi()
    ),
    EDIBLE_WHEN_WELL_COOKED(
        borderColorRes = R.color.mushroom_info_edibility_normal_color_border,
        colorRes = R.color.mushroom_info_edibility_normal_color,
        iconRes = R.drawable.ic_mushroom_edible,
        description = R.string.mushroom_info_edibility_edible_when_well_cooked.toTextUi()
    )
}
