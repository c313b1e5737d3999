/*
 * Pairs a search filter enum value with its display text, with one sealed subclass per filter
 * enum, so callers can branch exhaustively on the tag kind yet read type, name and danger flag the
 * same way.
 */
package org.belrelix.wtplant.app.view.search.filter.results.model

import org.belrelix.wtplant.app.data.model.SearchFilterCollection
import org.belrelix.wtplant.app.data.model.SearchFilterHeight
import org.belrelix.wtplant.app.data.model.SearchFilterMaintenance
import org.belrelix.wtplant.app.data.model.SearchFilterOther
import org.belrelix.wtplant.app.view.util.TextUi

sealed class SearchTagUi {

    abstract val type: Enum<*>
    abstract val nameUi: TextUi
    /**
     * Only OtherTag overrides this, so the other tags keep false.
     */
    open val isDangerous: Boolean = false

    data class OtherTag(
        override val type: SearchFilterOther,
        override val nameUi: TextUi
    ) : SearchTagUi() {
        /**
         * Read once from the enum value at construction, and left out of equals and copy because
         * it is a body property.
         */
        override val isDangerous = type.isDangerous()
    }

    data class MaintenanceTag(
        override val type: SearchFilterMaintenance,
        override val nameUi: TextUi
    ) : SearchTagUi()

    data class CollectionTag(
        override val type: SearchFilterCollection,
        override val nameUi: TextUi
    ) : SearchTagUi()

    data class HeightTag(
        override val type: SearchFilterHeight,
        override val nameUi: TextUi
    ) : SearchTagUi()
}
