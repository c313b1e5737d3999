/*
 * Treats a SearchFilters as empty only when all four of its lists have no entries.
 */
@file:JvmName("SearchFiltersKt")

package org.belrelix.wtplant.app.data.model

val SearchFilters.isEmpty: Boolean
    get() {
        return collection.isEmpty()
            && height.isEmpty()
            && maintenance.isEmpty()
            && this.other.isEmpty()
    }
