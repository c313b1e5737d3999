/*
 * A selectable tag row keyed by any enum type, whose dangerous and enabled flags default to false.
 */
package org.belrelix.wtplant.app.view.search.filter.model

import org.belrelix.wtplant.app.view.util.TextUi

data class SearchFilterTagItemUi<T : Enum<*>>(
    val type: T,
    override val isSelected: Boolean,
    val nameUi: TextUi,
    val isDangerous: Boolean = false,
    val isEnabled: Boolean = false,
) : SelectableSearchFilter
