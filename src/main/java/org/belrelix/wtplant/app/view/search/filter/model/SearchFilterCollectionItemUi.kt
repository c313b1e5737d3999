package org.belrelix.wtplant.app.view.search.filter.model

import org.belrelix.wtplant.app.data.model.SearchFilterCollection
import org.belrelix.wtplant.app.view.util.TextUi

/**
 * mocked defaults to false unless the caller passes it explicitly.
 */
data class SearchFilterCollectionItemUi(
    val type: SearchFilterCollection,
    override val isSelected: Boolean,
    val imageRes: Int,
    val nameUi: TextUi,
    val mocked: Boolean = false
) : SelectableSearchFilter
