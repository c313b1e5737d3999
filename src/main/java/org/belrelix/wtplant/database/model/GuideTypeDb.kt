/*
 * Guide categories, each stored under a capitalised display string.
 */
package org.belrelix.wtplant.database.model

enum class GuideTypeDb(val value: String) {
    SUCCULENTS("Succulents"),
    FLOWERING("Flowering"),
    FOLIAGE("Foliage"),
    TREES("Trees"),
    SHRUBS("Shrubs"),
    HERBS("Herbs"),
    VEGETABLES("Vegetables"),
    MUSHROOMS("Mushrooms");

    companion object {
        /**
         * The match on value is exact and case-sensitive, so unknown or differently cased input
         * returns null.
         */
        fun fromString(value: String): GuideTypeDb? {
            return entries.find { it.value == value }
        }
    }
}
