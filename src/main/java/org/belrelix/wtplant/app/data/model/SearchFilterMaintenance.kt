/*
 * Enumerates two maintenance values, EASY and HARD, with ordinals 0 and 1.
 */
package org.belrelix.wtplant.app.data.model

enum class SearchFilterMaintenance {
    EASY,
    HARD
}
