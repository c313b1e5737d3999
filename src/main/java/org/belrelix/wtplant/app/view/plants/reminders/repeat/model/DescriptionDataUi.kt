/*
 * Models a description as either Special, which carries a text, or Default, which carries no data;
 * Special.default() builds a Special from the empty_string resource.
 */
package org.belrelix.wtplant.app.view.plants.reminders.repeat.model

import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

sealed class DescriptionDataUi {

    data class Special(val desc: TextUi) : DescriptionDataUi() {
        companion object {
            fun default() = Special(desc = R.string.empty_string.toTextUi())
        }
    }

    data object Default : DescriptionDataUi()
}
