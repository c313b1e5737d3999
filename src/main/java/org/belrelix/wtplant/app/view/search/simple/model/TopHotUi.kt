/*
 * Wraps a list of plant items as a single SearchItemUi entry.
 */
package org.belrelix.wtplant.app.view.search.simple.model

import org.belrelix.wtplant.app.view.search.common.model.SearchItemUi
import org.belrelix.wtplant.app.view.search.common.model.SearchPlantUi

/**
 * As a data class, two instances are equal when their item lists are equal.
 */
data class TopHotUi(val items: List<SearchPlantUi.Item>) : SearchItemUi
