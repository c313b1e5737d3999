/*
 * Filter entries plus icon flags; the defaults give an empty, hidden, unselected state.
 */
package org.belrelix.wtplant.app.view.explore.model

data class FiltersUiContainer(
    val filters: List<FilterItemUi> = emptyList(),
    val isIconSelected: Boolean = false,
    val isIconVisible: Boolean = false
)
