/*
 * Sealed set of description rows (a header, body text, and a wiki button with its url) shared by
 * plant, mushroom, stone and insect profile lists.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.view.util.TextUi

sealed class DescriptionV1Ui : 
    PlantProfileUi, 
    MushroomProfileUi, 
    StoneProfileUi, 
    InsectProfileUi {

    data class Header(
        val text: TextUi
    ): DescriptionV1Ui()

    data class Text(
        val text: TextUi
    ): DescriptionV1Ui()

    data class BtnWiki(
        val text: TextUi,
        val url: String
    ): DescriptionV1Ui()
}
