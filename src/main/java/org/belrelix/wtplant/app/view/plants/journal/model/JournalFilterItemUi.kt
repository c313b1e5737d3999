/*
 * Pairs a journal type with a var selection flag, which equality includes.
 */
package org.belrelix.wtplant.app.view.plants.journal.model

data class JournalFilterItemUi(
    val type: JournalItemTypeUi,
    var isSelected: Boolean
)
