/*
 * Pairs one filter type with whether it is currently selected.
 */
package org.belrelix.wtplant.app.view.explore.model

data class FilterItemUi(
    val type: FilterTypeUi,
    val selected: Boolean
)
