/*
 * A start and end Int pair; SearchPlantUi.Item keeps lists of these.
 */
package org.belrelix.wtplant.app.view.search.common.model

data class EntryUi(
    val start: Int,
    val end: Int,
)
