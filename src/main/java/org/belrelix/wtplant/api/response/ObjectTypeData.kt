/*
 * Enumerates five object kinds, each tied to one string that serves as both its JSON name and its
 * value.
 */
package org.belrelix.wtplant.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One constant feeds both SerialName and value, so decoding and parse agree.
 */
private const val PLANT_STR = "plant"
private const val MUSHROOM_STR = "mushroom"
private const val STONE_STR = "stone"
private const val INSECT_STR = "insect"
private const val UNKNOWN_STR = "unknown"

@Serializable
enum class ObjectTypeData(val value: String) {
    @SerialName(PLANT_STR)
    PLANT(value = PLANT_STR),
    @SerialName(MUSHROOM_STR)
    MUSHROOM(value = MUSHROOM_STR),
    @SerialName(STONE_STR)
    STONE(value = STONE_STR),
    @SerialName(INSECT_STR)
    INSECT(value = INSECT_STR),
    @SerialName(UNKNOWN_STR)
    UNKNOWN(value = UNKNOWN_STR);

    companion object {
        /**
         * Unmatched input, such as "Plant" with its capital P, returns UNKNOWN instead of
         * throwing.
         */
        fun parse(value: String): ObjectTypeData =
            entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
