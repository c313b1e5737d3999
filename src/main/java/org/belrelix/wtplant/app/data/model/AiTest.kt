/*
 * Parses a stored string into an AI test variant, defaulting to PLANT_ID, and maps each variant to
 * its MlId.
 */
package org.belrelix.wtplant.app.data.model

enum class AiTest(val value: String) {
    PLANT_ID("plant.id"),
    AIBY("aiby");

    companion object {
        fun fromString(value: String): AiTest {
            // Matching is exact and case-sensitive, so "Aiby" or an empty string yields PLANT_ID.
            return entries.firstOrNull { it.value == value } ?: PLANT_ID
        }
    }

    fun toMlId(): MlId {
        return when (this) {
            PLANT_ID -> MlId.PLANT_ID
            AIBY -> MlId.AIBY
        }
    }
}
