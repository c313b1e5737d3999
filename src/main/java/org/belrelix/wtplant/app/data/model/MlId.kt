/*
 * Identification backends keyed by a numeric code and a string value, where any unrecognised
 * string maps to PLANT_ID.
 */
package org.belrelix.wtplant.app.data.model

enum class MlId(
    val mlIdCode: Int,
    val value: String,
) {
    PLANT_ID(0, "plant.id"),
    AIBY(1, "aiby"),
    ;

    companion object {
        fun fromString(value: String): MlId {
            return entries.firstOrNull { it.value == value } ?: PLANT_ID
        }
    }
}
