/*
 * One description text for plant, mushroom, stone and insect profiles, with a mutable isExpanded
 * flag that starts false.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.view.util.TextUi

data class DescriptionV2Ui(
    val text: TextUi,
    override var isExpanded: Boolean = false
) : IExpandableProfileItemUi,
    PlantProfileUi,
    MushroomProfileUi,
    StoneProfileUi,
    InsectProfileUi
