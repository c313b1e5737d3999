/*
 * Lists the consultant names. Each constant's SerialName equals its value, so serialization and
 * fromValue both use the same string.
 */
package org.belrelix.wtplant.app.data.datasources.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConsultantType(val value: String) {
    @SerialName("Olivia") OLIVIA(value = "Olivia"),
    @SerialName("Mike") MIKE(value = "Mike"),
    @SerialName("Maria") MARIA(value = "Maria"),
    @SerialName("Alyssa") ALYSSA(value = "Alyssa"),
    @SerialName("Mia") MIA(value = "Mia");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "olivia" gives null, as does any string not
         * listed.
         */
        fun fromValue(value: String) = enumValues<ConsultantType>().firstOrNull { it.value == value }
    }
}
