/*
 * Defines the capture hints, each with a name, a selection flag, a remote-config order number and
 * an icon, and maps each hint to a FilterType. isSelected is a var on a shared enum constant, so a
 * change is seen everywhere the hint is used.
 */
package org.belrelix.wtplant.app.data.model.capture

import org.belrelix.wtplant.database.model.FilterType

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

enum class Hint(val hintName: String, var isSelected: Boolean = false, val remoteOrder: Int, val iconRes: Int) {
    PLANT("plant", true, 2, R.drawable.ic_hint_plant),
    AUTO("auto", false, 1, R.drawable.ic_hint_auto);

    fun toFilterType() = when (this) {
        PLANT -> FilterType.PLANTS
        AUTO -> FilterType.ALL
    }
}
