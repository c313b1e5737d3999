/*
 * A search list item that carries only a height value.
 */
package org.belrelix.wtplant.app.view.search.simple.model

import org.belrelix.wtplant.app.view.search.common.model.SearchItemUi

data class EmptyRecentUi(
    val height: Int,
) : SearchItemUi
