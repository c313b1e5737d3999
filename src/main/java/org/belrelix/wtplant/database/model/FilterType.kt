/*
 * Filter choices, each carrying a stored value and two API values.
 */
package org.belrelix.wtplant.database.model

enum class FilterType(val typeValue: String, val apiCruValue: String, val apiValue: String?) {
    ALL("all", "auto", null), PLANTS("plant", "plant", "plant")
}
