/*
 * Names block shared by plant, mushroom and insect profiles, with family optional.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.view.util.TextUi

data class NamesUi(
    val botanicalName: TextUi,
    val commonNames: TextUi,
    val genus: TextUi,
    val family: TextUi = TextUi.NoText,
) : PlantProfileUi, MushroomProfileUi, InsectProfileUi {

    /**
     * True when at least one of the four fields is not TextUi.NoText.
     */
    fun hasAnyName(): Boolean {
        return (botanicalName is TextUi.NoText && commonNames is TextUi.NoText && genus is TextUi.NoText && family is TextUi.NoText).not()
    }
}
