/*
 * Pairs each plant-care note category with the text shown for it. The text is built from a string
 * resource through toTextUi, except NONE, which carries TextUi.NoText. GuideType.toNote picks the
 * entry, so a new guide category needs a constant here and a branch there.
 */
package org.belrelix.wtplant.app.view.plants.watercalculator

import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

enum class PlantNoteUi(val text: TextUi) {
    /**
     * Fallback for a null or unmapped guide type; it shows no text at all.
     */
    NONE(TextUi.NoText),
    SUCCULENTS(R.string.water_calculator_property_plant_note_succulents.toTextUi()),
    FLOWERING(R.string.water_calculator_property_plant_note_flowering.toTextUi()),
    FOLIAGE(R.string.water_calculator_property_plant_note_foliage.toTextUi()),
    TREES(R.string.water_calculator_property_plant_note_trees.toTextUi()),
    SHRUBS(R.string.water_calculator_property_plant_note_shrubs.toTextUi()),
    VEGETABLES(R.string.water_calculator_property_plant_note_vegetables.toTextUi()),
    HERBS(R.string.water_calculator_property_plant_note_herbs.toTextUi())
}
