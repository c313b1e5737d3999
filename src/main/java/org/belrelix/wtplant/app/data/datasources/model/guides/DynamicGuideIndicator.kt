/*
 * Carries a set of watering strings, so each value appears at most once.
 */
package org.belrelix.wtplant.app.data.datasources.model.guides

data class DynamicGuideIndicator(
    val watering: Set<String>
)
