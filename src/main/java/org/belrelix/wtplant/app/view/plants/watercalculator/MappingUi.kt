/*
 * Turns a nullable GuideType into the PlantNoteUi entry of the same name. A null value, or any
 * type not listed, falls back to PlantNoteUi.NONE.
 */
package org.belrelix.wtplant.app.view.plants.watercalculator

import org.belrelix.wtplant.app.data.model.GuideType

fun GuideType?.toNote() = when (this) {
    GuideType.SUCCULENTS -> PlantNoteUi.SUCCULENTS
    GuideType.FLOWERING -> PlantNoteUi.FLOWERING
    GuideType.FOLIAGE -> PlantNoteUi.FOLIAGE
    GuideType.TREES -> PlantNoteUi.TREES
    GuideType.SHRUBS -> PlantNoteUi.SHRUBS
    GuideType.VEGETABLES -> PlantNoteUi.VEGETABLES
    GuideType.HERBS -> PlantNoteUi.HERBS
    else -> PlantNoteUi.NONE
}
