/*
 * Supported unit systems, with parsing from stored enum names.
 */
package org.belrelix.wtplant.app.data.datasources.model

enum class UnitSystem {
    IMPERIAL, IMPERIAL_US, METRIC;

    companion object {
        fun fromString(value: String): UnitSystem {
            // The name match is exact and case-sensitive, so "metric" or any unknown value falls
            // back to METRIC.
            return UnitSystem.entries.find { it.name == value } ?: METRIC
        }
    }
}
