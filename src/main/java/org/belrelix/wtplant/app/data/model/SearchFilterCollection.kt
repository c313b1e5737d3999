/*
 * Enumerates eight collection values, such as SUCCULENTS and HERBS, with no attached data.
 */
package org.belrelix.wtplant.app.data.model

enum class SearchFilterCollection {
    SUCCULENTS,
    FLOWERING,
    FOLIAGE,
    HERBS,
    SHRUBS,
    TREES,
    VEGETABLES,
    MUSHROOMS
}
